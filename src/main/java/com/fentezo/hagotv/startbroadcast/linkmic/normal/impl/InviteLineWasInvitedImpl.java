/*
 * Handles the receiving side of a normal mic-link invite: a 15-second countdown for answering, the
 * reply request to the server, and an invite unicast that can end the pending link with the
 * current peer. Outcomes go to INormalLine, which starts or ends the link, and to LiveData flags
 * that the UI observes. reqReplyInviteLiveInterConnect stops the countdown before it replies, and
 * resetData stops it as well. The constructor registers for unicasts and onDestroy unregisters.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.normal.impl;

import android.arch.lifecycle.MutableLiveData;
import android.os.CountDownTimer;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator;
import com.fentezo.hagotv.framework.api.IDataCallback;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.IInviteLineWasInvited;
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.INormalLine;
import com.fentezo.hagotv.startbroadcast.linkmic.normal.bean.LiveTimeTickInfoWrap;
import com.fentezo.hagotv.startbroadcast.repository.LinkMicRepository;
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect;

import org.jetbrains.annotations.NotNull;

import tv.athena.annotation.MessageBinding;
import tv.athena.core.sly.registry.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.event.UnicastEvent;

public class InviteLineWasInvitedImpl implements IInviteLineWasInvited {

    private final static String logTag = InviteLineWasInvitedImpl.class.getSimpleName();

    private INormalLine normalLine;

    /**
     * Set to true once a reply attempt finishes, whether it succeeded or failed; resetData clears
     * it.
     */
    public MutableLiveData<Boolean> replyInviteData = new MutableLiveData<>();
    /**
     * Set to true when an invite unicast for the current peer ends the link.
     */
    public MutableLiveData<Boolean> inviteLineUnicastData = new MutableLiveData<>();
    private MutableLiveData<LiveTimeTickInfoWrap> beginTimeTaskTickData = new MutableLiveData<>();

    private CountDownTimer beginTimeTask;
    /**
     * Tracks whether the countdown runs: startBeginTask sets it, while stopBeginTask and onFinish
     * clear it.
     */
    private boolean beginTimeTaskDoing = false;


    public InviteLineWasInvitedImpl(INormalLine normalLine) {
        this.normalLine = normalLine;
        // Counts down 15000 ms in 1000 ms steps. The callbacks run on the creating thread's
        // looper, and they call LiveData setValue, which must be called on the main thread.
        beginTimeTask = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long l) {
                // The remaining milliseconds are rounded up to whole seconds: 14500 ms gives 14 +
                // 1 = 15 and 999 ms gives 1. The cap keeps an exact 15000 from showing 16.
                int second = (int) (l / 1000) + 1;
                if (second > 15) {
                    second = 15;
                }
                beginTimeTaskTickData.setValue(new LiveTimeTickInfoWrap(false, second));
            }

            @Override
            public void onFinish() {
                beginTimeTaskDoing = false;
                // A timeout is reported as finished with 0 seconds; what to do about it is up to
                // the observers.
                beginTimeTaskTickData.setValue(new LiveTimeTickInfoWrap(true, 0));
            }
        };
        SlyRegistry.register(this);
    }

    @Override
    public void startBeginTask() {
        beginTimeTaskDoing = true;
        beginTimeTask.start();
    }

    @Override
    public void stopBeginTask() {
        beginTimeTaskDoing = false;
        beginTimeTask.cancel();
    }

    @Override
    public void reqReplyInviteLiveInterConnect(boolean isAccept) {
        KLog.info(logTag, "reqReplyInviteLiveInterConnect,isAccept:" + isAccept);
        // The countdown stops first so that a timeout cannot fire while the reply is in flight.
        stopBeginTask();
        IgameLiveInterconnect.RoomInfo2 info = normalLine.getConnectInfo();
        // With no known peer the reply cannot be sent, so the link ends at once and
        // replyInviteData still fires.
        if (info == null) {
            KLog.info(logTag, "reqReplyInviteLiveInterConnect info ==null");
            replyInviteData.setValue(true);
            normalLine.disConnectLive();
            return;
        }

        long sid = ComponentApiLocator.INSTANCE.getApiData().getSid();
        LinkMicRepository.INSTANCE.replyInviteLiveInterConnectDefault(sid, isAccept, info, new IDataCallback<IgameLiveInterconnect.Toggle>() {
            @Override
            public void onDataLoaded(IgameLiveInterconnect.Toggle data) {
                onReplyInviteLoaded(data);
            }

            @Override
            public void onDataNotAvailable(int errorCode, @NotNull String desc) {
                // Error code 1 gets its own toast. Every failure raises replyInviteData and ends
                // the link.
                if (errorCode == 1) {
                    ToastUtil.showToastRes(R.string.stream_line_end_toast2);
                }
                replyInviteData.setValue(true);
                normalLine.disConnectLive();
                KLog.info(logTag, "reqReplyInviteLiveInterConnect fail");
            }

            public void onReplyInviteLoaded(IgameLiveInterconnect.Toggle data) {
                KLog.info(logTag, "reqReplyInviteLiveInterConnect success");
                // Runs only after the server confirms. Both branches raise replyInviteData; the
                // link then starts with the stored peer or ends.
                if (isAccept) {//同意对方连麦邀请
                    normalLine.inviteLive(info);
                    replyInviteData.setValue(true);
                } else {//拒绝对方连麦邀请
                    replyInviteData.setValue(true);
                    normalLine.disConnectLive();
                }
            }
        });

    }

    @Override
    public boolean isBeginTimeTaskDoing() {
        return beginTimeTaskDoing;
    }

    @Override
    public MutableLiveData<Boolean> getReplyInviteData() {
        return replyInviteData;
    }

    @Override
    public MutableLiveData<Boolean> getInviteLineUnicastData() {
        return inviteLineUnicastData;
    }

    @Override
    public MutableLiveData<LiveTimeTickInfoWrap> getBeginTimeTaskTickData() {
        return beginTimeTaskTickData;
    }


    @Override
    public void resetData() {
        replyInviteData.setValue(null);
        inviteLineUnicastData.setValue(null);
        beginTimeTaskTickData.setValue(null);
        stopBeginTask();
    }

    @Override
    public void onDestroy() {
        // Only unregisters. NormalLineImpl.clear calls resetData first, and resetData stops the
        // countdown.
        SlyRegistry.unregister(this);
    }

    @MessageBinding
    public void registerUnicast(UnicastEvent event) {
        String server = event.getServerName();
        String functionName = event.getFunctionName();
        KLog.info(logTag, "registerUnicast server" + server + " functionName " + functionName);
        // The server name is not checked here; any event whose function is
        // inviteLiveInterConnectUnicast is parsed.
        if ("inviteLiveInterConnectUnicast".equals(event.getFunctionName())) {
            handleInviteUnicast(event);
        }

    }


    private void handleInviteUnicast(UnicastEvent event) {
        try {
            IgameLiveInterconnect.InviteLiveInterConnectUnicast interConnect = IgameLiveInterconnect.InviteLiveInterConnectUnicast.parseFrom(event.getData());
            if (interConnect != null) {
                // A nonzero weight marks a non-normal invite, which this handler ignores.
                if (interConnect.weight != 0) {
                    KLog.info(logTag, "not normal invite");
                    return;
                }
                IgameLiveInterconnect.RoomInfo2 connector = normalLine.getConnectInfo();
                IgameLiveInterconnect.RoomInfo2 info = interConnect.detail;
                if (info == null) {
                    KLog.info(logTag, "inviteLiveInterConnectUnicast connectInfo == null");
                    return;
                }
                if (connector == null) {
                    KLog.info(logTag, "inviteLiveInterConnectUnicast connector == null");
                    return;
                }
                // Both createdAt and ownerId must match the stored peer. Only then does selected
                // true raise inviteLineUnicastData and end the link; selected false changes
                // nothing.
                if (connector.createdAt == info.createdAt && connector.ownerId == info.ownerId) {//同一个主播
                    if (interConnect.selected) {
                        inviteLineUnicastData.setValue(true);
                        normalLine.disConnectLive();
                    }
                }
            } else {
                KLog.info(logTag, "inviteLiveInterConnectUnicast == null");
            }
        } catch (InvalidProtocolBufferNanoException e) {
            // Parse failures are logged and otherwise ignored.
            KLog.info(logTag, "inviteLiveInterConnectUnicast parse error" + e.getMessage());
        }
    }
}
