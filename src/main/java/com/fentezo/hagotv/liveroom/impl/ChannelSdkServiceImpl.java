/*
 * Joins and leaves a live channel through ILivingRoomService and handles the broadcast
 * subscriptions that go with it. channelSdkCreate subscribes three broadcast groups and then
 * joins. channelSdkDestroy unsubscribes the same groups and then leaves, so the two should be
 * paired with the same topId. A successful join starts JoinChannelCalculate statistics and a
 * successful leave stops them. The other methods pass viewer-count, common-info and streamer-info
 * requests on to other services.
 */
package com.fentezo.hagotv.liveroom.impl;

import android.content.Context;

import com.dorvarex.hamo.channelsdk.channelsdkservice.Callback;
import com.dorvarex.hamo.livingroom.ILivingRoomService;
import com.google.protobuf.nano.MessageNano;
import com.fentezo.hagotv.common.channel.helper.ChannelModelHelper;
import com.fentezo.hagotv.common.role.JoinChannelCalculate;
import com.fentezo.hagotv.framework.log.AppLog;
import com.fentezo.hagotv.framework.model.IgameService;
import com.fentezo.hagotv.framework.setting.EnvServiceSetting;
import com.fentezo.hagotv.liveroom.api.IChannelSdkService;
import com.fentezo.hagotv.liveroom.api.VisibilityMessage;
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo;
import com.yy.mobile.framework.service.HagoSvcUtils;
import com.yy.mobile.framework.service.ProtocolService;

import org.jetbrains.annotations.NotNull;

import tv.athena.annotation.ServiceRegister;
import tv.athena.core.axis.AxisServiceLocator;
import tv.athena.core.sly.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.revenue.api.IRevenueService;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;

@ServiceRegister(serviceInterface = IChannelSdkService.class)
public class ChannelSdkServiceImpl implements IChannelSdkService {
    private static String TAG = "LiveRoomChannelSdkService";

    /**
     * The subscriptions are registered before the join request is sent; the join result comes back
     * later on the callback.
     */
    public void channelSdkCreate(Context context, long appId, final long topId, final int sdkType) {
        KLog.info(TAG, "channelSdkCreate");
        subscribeRevenueBroadcast(topId);
        subscribeDefaultBroadcast();
        HagoSvcUtils.subscribeBroadcast(2147483654L, topId);
        AxisServiceLocator.INSTANCE.getService(ILivingRoomService.class).getChannel().joinChannel(appId, topId, null, new Callback.IJoinChannelCallback() {
            @Override
            public void onSuccess(int type, long sid, long topId) {
                // Only result type 0 starts the join statistics; sdkType is passed through as the
                // last argument.
                if (type == 0) {
                    JoinChannelCalculate.startStatic(topId, sid, topId, 1, sdkType);
                }
            }

            @Override
            public void onFailed(int sdkErrCode, int srvErrCode, Exception e) {
                AppLog.log(TAG, "onFailed sdkErrCode=" + sdkErrCode + "  srvErrCode =" + srvErrCode);
                // A failed join posts VisibilityMessage(true) on SlyRegistry for subscribers to
                // act on; the error codes are only logged.
                SlyRegistry.INSTANCE.sendMessage(new VisibilityMessage(true));
            }

            @Override
            public void onKickOff() {

            }
        });
    }

    /**
     * Undoes channelSdkCreate: the fixed group, the revenue group for topId and the default group
     * are unsubscribed, then the channel is left. Statistics stop only when the leave succeeds; a
     * failed leave is ignored.
     */
    public void channelSdkDestroy(long appId, final long topId) {
        KLog.info(TAG, "channelSdkDestroy");
        HagoSvcUtils.unSubscribeBroadcast(2147483654L, topId);
        unsubscribeRevenueBroadcast(topId);
        unsubscribeDefaultBroadcast();
        AxisServiceLocator.INSTANCE.getService(ILivingRoomService.class).getChannel().leaveChannel(appId, topId, new Callback.IChannelCallback() {
            @Override
            public void onSuccess(int resCode, long appId, long topId) {
                JoinChannelCalculate.stopStatic();
            }

            @Override
            public void onFailed(int sdkErrCode, int srvErrCode, Exception e) {

            }
        });
    }

    @Override
    public void getChannelUserCount(long topId) {
        // The null argument means no callback receives the count here.
        AxisServiceLocator.INSTANCE.getService(ILivingRoomService.class).getChannel().getViewerCount(topId, null);
    }

    @Override
    public void requestSystemCommonInfo() {
        ChannelModelHelper.requestCommonInfo();
    }

    /**
     * Revenue broadcasts are keyed by topId, while the default broadcast below always passes 0 as
     * its second argument.
     */
    void subscribeRevenueBroadcast(long topId) {
        AxisServiceLocator.INSTANCE.getService(IRevenueService.class).subscribeBroadcast(EnvServiceSetting.instance.getTertiaryMsgGroupType(), topId);
    }

    void unsubscribeRevenueBroadcast(long topId) {
        AxisServiceLocator.INSTANCE.getService(IRevenueService.class).unSubscribeBroadcast(EnvServiceSetting.instance.getTertiaryMsgGroupType(), topId);
    }

    void subscribeDefaultBroadcast() {
        HagoSvcUtils.subscribeBroadcast(EnvServiceSetting.instance.getFullBroadcastGroupType(), 0);
    }

    void unsubscribeDefaultBroadcast() {
        HagoSvcUtils.unSubscribeBroadcast(EnvServiceSetting.instance.getFullBroadcastGroupType(), 0);
    }

    @Override
    public void queryLiveStreamerInfo(final long uid, final SvcResultCallBack<IgameLiveinfo.LiveStreamerInfoResp> callback) {
        // Wraps IgameService.getUserLiveInfo. get() supplies a new empty LiveStreamerInfoResp of
        // the expected type, and both success and failure are forwarded to callback, which may be
        // null.
        IgameService.getUserLiveInfo(uid, new ProtocolService.CallBack() {

            @NotNull
            @Override
            public MessageNano get() {
                return new IgameLiveinfo.LiveStreamerInfoResp();
            }

            @Override
            public void onMessageFail(ServiceFailResult failResult, Exception exception) {
                if (callback != null) {
                    callback.onMessageFail(failResult, exception);
                }
            }

            @Override
            public void onMessageSuccess(MessageResponse response) {
                if (callback != null) {
                    callback.onMessageSuccess(response);
                }
            }
        });
    }
}
