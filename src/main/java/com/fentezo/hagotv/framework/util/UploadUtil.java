/*
 * Uploads a local file to OSS object storage in two stages. requestAndUpload first asks the
 * igameUser service for STS temporary credentials through ProtocolService. On a usable reply,
 * uploadToOss runs a blocking putObject on a background coroutine and delivers a boolean result on
 * the main thread. UploadCallBack then gets onSuccess with the URL of the first file entry. It
 * gets onFail if the request fails, the reply lists no files, or the upload throws. One singleton
 * holds the ClientConfiguration, which every upload's client reuses.
 */
package com.fentezo.hagotv.framework.util;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.protobuf.nano.MessageNano;
import com.yy.igame.user.bean.proto.nano.User;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

import tv.athena.klog.api.KLog;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.util.FP;
import tv.athena.util.taskexecutor.CoroutineTask;

/**
 * 通过 STS 临时凭证把本地文件上传到 OSS
 */
public class UploadUtil {

    private static final String TAG;
    private ClientConfiguration clientConfig = new ClientConfiguration();

    static {
        TAG = "UploadUtil";
    }

    /**
     * Timeouts are in milliseconds (15 * 1000 = 15 s), with at most 5 concurrent requests and 2
     * retries on error; each OSSClient built later uses these settings.
     */
    private UploadUtil() {
        clientConfig.setConnectionTimeout(15 * 1000);
        clientConfig.setSocketTimeout(15 * 1000);
        clientConfig.setMaxConcurrentRequest(5);
        clientConfig.setMaxErrorRetry(2);
    }

    public static UploadUtil getInstance() {
        return UploadUtilHolder.instance;
    }

    //userId, gameId 都不为空时才带上
    private void requestStsInfo(String userId, String gameId, ProtocolService.CallBack<User.GetStsInfoRes> callBack) {
        // upload passes null for both ids, so a plain upload always sends the request without
        // userId and gameId.
        User.GetStsInfoReq request = new User.GetStsInfoReq();
        if (userId != null && gameId != null) {
            request.userId = userId;
            request.gameId = gameId;
        }
        // These fields route the request to the STS endpoint on the igameUser server, and the
        // reply or failure goes to callBack.
        HagoSvcReq req = new HagoSvcReq();
        req.mFunctionName = "ossSts";
        req.mServerName = "igameUser";
        req.mContent = "getStsInfo";
        req.mReqParam = request;
        ProtocolService.sendMsg(req, callBack);
    }

    private void uploadToOss(String uploadFilePath, String accessKeyId, String accessKeySecret, String securityToken,
                             String endPoint, String bucketName, String objectKey,
                             Function1<Boolean, Unit> onPostExecute) {
        // The work runs on CoroutineTask.BACKGROUND and the result is delivered on
        // CoroutineTask.MAIN, so onPostExecute and the UploadCallBack methods run on the main
        // thread.
        new CoroutineTask<>(new Function1<CoroutineScope, Boolean>() {
            @Override
            public Boolean invoke(CoroutineScope coroutineScope) {
                // A new credential provider and client are built for every upload from the
                // credentials in that STS reply, so no client outlives a single upload.
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                OSS oss = new OSSClient(BasicConfig.getInstance().getAppContext(), endPoint, credentialProvider, UploadUtil.this.clientConfig);
                PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
                // Every exception is logged and turned into false, so a failed upload reaches the
                // caller only as onFail.
                try {
                    oss.putObject(put);
                    KLog.i(TAG, "uploadSuccess");
                    return true;
                } catch (ClientException e) {
                    e.printStackTrace();
                    KLog.e(TAG, "uploadfail", e);
                    return false;
                } catch (ServiceException e) {
                    e.printStackTrace();
                    KLog.e(TAG, "uploadfail", e);
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    KLog.e(TAG, "uploadfail", e);
                    return false;
                }
            }
        }).runOn(CoroutineTask.BACKGROUND).callbackOn(CoroutineTask.MAIN).onResult(onPostExecute).run();
    }

    //单纯的上传本地文件
    public void upload(String path, UploadCallBack uploadCallBack) {
        requestAndUpload(path, null, null, uploadCallBack);
    }

    //上传本地文件
    public void requestAndUpload(String path, String userId, String gameId, UploadCallBack uploadCallBack) {
        // get() returns a fresh GetStsInfoRes through newResponse, which is the type that
        // onMessageSuccess casts the message to.
        requestStsInfo(userId, gameId, new ProtocolService.CallBack() {
            @NotNull
            @Override
            public MessageNano get() {
                return newResponse();
            }

            @Override
            public void onMessageSuccess(MessageResponse result) {
                User.GetStsInfoRes stsInfo = (User.GetStsInfoRes) result.getMessage();
                // A null or empty files array ends in onFail; otherwise only files[0] is used and
                // any further entries are ignored.
                if (FP.empty(stsInfo.files)) {
                    KLog.i(TAG, "reqStsInfo onMessageSuccess null fileObj");
                    uploadCallBack.onFail();
                    return;
                }
                // The object key and the returned URL both come from files[0], so the URL passed
                // to onSuccess belongs to the object just written.
                getInstance().uploadToOss(path, stsInfo.accessKeyId, stsInfo.accessKeySecret, stsInfo.securityToken,
                        stsInfo.endPoint, stsInfo.bucketName, stsInfo.files[0].objectKey, new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean retVal) {
                                if (retVal) {
                                    uploadCallBack.onSuccess(stsInfo.files[0].url);
                                } else {
                                    uploadCallBack.onFail();
                                }
                                return null;
                            }
                        });
            }

            @Override
            public void onMessageFail(ServiceFailResult result, Exception e) {
                // onFail runs before the warning is logged.
                uploadCallBack.onFail();
                KLog.w(TAG, e.getMessage());
            }

            @NotNull
            public User.GetStsInfoRes newResponse() {
                return new User.GetStsInfoRes();
            }
        });
    }

    /**
     * Every branch in requestAndUpload's callbacks calls exactly one of these methods.
     */
    public interface UploadCallBack {
        void onFail();

        void onSuccess(String url);
    }

    /**
     * The holder defers creating the instance, and applying the client settings, until the first
     * getInstance call.
     */
    private static class UploadUtilHolder {
        private static final UploadUtil instance = new UploadUtil();
    }
}
