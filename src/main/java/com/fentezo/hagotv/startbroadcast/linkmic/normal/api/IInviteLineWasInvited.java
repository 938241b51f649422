/*
 * Declares the invited state of an invitation link session: replying to the invite, starting,
 * stopping and querying the countdown task, and LiveData for the reply result, a Boolean unicast
 * flag and countdown ticks wrapped in LiveTimeTickInfoWrap. It extends the common reset and
 * destroy hooks.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.normal.api;

import android.arch.lifecycle.MutableLiveData;

import com.fentezo.hagotv.startbroadcast.linkmic.normal.bean.LiveTimeTickInfoWrap;

/**
 * 邀请流连麦状态: 被邀请中
 */

public interface IInviteLineWasInvited extends IInviteLineCommon {

    //----------------------------req-----------------------------
    /**
     * 同意连麦申请
     */
    void reqReplyInviteLiveInterConnect(boolean agree);

    /**
     * 启动计时
     */
    void startBeginTask();

    /**
     * 暂停计时
     */
    void stopBeginTask();

    /**
     * 当前开始倒计时任务是否执行
     */
    boolean isBeginTimeTaskDoing();
    //----------------------------req end-----------------------------

    //----------------------------data-----------------------------


    /**
     * 被邀请操作结果
     */
    MutableLiveData<Boolean> getReplyInviteData();
    /**
     * This has the same name and type as the getter on the not-connected state interface.
     */
    MutableLiveData<Boolean> getInviteLineUnicastData();

    /**
     * 获取倒计时信息
     */
    MutableLiveData<LiveTimeTickInfoWrap> getBeginTimeTaskTickData();
    //----------------------------data  end -----------------------------

}
