/*
 * Rank view that shows ranking broadcasts pushed for the logged-in user. While attached to a
 * window it registers with SlyRegistry and subscribes to broadcasts for the fixed group type and
 * the current uid; on detach it undoes both with the same arguments. Matching SvcBroadcastEvents
 * reach registerBroadcast through the generated binder. They are decoded as a RankBroadcast
 * protobuf and passed to the base class's showMessage. getTopSid reads the sid from the activity's
 * LiveBroadcastViewModel.
 */
package com.fentezo.hagotv.startbroadcast.widget;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.fentezo.hagotv.common.widget.BaseRankMessageView;
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel;
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue;
import com.yy.mobile.framework.service.HagoSvcUtils;

import tv.athena.annotation.MessageBinding;
import tv.athena.auth.api.AuthManager;
import tv.athena.core.sly.registry.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.event.SvcBroadcastEvent;

public class ShowRankEntranceAnimView extends BaseRankMessageView {

    private LiveBroadcastViewModel liveBroadcastViewModel;

    public ShowRankEntranceAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowRankEntranceAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);
        // The context is cast to FragmentActivity, so the view must be inflated inside one. The
        // shared view model fetched here is what getTopSid reads later.
        liveBroadcastViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(LiveBroadcastViewModel.class);
    }

    @MessageBinding
    public void registerBroadcast(SvcBroadcastEvent event) {

        // All four checks must pass: function name, server name, the same group type used when
        // subscribing, and a group id equal to the current uid. Any other broadcast on the bus is
        // ignored.
        if ("rankBroadcast".equals(event.getFunctionName()) && "igame-revenue.yy.com".equals(event.getServerName()) &&
                2147483654L == event.getGroupType() && AuthManager.getUid() == event.getGroupId()) {
            KLog.info(TAG, "log broadcast:"
                    + ",serverName:" + event.getServerName()
                    + ",functionName:" + event.getFunctionName()
                    + ",groupType:" + event.getGroupType()
                    + ",groupId:" + event.getGroupId()
                    + ",uid:" + event.getUid());
            try {
                // A payload that fails to parse is only printed, and nothing is shown for it.
                IgameRevenue.RankBroadcast rank = IgameRevenue.RankBroadcast.parseFrom(event.getData());
                showMessage(rank);
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected long getTopSid() {
        // Depends on initView having already assigned the view model.
        return liveBroadcastViewModel.getPrepareController().getSid();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister and unsubscribe in onDetachedFromWindow, which use the same
        // group type and uid.
        SlyRegistry.register(this);
        long groupId = 2147483654L;
        HagoSvcUtils.subscribeBroadcast(groupId, AuthManager.getUid());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SlyRegistry.unregister(this);
        long groupId = 2147483654L;
        HagoSvcUtils.unSubscribeBroadcast(groupId, AuthManager.getUid());
    }
}
