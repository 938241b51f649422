package com.fentezo.hagotv.startbroadcast.linkmic.normal.api;

import android.arch.lifecycle.MutableLiveData;

/**
 * 邀请流连麦状态: 邀请中
 */
public interface IInviteLineInviting extends IInviteLineCommon {

    //----------------------------req-----------------------------
    /**
     * 查询当前是否存在连麦邀请
     */
    void getLiveInterConnectInfo();

    /**
     * 取消流连麦邀请
     *
     */
    void reqCancelInviteLiveInterConnect(boolean cancel);
    //----------------------------req end-----------------------------

    //----------------------------data-----------------------------


    /**
     * 邀请操作结果
     */
    MutableLiveData<Boolean> getInviteResultData();

    /**
     * 取消邀请操作结果
     */
    MutableLiveData<Boolean> getCancelInviteLineInterConnectData();
    //----------------------------data  end -----------------------------

}
