/*
 * Shows a paged list of live rooms for one category, each as a LiveItemView, and opens the chosen
 * room through a navigation service looked up at click time. Binding puts the item on the view and
 * in its tag, sends an event when the item has a subscript, and sets a click that calls
 * startLiveRoom. That method sends click events, including the category name given by
 * setCategoryName, then passes the room and owner ids and names to the service. Call
 * setCategoryName before clicks can happen, or the click event carries a null name.
 */
package com.fentezo.hagotv.home.live.adapter;

import android.app.Activity;
import android.arch.paging.PagedListAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fentezo.hagotv.framework.bean.LiveInfo;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.view.LiveItemView;
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService;
import tv.athena.core.axis.Axis;
import tv.athena.klog.api.KLog;

public class CategoryLiveAdapter extends PagedListAdapter<LiveInfo, RecyclerView.ViewHolder> {

    private String categoryName;

    public CategoryLiveAdapter(@NonNull DiffUtil.ItemCallback<LiveInfo> diffCallback) {
        super(diffCallback);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LiveViewHolder(new LiveItemView(parent.getContext()));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final LiveInfo info = getItem(position);
        ((LiveItemView) holder.itemView).bindLiveInfo(info);
        holder.itemView.setTag(info);
        // The lambda captures this position's item, and each bind replaces the listener, so a
        // recycled holder always opens the room it now shows.
        holder.itemView.setOnClickListener(view -> onItemClick(info, view));
        if (info.liveSubscriptV2 != null) {
            HiidoUtils.sendEvent(new String[]{"10102", "0009", "categroy", info.liveSubscriptV2.text, ""});
        }
    }

    private void onItemClick(LiveInfo info, View view) {
        startLiveRoom(view.getContext(), info);
    }

    private void startLiveRoom(Context context, LiveInfo info) {

        // A null item ends the method early, with no events and no navigation.
        if (info == null) {
            return;
        }
        if (info.liveSubscriptV2 != null) {
            HiidoUtils.sendEvent(new String[]{"10102", "0009", "categroy", info.liveSubscriptV2.text, "1"});
        }
        HiidoUtils.sendEvent(new String[]{"10105", "0014", categoryName});
        INavigateLiveRoomService serviceImpl = Axis.AxisServiceLocator.getService(INavigateLiveRoomService.class);
        if (serviceImpl != null) {
            // Missing nested objects leave defaults, and the service is still called: sid 0 and an
            // empty channel name, liveType -1, owner uid 0 and an empty nickname. For example, an
            // item with a user but no channelInfo opens with sid 0 and the real owner uid.
            long sid = 0;
            String channelName = "";
            if (info.channelInfo != null) {
                sid = info.channelInfo.sid;
                channelName = info.channelInfo.title;
            }

            int liveType = -1;
            if (info.category != null) {
                liveType = info.category.liveType;
            }
            long ownerUid = 0;
            String owerNickName = "";
            if (info.user != null) {
                ownerUid = info.user.uid;
                owerNickName = info.user.nickName;
            }
            // The cast requires the clicked view's context to be an Activity, or a
            // ClassCastException is thrown.
            serviceImpl.toStartLiveRoomAct((Activity)context, sid, ownerUid, liveType, owerNickName, channelName,"category");

        } else {
            // With no registered service, only a log line is written and nothing opens.
            KLog.log("CategoryLiveAdpter", "null == toLiveRom");

        }
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Counts only the items in the current list, so it is true before the first list is submitted.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    private class LiveViewHolder extends RecyclerView.ViewHolder {

        LiveViewHolder(View view) {
            super(view);
        }

    }

}
