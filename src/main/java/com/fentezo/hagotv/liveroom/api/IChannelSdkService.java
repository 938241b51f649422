package com.fentezo.hagotv.liveroom.api;

import android.content.Context;

import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo;

import tv.athena.service.api.IMessageCallback;

/**
 * 頻道sdk對外提供的介面方法抽取
 */
public interface IChannelSdkService {

    String CHANNEL_SDK_SERVICE_BUNDLE = "channel_sdk_service_bundle";

    /**
     * 進入頻道
     */
    void channelSdkCreate(Context context, long topSid, long subSid, int sourceStype);

    /**
     * The result arrives through callBack as an IgameLiveinfo.LiveStreamerInfoResp.
     */
    void queryLiveStreamerInfo(long sid, SvcResultCallBack<IgameLiveinfo.LiveStreamerInfoResp> callBack);



    /**
     * 离开频道
     */
    void channelSdkDestroy(long sid, long asid);


    /**
     * 获取频道用户数
     */
    public void getChannelUserCount(long sid);

    void requestSystemCommonInfo();

    /**
     * T must extend com.google.protobuf.nano.MessageNano. The callback methods come from IMessageCallback.
     */
    interface SvcResultCallBack<T extends com.google.protobuf.nano.MessageNano> extends IMessageCallback<T> {
    }

}
