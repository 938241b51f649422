/*
 * Handles the connected state of an invitation link session: ending the link, sending heartbeats
 * and reacting when the peer ends it. Requests go through LinkMicRepository, and results are
 * published on three MutableLiveData fields. Local teardown goes to the INormalLine passed in,
 * which also supplies the current connection info. The constructor subscribes to Sly, so
 * UnicastEvent messages reach registerUnicast until onDestroy unsubscribes. The closeRequested
 * flag ties the close request to the end-unicast handler, so the end notice caused by the host's
 * own close is not reported as the peer ending the link.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.normal.impl;

import android.arch.lifecycle.MutableLiveData;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator;
import com.fentezo.hagotv.framework.api.IDataCallback;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.IInviteLineConnecting;
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.INormalLine;
import com.fentezo.hagotv.startbroadcast.repository.LinkMicRepository;
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect;

import org.jetbrains.annotations.NotNull;

import tv.athena.annotation.MessageBinding;
import tv.athena.core.sly.Sly;
import tv.athena.klog.api.KLog;

/**
 * 邀请流连麦状态: 连接中
 */
public class InviteLineConnectingImpl implements IInviteLineConnecting {

    /**
     * This simple class name is the tag for every KLog call in this class.
     */
    private static final String TAG = InviteLineConnectingImpl.class.getSimpleName();

    /**
     * 关闭连麦结果
     */
    public MutableLiveData<Boolean> closeInviteData = new MutableLiveData<>();

    /**
     * 连麦心跳包结果
     */
    public MutableLiveData<IgameLiveInterconnect.Notice> liveInterConnectHeartbeatData = new MutableLiveData<>();

    /**
     * 对方主动结束通知结果
     */
    public MutableLiveData<Boolean> endInviteUnicastData = new MutableLiveData<>();

    /**
     * 基础流连麦业务的引用
     */
    private INormalLine liveLine;

    /**
     * 主播正在结束连麦
     */
    private boolean closeRequested = false;


    public InviteLineConnectingImpl(INormalLine liveLine) {
        this.liveLine = liveLine;
        // This must be paired with onDestroy; until then Sly keeps delivering unicasts to this
        // instance.
        Sly.subscribe(this);
    }


    @Override
    public void reqCloseLiveInterConnect() {
        KLog.info(TAG, "reqCloseLiveInterConnect");
        IgameLiveInterconnect.RoomInfo2 connectInfo = liveLine.getConnectInfo();
        // With no connection info there is nothing to close on the server, so the state is cleared
        // locally and no request is sent.
        if (connectInfo == null) {
            KLog.info(TAG, "reqCloseLiveInterConnect,info==null");
            closeInviteData.setValue(true);
            liveLine.disConnectLive();
            return;
        }
        // The flag is set before the request so that the end unicast produced by this close is
        // swallowed in handleEndUnicast.
        closeRequested = true;
        LinkMicRepository.INSTANCE.closeLiveInterConnectDefault(ComponentApiLocator.INSTANCE.getApiData().getSid(),
                connectInfo.ownerId,
                connectInfo.createdAt,
                new IDataCallback<Object>() {
                    @Override
                    public void onDataLoaded(Object data) {
                        ToastUtil.showToastRes(R.string.stream_line_end_toast1);
                        KLog.info(TAG, "reqCloseLiveInterConnect success");
                    }

                    @Override
                    public void onDataNotAvailable(int code, @NotNull String message) {
                        KLog.info(TAG, "reqCloseLiveInterConnect fail");
                        // A failed close clears the flag, so a later end notice from the peer is
                        // reported normally.
                        closeRequested = false;
                    }
                });
        // This runs right after the request is issued, not in its callback, so the UI closes and
        // the link is torn down even if the server call later fails.
        closeInviteData.setValue(true);
        liveLine.disConnectLive();
    }

    @Override
    public void reqLiveInterConnectHeartbeatReq(String sid, String uid, String otherUid, int status) {
        // Long.valueOf throws NumberFormatException for a null or non-numeric id, and then no
        // request is made.
        LinkMicRepository.INSTANCE.liveInterConnectHeartbeatDefault(Long.valueOf(sid), Long.valueOf(uid), Long.valueOf(otherUid), status,
                new IDataCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        // The loaded object is cast to Notice directly, with no type check.
                        postHeartbeat((IgameLiveInterconnect.Notice) data);
                    }

                    public void postHeartbeat(IgameLiveInterconnect.Notice noticeResp) {
                        liveInterConnectHeartbeatData.setValue(noticeResp);
                    }

                    // A failure publishes nothing, so observers keep the last heartbeat value.
                    @Override
                    public void onDataNotAvailable(int code, @NotNull String message) {

                    }
                });
    }

    @Override
    public MutableLiveData<Boolean> getCloseInviteData() {
        return closeInviteData;
    }

    @Override
    public MutableLiveData<IgameLiveInterconnect.Notice> getLiveInterConnectHeartbeatData() {
        return liveInterConnectHeartbeatData;
    }

    @Override
    public MutableLiveData<Boolean> getEndInviteUnicastData() {
        return endInviteUnicastData;
    }

    @Override
    public void resetData() {
        // Null is set rather than a fresh value, so every observer sees null after a reset and
        // must accept it.
        closeInviteData.setValue(null);
        liveInterConnectHeartbeatData.setValue(null);
        endInviteUnicastData.setValue(null);
    }

    @Override
    public void onDestroy() {
        // After this, end notices from the peer no longer reach this instance.
        Sly.unSubscribe(this);
    }

    @MessageBinding
    public void registerUnicast(tv.athena.service.api.event.UnicastEvent event) {
        String server = event.getServerName();
        String functionName = event.getFuncName();
        KLog.info(TAG, "registerUnicast server" + server + " functionName " + functionName);
        if ("liveInterConnectEndUnicast".equals(event.getFuncName())) {
            handleEndUnicast(event);
        }
    }

    private void handleEndUnicast(tv.athena.service.api.event.UnicastEvent event) {
        try {
            // A payload that cannot be decoded ends in the catch below, where it is logged and no
            // state changes.
            IgameLiveInterconnect.Detail liveInterConnectEndUnicast = IgameLiveInterconnect.Detail.parseFrom(event.getData());
            if (liveInterConnectEndUnicast != null) {
                IgameLiveInterconnect.RoomInfo2 endInfo = liveInterConnectEndUnicast.body;
                IgameLiveInterconnect.RoomInfo2 connectInfo = this.liveLine.getConnectInfo();
                if (endInfo == null) {
                    KLog.info(TAG, "liveInterConnectEndUnicast connectInfo == null");
                    return;
                }
                if (connectInfo == null) {
                    KLog.info(TAG, "liveInterConnectEndUnicast connector == null");
                    return;
                }
                // The flag is checked only after both infos are present, so it stays set if either
                // is missing; when set, this one notice is taken as the echo of the host's own
                // close and the flag is cleared.
                if (closeRequested) { //结束主动发起的连麦
                    KLog.info(TAG, "has close line,do not deal");
                    closeRequested = false;
                    return;
                }
                //如果是同一个
                if (endInfo.ownerId == connectInfo.ownerId && endInfo.createdAt == connectInfo.createdAt) {
                    ToastUtil.showToastRes(R.string.stream_line_end_toast2);
                    endInviteUnicastData.setValue(true);
                    liveLine.disConnectLive();
                } else { //不是同一个
                    KLog.info(TAG, "LiveInterConnectEndUnicast fail,[connectInfo: uid = %s, sid = %s ] [connector : uid = %s , sid = %s ]",
                            endInfo.ownerId,
                            endInfo.createdAt,
                            connectInfo.ownerId,
                            connectInfo.createdAt
                    );
                }
            } else {
                KLog.info(TAG, "LiveInterConnectEndUnicast == null");
            }
        } catch (InvalidProtocolBufferNanoException e) {
            KLog.info(TAG, "liveInterConnectEndUnicast parse error" + e.getMessage());
        }
    }

}
