package com.fentezo.hagotv.startbroadcast.linkmic.normal.api;

/**
 * 邀请流连麦各状态通用能力.
 */
public interface IInviteLineCommon {

    /**
     * 重置状态数据
     */
    void resetData();

    /**
     * 界面销毁执行
     */
    void onDestroy();

}
