package com.fentezo.hagotv.startbroadcast.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

/**
 *  开播业务模块的业务通信接口。
 */
public interface IStartBroadcastService {

    /**
     * 显示开播切换框
     *
     * @param activity,  启动activity
     * @param mFragManager, 启动FragmentManager
     * @param data,  启动数据
     */
    void showBroadcastSwitch(Activity activity, FragmentManager mFragManager, Bundle data);


    /**
     * 启动开播界面
     *
     * @param activity,  启动activity
     * @param data,  启动数据
     */
    void toStartBroadcastAct(Activity activity, Bundle data);

    /**
     * 启动开播界面
     *
     * @param context,  启动context
     * @param data,  启动数据
     */
    void toStartBroadcastActContext(Context context, Bundle data);

    /**
     * 启动开播界面
     *
     * @param activity,  启动activity
     * @param data,  启动数据
     */
    void toStartGameBroadcast(Activity activity, Bundle data);

    /**
     * 启动开播界面
     *
     * @param activity,  启动activity
     * @param data,  启动数据
     */
    void toStartShowBroadcast(Activity activity, Bundle data);

    /**
     * 启动创建语音房间
     *
     * @param activity,  启动activity
     * @param data,  启动数据
     */
    void toStartCreateVoiceRoom(Activity activity, Bundle data);

    /**
     * Bundle key for navigation data. Senders and receivers must use this same constant, because a
     * different string would not match.
     */
    String NAVIGATEBROADCAST_BUNDLE = "navigateBroadcast_bundle";

    void checkVoiceRoomBuild();
}
