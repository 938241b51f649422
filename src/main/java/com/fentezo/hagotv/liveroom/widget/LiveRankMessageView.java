/*
 * Shows rank broadcast messages for the current streamer. On attach it subscribes to Sly and to
 * the broadcast group keyed by group type 0x80000006L and the streamer uid. registerBroadcast
 * filters incoming events and parses matching payloads as IgameRevenue.RankBroadcast protobufs,
 * which go to the base class's showMessage. Detach undoes both subscriptions.
 */
package com.fentezo.hagotv.liveroom.widget;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.fentezo.hagotv.common.widget.BaseRankMessageView;
import com.fentezo.hagotv.liveroom.model.LiveRoomViewModel;
import com.fentezo.hagotv.liveroom.model.LiveRoomViewModelFactory;
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue;
import com.yy.mobile.framework.service.HagoSvcUtils;

import tv.athena.annotation.MessageBinding;
import tv.athena.core.sly.Sly;
import tv.athena.klog.api.KLog;

public class LiveRankMessageView extends BaseRankMessageView {

    private LiveRoomViewModel viewModel;

    public LiveRankMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveRankMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);

        // The context must be a FragmentActivity, so this view shares the activity-scoped
        // LiveRoomViewModel with other views built from the same factory.
        viewModel = ViewModelProviders.of((FragmentActivity) getContext(), LiveRoomViewModelFactory.getInstance())
                .get(LiveRoomViewModel.class);
    }

    @Override
    protected long getTopSid() {
        return viewModel.getChannelId();
    }

    @MessageBinding
    public void registerBroadcast(tv.athena.service.api.event.SvcBroadcastEvent event){
        // All four must match: function name, server name, the group type used when subscribing,
        // and a group id equal to the streamer uid. Any other broadcast is ignored.
        if("rankBroadcast".equals(event.getFuncName())
                && "igame-revenue.yy.com".equals(event.getServerName())
                && 0x80000006L == event.getGroupType()
                && viewModel.getStreamerUid() == event.getGroupId()){

            KLog.info(TAG, "log broadcast:," +
                    "serverName:"+event.getServerName() +
                    ",functionName:"+event.getFuncName() +
                    ",groupType:"+event.getGroupType()+
                    ",groupId:"+event.getGroupId()+
                    ",uid:"+event.getUid());
            try {
                IgameRevenue.RankBroadcast rankInfo = IgameRevenue.RankBroadcast.parseFrom(event.getData());
                showMessage(rankInfo);
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Sly.subscribe(this);

        // Subscribes to the broadcast group whose events registerBroadcast accepts. The same type
        // and uid are used to unsubscribe on detach.
        HagoSvcUtils.subscribeBroadcast(0x80000006L, viewModel.getStreamerUid());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Sly.unSubscribe(this);

        HagoSvcUtils.unSubscribeBroadcast(0x80000006L, viewModel.getStreamerUid());
    }
}
