/*
 * Shows a list of LiveInfo entries as pager pages, each a cover image with a play icon that is
 * visible only when the entry's channel has liveStatus 1. instantiateItem inflates a page, records
 * the container's context and wires a tap on the image to startLiveRoom. startLiveRoom gathers ids
 * and names from the entry and passes them to the navigation service found through
 * AxisServiceLocator. Every per-position lookup goes through getLiveInfo's bounds check, so a
 * missing entry or channel falls back to a default rather than failing.
 */
package com.fentezo.hagotv.liveroom.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fentezo.hagotv.framework.bean.LiveInfo;
import com.fentezo.hagotv.framework.util.ImageOptimizedUtils;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService;

import java.util.List;

import tv.athena.core.axis.locator.AxisServiceLocator;

public class LiveFeaturedAdapter extends PagerAdapter {

    private static String TAG = "LiveFeaturedAdapter";

    /**
     * The caller's list is kept as given, so later changes to it show up in getCount and in taps.
     */
    private List<LiveInfo> liveInfos;

    /**
     * Set in instantiateItem and cast to Activity in startLiveRoom. A tap can only come after
     * instantiateItem, so the field is set by then, and the container's context must be an
     * Activity.
     */
    private Context context;

    public LiveFeaturedAdapter(List<LiveInfo> liveInfos) {
        this.liveInfos = liveInfos;
    }

    public LiveInfo getLiveInfo(int position) {
        // An out-of-range position gives null. With a null list getCount is 0, so every position
        // gives null.
        if (position >= getCount() || position < 0) {
            return null;
        }
        return liveInfos.get(position);
    }

    @Override
    public int getCount() {
        return (liveInfos != null) ? liveInfos.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the inflated page itself as the key, so the match is by
        // identity.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        context = container.getContext();
        View item = View.inflate(container.getContext(), R.layout.item_featured_item, null);
        ImageView imageView = item.findViewById(R.id.imageView);
        ImageView playImageView = item.findViewById(R.id.play);
        playImageView.setVisibility(isLive(position) ? View.VISIBLE : View.GONE);
        // The entry is looked up again by position when the tap happens, not captured at this
        // point.
        imageView.setOnClickListener(view -> startLiveRoom(position, view));
        ImageOptimizedUtils.loadImageLegacy(imageView, getCoverUrl(position), R.drawable.frameworks_bg_hot_empty_corner);
        container.addView(item);
        return item;
    }

    private void startLiveRoom(int position, View view) {
        LiveInfo info = getLiveInfo(position);
        if (info == null) {
            return;
        }
        INavigateLiveRoomService service = AxisServiceLocator.getService(INavigateLiveRoomService.class);
        if (service == null) {
            return;
        }

        // Missing parts fall back to defaults: no channel gives sid 0 and an empty title, no user
        // gives uid 0 and an empty nickname, and no category gives type -1.
        long sid = info.channelInfo != null ? info.channelInfo.sid : 0;
        String title = info.channelInfo != null ? info.channelInfo.title : "";
        long hostUid = info.user != null ? info.user.uid : 0;
        String nickName = info.user != null ? info.user.nickName : "";
        int lagType = info.category != null ? info.category.liveType : -1;
        service.toStartLiveRoomAct((Activity) context, sid, hostUid, lagType, nickName, title, "liveRoomRecomm");
    }

    private String getCoverUrl(int position) {
        LiveInfo info = getLiveInfo(position);
        if (info == null || info.channelInfo == null) {
            return "";
        }
        return info.channelInfo.coverUrl;
    }

    private boolean isLive(int position) {
        LiveInfo info = getLiveInfo(position);
        if (info == null || info.channelInfo == null) {
            return false;
        }
        return info.channelInfo.liveStatus == 1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view added in instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }
}
