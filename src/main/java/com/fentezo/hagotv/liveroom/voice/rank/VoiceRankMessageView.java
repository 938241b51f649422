/*
 * Shows rank broadcast messages in a voice room. While the view is attached to a window, it is
 * subscribed to Sly and to the service broadcasts for the entrance group type and the current top
 * sid. Broadcasts reach registerBroadcast, which keeps only rank broadcasts from the revenue
 * server for that same group. It decodes their payload as IgameRevenue.RankBroadcast and hands the
 * result to the base class's showMessage.
 */
package com.fentezo.hagotv.liveroom.voice.rank;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.fentezo.hagotv.common.widget.BaseRankMessageView;
import com.fentezo.hagotv.framework.setting.EnvServiceSetting;
import com.fentezo.hagotv.liveroom.component.IComponent;
import com.fentezo.hagotv.liveroom.voice.VoiceRoomManager;
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue;
import com.yy.mobile.framework.service.HagoSvcUtils;

import tv.athena.annotation.MessageBinding;
import tv.athena.core.sly.Sly;
import tv.athena.klog.api.KLog;

public class VoiceRankMessageView extends BaseRankMessageView implements IComponent{


    public VoiceRankMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceRankMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);

    }

    @MessageBinding
    public void registerBroadcast(tv.athena.service.api.event.SvcBroadcastEvent event) {
        // All four checks must hold. A broadcast with another function name, server, group type or
        // top sid is skipped without logging.
        if("rankBroadcast".equals(event.getFuncName()) && "igame-revenue.yy.com".equals(event.getServerName()) && EnvServiceSetting.instance.getEntranceGroupType() == event.getGroupType() && VoiceRoomManager.instance.getCurrentTopSid()==event.getGroupId()) {
            KLog.info(TAG, "log broadcast:" +
                    ",serverName:" + event.getServerName() +
                    ",functionName:" + event.getFuncName() +
                    ",groupType:" + event.getGroupType() +
                    ",groupId:" + event.getGroupId() +
                    ",uid:" + event.getUid());
            // If IgameRevenue.RankBroadcast.parseFrom throws, the stack trace is printed and nothing is shown.
            try {
                IgameRevenue.RankBroadcast msg = IgameRevenue.RankBroadcast.parseFrom(event.getData());
                showMessage(msg);
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    protected long getTopSid() {
        return 0;
    }

    @Override
    public void distroy() {

    }

    @Override
    public void show(FragmentManager fm, int frameId) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering with Sly is what lets SvcBroadcastEvent messages reach registerBroadcast
        // through VoiceRankMessageView$$SlyBinder.
        Sly.subscribe(this);
        HagoSvcUtils.subscribeBroadcast(EnvServiceSetting.instance.getEntranceGroupType(), VoiceRoomManager.instance.getCurrentTopSid());

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Sly.unSubscribe(this);
        // The group type and top sid are read again here rather than stored at attach time. This
        // call therefore undoes the attach subscription only if both values are unchanged since
        // then.
        HagoSvcUtils.unSubscribeBroadcast(EnvServiceSetting.instance.getEntranceGroupType(),VoiceRoomManager.instance.getCurrentTopSid());
    }





}
