package com.fentezo.hagotv.liveroom.api;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;

import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo;

/**
 * observeMicInfo takes a LifecycleOwner, so the subscription can follow that owner's lifecycle.
 */
public interface IVoiceRoomService {


    /**
     *  跳转到语聊房
     *  @param activity 上下文
     *  @param sid  subChannel
     */
    void toVoiceRoom(Activity activity, long sid);

    /**
     * 获取subChannel的信息
     */
    void getVoiceRoomInfoByUid(long subChannel, IDataCallback<IgameLiveinfo.VoiceRoomInfoByUidResp> callBack);


    /**
     * 麦位变化响应函数
     */
    void observeMicInfo(LifecycleOwner owner, Observer<IgameLiveinfo.MicInfo[]> observer);


    /**
     * Failure passes a code and a message instead of data.
     */
    interface IDataCallback<T> {

        /**
         * 成功获取信息
         *
         * @param data 数据
         */
        void onDataLoaded(T data);

        /**
         * 获取信息失败
         *
         * @param code code
         * @param msg  msg
         */
        void onDataNotAvailable(int code, String msg);
    }
}
