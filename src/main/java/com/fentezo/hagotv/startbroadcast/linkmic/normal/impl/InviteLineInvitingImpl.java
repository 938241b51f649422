/*
 * Handles the sending side of a normal mic-link invite: cancelling an invite this anchor sent,
 * restoring a running link from the server roster, and reacting to the server's reply unicast.
 * Decisions go through INormalLine, which holds the current stage and peer RoomInfo2, and results
 * go out to observers through two LiveData flags. Unicasts reach registerUnicast through the
 * SlyBridge binder once the constructor registers the instance. onDestroy must unregister it and
 * drop any pending casual-connect retry on the main thread.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.normal.impl;

import android.arch.lifecycle.MutableLiveData;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator;
import com.fentezo.hagotv.framework.api.IDataCallback;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.IInviteLineInviting;
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.INormalLine;
import com.fentezo.hagotv.startbroadcast.linkmic.normal.bean.NormalLineBean;
import com.fentezo.hagotv.startbroadcast.repository.LinkMicRepository;
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect;
import com.yy.mobile.framework.config.BasicConfig;

import org.jetbrains.annotations.NotNull;

import tv.athena.annotation.MessageBinding;
import tv.athena.core.axis.service.AxisServiceLocator;
import tv.athena.core.sly.registry.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.event.UnicastEvent;

public class InviteLineInvitingImpl implements IInviteLineInviting {

    private final static String logTag = InviteLineInvitingImpl.class.getSimpleName();
    /**
     * Main-looper handler used only to delay casualConnectRunnable; postCasualConnect, resetData
     * and onDestroy each remove the pending run before doing anything else with it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    private INormalLine normalLine;
    /**
     * Holds the isRefuse flag after a successful cancel that ends the link; resetData clears it to
     * null.
     */
    private MutableLiveData<Boolean> cancelInviteLineInterConnectData = new MutableLiveData<>();
    /**
     * Set to true whenever an invite reaches an outcome: the link started from the roster or from
     * an accept, a chosen peer refused, or the request failed. resetData clears it to null.
     */
    private MutableLiveData<Boolean> inviteResultData = new MutableLiveData<>();

    public InviteLineInvitingImpl(INormalLine normalLine) {
        this.normalLine = normalLine;
        // Starts UnicastEvent delivery; only onDestroy unregisters, so each instance keeps
        // receiving events until it is destroyed.
        SlyRegistry.register(this);
    }

    @Override
    public void reqCancelInviteLiveInterConnect(boolean isRefuse) {
        KLog.info(logTag, "reqCancelInviteLiveInterConnect");
        IgameLiveInterconnect.RoomInfo2 currentcome = normalLine.getConnectInfo();
        // Without a peer RoomInfo2 there is no invite to cancel, so nothing is sent apart from the
        // log line.
        if (null == currentcome) {
            KLog.info(logTag, "reqCancelInviteLiveInterConnect,connectInfo ==null");
            return;
        }
        long sid = ComponentApiLocator.INSTANCE.getApiData().getSid();
        // The peer's ownerId and createdAt identify the invite. The mode argument is 2 when the
        // pending invite came from casual matching and 1 otherwise. isCasualInvite is read again
        // when the reply arrives.
        LinkMicRepository.INSTANCE.inviteLiveInterConnectDefault(sid, currentcome.ownerId, currentcome.createdAt, normalLine.getInviteLineDisConnect().isCasualInvite() ? 2 : 1, true, new IDataCallback<Object>() {
            @Override
            public void onDataLoaded(Object data) {
                KLog.info(logTag, "reqCancelInviteLiveInterConnect success");
                // Example: when isRefuse is false and the invite was casual, the link is not ended
                // and a new casual match is scheduled 300 ms later. Every other combination
                // publishes isRefuse and tears the link down, which also resets all components.
                if (isRefuse || !normalLine.getInviteLineDisConnect().isCasualInvite()) {//，如果邀请对方的时候是随机匹配的话，那么就要坐连麦了
                    cancelInviteLineInterConnectData.setValue(isRefuse);
                    normalLine.disConnectLive();
                } else {
                    postCasualConnect();
                }
            }

            @Override
            public void onDataNotAvailable(int errorCode, @NotNull String desc) {
                // A failed cancel leaves the stage and both LiveData flags unchanged.
                KLog.info(logTag, "reqCancelInviteLiveInterConnect fail");
            }
        });
    }

    @Override
    public void getLiveInterConnectInfo() {
        IPersonalCenter personalCenter = AxisServiceLocator.getService(IPersonalCenter.class);
        UserInfo currentLoginUserInfo = personalCenter.getCurrentLoginUserInfo();

        // The logged-in user's uid is the owner key, so without a logged-in user no roster is
        // requested.
        if (currentLoginUserInfo == null) {
            return;
        }
        long ownerUid = currentLoginUserInfo.uid;
        long sid = ComponentApiLocator.INSTANCE.getApiData().getSid();
        LinkMicRepository.INSTANCE.getLiveInterConnectingInfos(ownerUid, sid, new IDataCallback<IgameLiveInterconnect.Roster>() {
            @Override
            public void onDataLoaded(IgameLiveInterconnect.Roster data) {
                handleRoster(data);
            }

            @Override
            public void onDataNotAvailable(int errorCode, @NotNull String desc) {

            }

            // Only the first roster member is used. An empty roster leaves everything unchanged. A
            // non-empty one moves the stage to connect-living with that peer and raises
            // inviteResultData.
            public void handleRoster(IgameLiveInterconnect.Roster roster) {
                /*
                 * 当前在连麦的时候，返回连麦信息
                 * */
                if (1 <= roster.members.length) {
                    IgameLiveInterconnect.RoomInfo2 info = roster.members[0];
                    normalLine.inviteLive(info);
                    inviteResultData.setValue(true);
                }
            }

        });

    }

    @Override
    public MutableLiveData<Boolean> getCancelInviteLineInterConnectData() {
        return cancelInviteLineInterConnectData;
    }

    @Override
    public MutableLiveData<Boolean> getInviteResultData() {
        return inviteResultData;
    }


    /**
     * Removing before posting keeps at most one pending retry, so repeated calls within 300 ms
     * collapse into a single run.
     */
    private void postCasualConnect() {
        mainHandler.removeCallbacks(casualConnectRunnable);
        mainHandler.postDelayed(casualConnectRunnable, 300);
    }

    /**
     * Kept as one shared instance so that removeCallbacks can find it; each run asks the
     * disconnect component for a new casual match.
     */
    private Runnable casualConnectRunnable = new Runnable() {
        @Override
        public void run() {
            normalLine.getInviteLineDisConnect().reqInviteCasualConnect(false);
        }
    };

    @Override
    public void resetData() {
        // Observers receive null after a reset, so they need to treat null as "no result".
        cancelInviteLineInterConnectData.setValue(null);
        inviteResultData.setValue(null);
        mainHandler.removeCallbacks(casualConnectRunnable);
    }

    @Override
    public void onDestroy() {
        SlyRegistry.unregister(this);
        mainHandler.removeCallbacks(casualConnectRunnable);
    }


    @MessageBinding
    public void registerUnicast(UnicastEvent event) {
        String server = event.getServerName();
        String functionName = event.getFunctionName();
        KLog.info(logTag, "registerUnicast server" + server + " functionName " + functionName);
        // Only events from the igameLiveInterconnect server are considered, and of those only the
        // invite-result function; everything else is ignored after logging.
        if (!"igameLiveInterconnect".equals(server)) {
            return;
        }
        if ("inviteLiveInterConnectResultUnicast".equals(event.getFunctionName())) {
            handleInviteResultUnicast(event);
        }
    }

    //被邀请回复结果，单（广）播回复回调
    private void handleInviteResultUnicast(UnicastEvent event) {
        // Parse errors are caught and logged, so a malformed payload leaves the stage as it is.
        try {
            IgameLiveInterconnect.InviteLiveInterConnectResultUnicast connectResultUnicast = IgameLiveInterconnect.InviteLiveInterConnectResultUnicast.parseFrom(event.getData());
            if (connectResultUnicast != null) {
                IgameLiveInterconnect.RoomInfo2 info = connectResultUnicast.data;
                if (info == null) {
                    KLog.info(logTag, "inviteLiveInterConnectResultUnicast 被邀请人的信息 info == null ");
                    return;
                }
                // A nonzero level marks a non-normal invite, which this handler ignores.
                if (connectResultUnicast.level!=0) {
                    KLog.info(logTag, "not normal invite");
                    return;
                }
                // The reply counts only while this side waits in STATE_SEND_INVITE; in any other
                // stage, including a null one, it is dropped.
                if (normalLine.getState() == NormalLineBean.State.STATE_SEND_INVITE) {
                    IgameLiveInterconnect.RoomInfo2 currentChooseInfo = normalLine.getConnectInfo();
                    if (currentChooseInfo == null) {
                        KLog.info(logTag, "inviteLiveInterConnectResultUnicast 客户端记录当前选择的邀请的主播信息 currentChooseInfo == null ");
                        return;
                    }
                    // createdAt ties the reply to the peer chosen here; a reply carrying any other
                    // createdAt is ignored.
                    if (currentChooseInfo.createdAt != info.createdAt) {
                        KLog.info(logTag, "inviteLiveInterConnectResultUnicast 用户点击选择的用户 与 单播下发的用户 sid 不一致。 currentChooseInfo sid = " + currentChooseInfo.createdAt + " ; info sid = " + info.createdAt);
                        return;
                    }
                    int code = connectResultUnicast.kind;
                    boolean isAccept = connectResultUnicast.enabled;
                    KLog.info(logTag, "inviteLiveInterConnectResultUnicast [code = %s ;isAccept = %s]", code, isAccept);

                    // When kind is 0, enabled tells whether the peer accepted. An accept starts
                    // the link. A refused casual invite shows a toast and requests another casual
                    // match without ending the stage. A refused chosen peer, or any nonzero kind,
                    // shows a toast with info.notice, raises inviteResultData and ends the link.
                    if (code == 0) {//成功
                        if (isAccept) {//同意邀请
                            normalLine.inviteLive(info);
                            inviteResultData.setValue(true);
                        } else {//拒绝邀请
                            if (normalLine.getInviteLineDisConnect().isCasualInvite()) {//自动匹配
                                ToastUtil.showToast(BasicConfig.getInstance().getAppContext().getString(R.string.stream_line_refuse_toast_auto));
                                normalLine.getInviteLineDisConnect().reqInviteCasualConnect(false);
                            } else {
                                ToastUtil.showToast(String.format(BasicConfig.getInstance().getAppContext().getString(R.string.stream_line_refuse_toast), info.notice));
                                inviteResultData.setValue(true);
                                normalLine.disConnectLive();
                            }
                        }
                    } else {//邀请请求失败

                        ToastUtil.showToast(String.format(BasicConfig.getInstance().getAppContext().getString(R.string.stream_line_error_toast), info.notice));
                        inviteResultData.setValue(true);
                        normalLine.disConnectLive();
                    }
                }
            } else {
                KLog.info(logTag, "connectResultUnicast == null");
            }
        } catch (InvalidProtocolBufferNanoException e) {
            KLog.error(logTag, "inviteLiveInterConnectResultUnicast parse error", e);
        }
    }


}
