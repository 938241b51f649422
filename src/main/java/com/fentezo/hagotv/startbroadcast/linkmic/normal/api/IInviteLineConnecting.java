package com.fentezo.hagotv.startbroadcast.linkmic.normal.api;

import android.arch.lifecycle.MutableLiveData;

import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect;

/**
 * 邀请流连麦状态: 连接中
 */
public interface IInviteLineConnecting extends IInviteLineCommon {

    //----------------------------req-----------------------------
    /**
     * 结束连麦请求
     */
    void reqCloseLiveInterConnect();

    /**
     * 心跳请求
     */
    void reqLiveInterConnectHeartbeatReq(String sid, String uid, String otherUid, int status);
    //----------------------------req end-----------------------------

    //----------------------------data-----------------------------

    /**
     * 关闭连麦结果
     */
    MutableLiveData<Boolean> getCloseInviteData();

    /**
     * 连麦心跳包结果
     */
    MutableLiveData<IgameLiveInterconnect.Notice> getLiveInterConnectHeartbeatData();

    /**
     * 对方主动结束通知结果
     */
    MutableLiveData<Boolean> getEndInviteUnicastData();
    //----------------------------data  end -----------------------------

}
