/*
 * Coordinates a normal mic link between anchors. It owns the four stage components and keeps the
 * current stage, a NormalLineBean holding the state and the peer RoomInfo2, in LiveData.
 * Components call back into it to move the stage through send-invite, was-invited, connect-living
 * and disconnect. init must run before any other call, because the component fields stay null
 * until then. clear sets the stage to null, resets the components and then destroys them.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.normal.impl;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import com.fentezo.hagotv.common.component.frame.api.IComponentApiData;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator;
import com.fentezo.hagotv.startbroadcast.component.LiveInterConnectStage;
import com.fentezo.hagotv.startbroadcast.linkmic.ILinkMic;
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.IInviteLineConnecting;
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.IInviteLineDisConnect;
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.IInviteLineInviting;
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.IInviteLineWasInvited;
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.INormalLine;
import com.fentezo.hagotv.startbroadcast.linkmic.normal.bean.NormalLineBean;
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect;
import com.yy.mobile.framework.adapter.BaseRecycleBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NormalLineImpl implements INormalLine {
    private static final String TAG = "a";
    private IInviteLineDisConnect inviteLineDisConnect;
    private IInviteLineInviting inviteLineInviting;
    private IInviteLineWasInvited inviteLineWasInvited;
    private IInviteLineConnecting inviteLineConnecting;
    /**
     * getData hands out this same list; nothing in this class fills it.
     */
    private List<BaseRecycleBean<Object>> data = new ArrayList<>();
    private MutableLiveData<DialogType> dialogType = new MutableLiveData<>();
    private MutableLiveData<NormalLineBean> stageState = new MutableLiveData<>();
    /**
     * Only stored and read here; resetAll sets it back to 0.
     */
    private int streamCount = 0;
    private IComponentApiData componentApiData;


    @Override
    public void init(@NotNull IComponentApiData apiData) {
        this.componentApiData = apiData;
        inviteLineDisConnect = new InviteLineDisConnectImpl(this);
        inviteLineInviting = new InviteLineInvitingImpl(this);
        inviteLineWasInvited = new InviteLineWasInvitedImpl(this);
        inviteLineConnecting = new InviteLineConnectingImpl(this);
    }

    @Override
    public IInviteLineDisConnect getInviteLineDisConnect() {
        return inviteLineDisConnect;
    }

    @Override
    public IInviteLineInviting getInviteLineInviting() {
        return inviteLineInviting;
    }

    @Override
    public IInviteLineWasInvited getInviteLineWasInvited() {
        return inviteLineWasInvited;
    }

    @Override
    public IInviteLineConnecting getInviteLineConnecting() {
        return inviteLineConnecting;
    }

    @Override
    public void setStreamCount(int streamCount) {
        this.streamCount = streamCount;
    }

    @Override
    public int getStreamCount() {
        return streamCount;
    }

    @Override
    public List<BaseRecycleBean<Object>> getData() {
        return data;
    }

    /**
     * Clears the dialog and each component's data, including the pending casual retry and the
     * answer countdown, but leaves stageState to the callers.
     */
    private void resetAll() {
        dialogType.setValue(null);
        inviteLineDisConnect.resetData();
        inviteLineInviting.resetData();
        inviteLineWasInvited.resetData();
        inviteLineConnecting.resetData();
        streamCount = 0;
    }

    @Override
    public void disConnectLive() {
        ILinkMic linkMic = ComponentApiLocator.INSTANCE.getApi(ILinkMic.class);
        // When the ILinkMic lookup returns null, only the local stage changes.
        if (linkMic != null) {
            linkMic.disConnectLive();
        }
        // The stage becomes STATE_DISCONNECT before resetAll runs, and resetAll leaves that value
        // in place.
        stageState.setValue(new NormalLineBean(NormalLineBean.State.STATE_DISCONNECT));
        resetAll();
    }

    @Override
    public void inviteConnect(IgameLiveInterconnect.RoomInfo2 info) {
        // No request is made here; the method only records the peer and waits in
        // STATE_SEND_INVITE, the state the invite-result unicast checks for.
        stageState.setValue(new NormalLineBean(NormalLineBean.State.STATE_SEND_INVITE, info));
    }

    @Override
    public void inviteLive(IgameLiveInterconnect.RoomInfo2 info) {
        ILinkMic linkMic = ComponentApiLocator.INSTANCE.getApi(ILinkMic.class);
        // The link layer is told first, and then the stage moves to STATE_CONNECT_LIVING with the
        // peer.
        linkMic.inviteLive(info);
        stageState.setValue(new NormalLineBean(NormalLineBean.State.STATE_CONNECT_LIVING, info));
    }

    @Override
    public void wasInvitedConnect(IgameLiveInterconnect.RoomInfo2 info) {
        stageState.setValue(new NormalLineBean(NormalLineBean.State.STATE_WAS_INVITED, info));
    }

    @Override
    public NormalLineBean.State getState() {
        // Returns null before any stage is set and after clear.
        if (stageState.getValue() != null) {
            return stageState.getValue().getState();
        }
        return null;
    }

    @Override
    public IgameLiveInterconnect.RoomInfo2 getConnectInfo() {
        // Prefers the peer stored in the stage. Otherwise it falls back to the other anchor in
        // ILinkMic's stage data, and it returns null when neither exists.
        if (stageState.getValue() != null && stageState.getValue().getInfo() != null) {
            return stageState.getValue().getInfo();
        } else {
            ILinkMic linkMic = ComponentApiLocator.INSTANCE.getApi(ILinkMic.class);
            if (linkMic != null && linkMic.getStageData().getValue() != null) {
                LiveInterConnectStage value = linkMic.getStageData().getValue();
                return value.getOtherConnectInfo();
            }

        }
        return null;
    }

    @Override
    public void observeStage(@NotNull LifecycleOwner owner, @NotNull Observer<NormalLineBean> observer) {
        // LiveData binds the observer to the owner's lifecycle and removes it when the owner is
        // destroyed.
        stageState.observe(owner, observer);
    }

    @Override
    public void showDialog(@NotNull DialogType dialog) {
        dialogType.setValue(dialog);
    }

    @Override
    public void observeDialog(@NotNull LifecycleOwner owner, @NotNull Observer<DialogType> observer) {
        dialogType.observe(owner, observer);
    }

    @Override
    public void clear() {
        // The stage goes to null rather than STATE_DISCONNECT. The components are reset before
        // they are destroyed, so their timers are cancelled first.
        stageState.setValue(null);
        resetAll();
        inviteLineDisConnect.onDestroy();
        inviteLineInviting.onDestroy();
        inviteLineWasInvited.onDestroy();
        inviteLineConnecting.onDestroy();
    }


}
