/*
 * Uploads client logs when a server unicast asks for them, and backs IFeedbackLogService's
 * feedback upload and report calls. init subscribes the object to Sly messaging, so the generated
 * binder delivers UnicastEvents to registerUnicast, and it watches the "feedback" config key to
 * set isNewSolution. registerUnicast keeps only a feedLogUnicast from igameNotice that is
 * addressed to the logged-in user, and on action 1 calls uploadLog. uploadLog builds
 * CustomFeedbackData and passes it to feedback. When that upload completes, confirmUpload sends
 * feedLogConfirm. feedback uses isNewSolution to pick FeedbackLogUploader or the platform feedback
 * service. feedLogReportReq is a separate request that relays the server's answer to the caller.
 */
package com.fentezo.hagotv.settings.impl;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.fentezo.hagotv.framework.log.AppLog;
import com.fentezo.hagotv.hiido.api.IHiido;
import com.fentezo.hagotv.settings.api.CustomFeedbackData;
import com.fentezo.hagotv.settings.api.IFeedbackLogService;
import com.fentezo.hagotv.settings.feedback.FeedbackLogUploader;
import com.yy.igame.notice.pojo.proto.nano.IgameNotice;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import tv.athena.annotation.MessageBinding;
import tv.athena.annotation.ServiceRegister;
import tv.athena.auth.api.AuthManager;
import tv.athena.config.manager.AppConfig;
import tv.athena.config.manager.event.ConfigKeyChangedCallBack;
import tv.athena.core.axis.locator.AxisServiceLocator;
import tv.athena.core.sly.registry.SlyRegistry;
import tv.athena.feedback.api.FeedbackData;
import tv.athena.feedback.api.IFeedbackService;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.service.api.ServiceResult;
import tv.athena.service.api.event.UnicastEvent;
import tv.athena.util.FP;

@ServiceRegister(serviceInterface = IFeedbackLogService.class)
public class FeedbackLogService implements IFeedbackLogService {
    /**
     * Written by the config callback and read by feedback. It stays false until a "feedback" value
     * with isNewSolution equal to 1 arrives, so uploads take the feedback-service path before
     * then.
     */
    private boolean isNewSolution = false;
    private static final String LOG_TAG = FeedbackLogService.class.getSimpleName();

    @Override
    public void init() {
        // Without this subscription the binder never delivers UnicastEvents to registerUnicast, so
        // no server-requested upload would happen.
        SlyRegistry.subscribe(this);
        AppConfig.INSTANCE.addKeyChangedCallBack("feedback", new ConfigKeyChangedCallBack() {
            @Override
            public void keyChanged(@NotNull String newValue) {
                // An empty value, or JSON that fails to parse, leaves the flag unchanged.
                // {"isNewSolution":1} sets it true, while {"isNewSolution":2} or a missing key
                // sets it false.
                if (!FP.empty(newValue)) {
                    JSONObject config = null;
                    try {
                        config = new JSONObject(newValue);
                        isNewSolution = (config.optInt("isNewSolution", 0) == 1);
                        KLog.info(LOG_TAG, "isNewSolution:" + isNewSolution);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @MessageBinding
    public void registerUnicast(UnicastEvent unicastEvent) {
        AppLog.log("FeedbackLogService", "log unicast:functionName:" + unicastEvent.getFunctionName() + ",severName:" + unicastEvent.getServerName() + ",uid:" + unicastEvent.getUid());
        // All four checks must pass: the user is logged in, the event uid equals the current uid,
        // the server is "igameNotice" and the function is "feedLogUnicast". Every other unicast is
        // only logged.
        if (!AuthManager.isLoggedIn() || AuthManager.getUid() != unicastEvent.getUid() || !"igameNotice".equals(unicastEvent.getServerName()) || !"feedLogUnicast".equals(unicastEvent.getFunctionName()))
            return;

        IgameNotice.FeedLogUnicast rep = null;
        try {
            rep = IgameNotice.FeedLogUnicast.parseFrom(unicastEvent.getData());
            // Only action 1 starts an upload and other action values are ignored. A payload that
            // fails to parse is logged and dropped in the catch below.
            if (rep != null && rep.action == 1) {
                uploadLog(rep.type, rep.feedbackMsg);
            }
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
            AppLog.log("FeedbackLogService", "uploadLog fail InvalidProtocolBufferNanoException");
        }
    }

    private void uploadLog(int type, String feedbackMsg) {
        // The value returned by IHiido's getHdid is what gets passed as the log path.
        String logPath = AxisServiceLocator.getService(IHiido.class).getHdid();
        // Going through feedback means the isNewSolution choice also applies to server-requested
        // uploads. The unicast's type becomes the scene and its feedbackMsg the message.
        feedback(new CustomFeedbackData.Builder("hagoLive-android", AuthManager.getUid(), feedbackMsg)
                .withLogPath(logPath)
                .withDeviceInfo("")
                .withUserId("0")
                .withScene(type)
                .withStatusListener(new CustomFeedbackData.FeedbackStatusListener() {

                    @Override
                    public void onFailure(@NotNull FailReason failReason) {
                        AppLog.log("FeedbackLogService", "uploadLog fail");
                    }

                    @Override
                    public void onComplete() {
                        // Only a completed upload is confirmed to the server; failures and
                        // progress are just logged.
                        confirmUpload();
                        AppLog.log("FeedbackLogService", "uploadLog Success");
                    }

                    @Override
                    public void onProgressChange(int i) {
                        AppLog.log("FeedbackLogService", "uploadLog progress:" + i);
                    }
                }).build());
    }

    /**
     * Sends status 1 for the current uid to igameNotice's feedLogConfirm; the response status is
     * only logged.
     */
    private void confirmUpload() {
        IgameNotice.FeedLogConfirmReq confirm = new IgameNotice.FeedLogConfirmReq();
        confirm.uid = AuthManager.getUid();
        confirm.status = 1;

        HagoSvcReq reqConfirmUpload = new HagoSvcReq();
        reqConfirmUpload.mFunctionName = "feedLogConfirm";
        reqConfirmUpload.mServerName = "igameNotice";
        reqConfirmUpload.mContent = "reportUploadLogConfirm";
        reqConfirmUpload.mReqParam = confirm;
        ProtocolService.sendMsg(reqConfirmUpload, new ProtocolService.CallBack() {
            @Override
            @NotNull
            public MessageNano get() {
                // Supplies an empty FeedLogConfirmResp for the reply to be decoded into, which is
                // why onMessageSuccess can cast getMessage to that type.
                return newResponse();
            }

            @Override
            public void onMessageSuccess(ServiceResult serviceResult) {
                IgameNotice.FeedLogConfirmResp res = (IgameNotice.FeedLogConfirmResp) serviceResult.getMessage();
                if (res != null) {
                    AppLog.log(LOG_TAG, "uploadconfirm success,status:" + res.status);
                } else {
                    AppLog.log(LOG_TAG, "uploadconfirm fail,resp==null");
                }
            }

            @Override
            public void onMessageFail(ServiceFailResult serviceFailResult, Exception e) {
                AppLog.log(LOG_TAG, "uploadconfirm fail", e.getMessage());
            }

            @NotNull
            public IgameNotice.FeedLogConfirmResp newResponse() {
                return new IgameNotice.FeedLogConfirmResp();
            }
        });
    }

    @Override
    public void feedLogReportReq(int scene, String content, String hdid, String deviceInfo, CallBack<Object> callBack) {
        // Sends the given scene, content, hdid and device info with the current uid. Success
        // passes the raw ServiceResult to callBack.onSuccess, while failure calls callBack.onFail
        // with no details.
        IgameNotice.FeedLogReportReq report = new IgameNotice.FeedLogReportReq();
        report.uid = AuthManager.getUid();
        report.scene = scene;
        report.content = content;
        report.hdid = hdid;
        report.deviceInfo = deviceInfo;

        HagoSvcReq reqReportUploadLog = new HagoSvcReq();
        reqReportUploadLog.mFunctionName = "feedLogReport";
        reqReportUploadLog.mServerName = "igameNotice";
        reqReportUploadLog.mContent = "feedLogReport";
        reqReportUploadLog.mReqParam = report;
        ProtocolService.sendMsg(reqReportUploadLog, new ProtocolService.CallBack() {
            @Override
            @NotNull
            public MessageNano get() {
                return newResponse();
            }

            @Override
            public void onMessageSuccess(ServiceResult serviceResult) {
                AppLog.log(LOG_TAG, "feedLogReport success");
                callBack.onSuccess(serviceResult);
            }

            @Override
            public void onMessageFail(ServiceFailResult serviceFailResult, Exception e) {
                AppLog.log(LOG_TAG, "feedLogReport fail", e.getMessage());
                callBack.onFail();
            }

            @NotNull
            public IgameNotice.FeedLogReportResp newResponse() {
                return new IgameNotice.FeedLogReportResp();
            }
        });
    }


    @Override
    public void feedback(CustomFeedbackData data) {
        // When isNewSolution is set, FeedbackLogUploader collects and uploads from the data.
        // Otherwise the data is converted to FeedbackData for IFeedbackService.
        if (isNewSolution) {
            (new FeedbackLogUploader(data)).collectAndUpload();
        } else {
            // The forwarding listener below also holds the caller's listener strongly, so the
            // pending upload keeps it alive until its callbacks arrive.
            final WeakReference<CustomFeedbackData.FeedbackStatusListener> listenerRef = new WeakReference<CustomFeedbackData.FeedbackStatusListener>(data.getStatusListener());

            // The uid always comes from AuthManager, and null image paths become an empty list.
            // The app id, message, device info, content tag, error info and user id are copied
            // from data.
            FeedbackData feedbackData = new FeedbackData.Builder(data.getAppId(), AuthManager.getUid(), data.getFeedbackMessage())
                    .withImagePaths(data.getImagePaths() != null ? data.getImagePaths() : new ArrayList<String>())
                    .withDeviceInfo(data.getDeviceInfo()).withContentTag(data.getContentTag())
                    .withErrorInfo(data.getErrorInfo())
                    .withUserId(data.getUserId())
                    .withStatusListener(new FeedbackData.FeedbackStatusListener() {
                        private final CustomFeedbackData.FeedbackStatusListener keptListener = listenerRef.get();

                        @Override
                        public void onFailure(@NotNull FailReason failReason) {
                            // Each callback checks the weak reference first and does nothing if it
                            // has been cleared. UploadFail maps to UploadFail, and every other
                            // reason becomes CollectLogFail.
                            if (listenerRef.get() != null) {
                                CustomFeedbackData.FeedbackStatusListener.FailReason result = CustomFeedbackData.FeedbackStatusListener.FailReason.CollectLogFail;
                                if (failReason == FailReason.UploadFail) {
                                    result = CustomFeedbackData.FeedbackStatusListener.FailReason.UploadFail;
                                }
                                listenerRef.get().onFailure(result);
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (listenerRef.get() != null) {
                                listenerRef.get().onComplete();
                            }
                        }

                        @Override
                        public void onProgressChange(int i) {
                            if (listenerRef.get() != null) {
                                listenerRef.get().onProgressChange(i);
                            }
                        }
                    })
                    .build();
            // Progress and the result return through the forwarding listener built above.
            AxisServiceLocator.getService(IFeedbackService.class).sendNewLogUploadFeedback(feedbackData);
        }
    }
}
