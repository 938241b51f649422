package com.fentezo.hagotv.startbroadcast.linkmic.normal.api;

import android.arch.lifecycle.MutableLiveData;

import com.fentezo.hagotv.startbroadcast.linkmic.normal.bean.LiveTimeTickInfoWrap;
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect;
import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.service.DisplayBean;

import java.util.List;

/**
 * 邀请流连麦状态: 未连接
 */

public interface IInviteLineDisConnect extends IInviteLineCommon {

    //----------------------------req-----------------------------

    /**
     * 更新邀请开关
     */
    void reqUpdateInviteSwitch(boolean on);

    /**
     * 获取邀请开关
     */
    void reqGetInviteSwitch();

    /**
     * 获取邀请列表
     */
    void reqInviteList();

    /**
     * 发起连麦请求
     */
    void reqInviteLiveInterConnect(IgameLiveInterconnect.RoomInfo2 roomInfo);


    /**
     * 插件内动态搜索用户
     */
    void search(String searchKeyWork);

    /**
     * 随机邀请请求
     */
    void reqInviteCasualLiveInterConnect();

    /**
     * 发起连麦请求
     */
    void reqInviteCasualConnect(boolean trial);


    /**
     * 启动随机邀请小插件定时计时任务
     */
    void startCasualTipsTask();

    /**
     * 启动计时
     */

    void startBeginTask();

    /**
     * 暂停计时
     */
    void stopBeginTask();

    /**
     * 主播回到直播前状态，流连麦内部状态机从初始状态开始走
     */
    void backToInit();

    /**
     * 是否是随机邀请房间
     */
    boolean isCasualInvite();
    //----------------------------req end-----------------------------

    //----------------------------data-----------------------------
    /**
     * 随机邀请返回数据
     */
    MutableLiveData<Boolean> getInviteLineUnicastData();

    /**
     * 邀请流连麦返回数据
     */
    MutableLiveData<Boolean> getInviteLineInterConnectData();

    /**
     * 随机通告返回数据
     */
    MutableLiveData<Boolean> getFinishInviteCasualTipsData();

    /**
     * 获取邀请开关态
     */
    MutableLiveData<Boolean> getInviteSwitchData();

    /**
     * 获取邀请列表数据
     */
    MutableLiveData<DisplayBean<List<BaseRecycleBean<Object>>>> getInviteListData();

    /**
     * 某个用户搜索：本地搜索结果
     */

    MutableLiveData<DisplayBean<List<BaseRecycleBean<Object>>>> getSearchData();

    /**
     * 某个用户搜索：网络搜索
     */
    MutableLiveData<Boolean> getSearchLoadingData();

    /**
     * 获取倒计时信息
     */
    MutableLiveData<LiveTimeTickInfoWrap> getBeginTimeTaskTickData();

    /**
     * 当前开始倒计时任务是否执行
     */
    boolean isBeginTimeTaskDoing();
    //----------------------------data  end -----------------------------

}
