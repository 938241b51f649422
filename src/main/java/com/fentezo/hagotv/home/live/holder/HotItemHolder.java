/*
 * Shows up to two hot live entries side by side in one list row. Each side's HotItemView comes
 * from a ViewStub that is inflated only when first needed. initializeData takes the LiveTabBean at
 * a position from LiveTabAdapter, binds its first one or two LiveInfo entries and points each
 * view's click at openLiveRoom. openLiveRoom looks up INavigateLiveRoomService, opens the live
 * room and sends a click event, and each bind sends an exposure event for any entry that has a
 * subscript.
 */
package com.fentezo.hagotv.home.live.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;

import com.fentezo.hagotv.framework.bean.LiveInfo;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.view.HotItemView;
import com.fentezo.hagotv.home.R;
import com.fentezo.hagotv.home.live.adapter.LiveTabAdapter;
import com.fentezo.hagotv.home.live.viewmodel.LiveTabBean;
import com.fentezo.hagotv.home.util.ExposeReporter;
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService;
import com.yy.mobile.framework.adapter.BaseViewHolder;

import java.util.List;

import tv.athena.core.axis.locator.AxisServiceLocator;
import tv.athena.klog.api.KLog;
import tv.athena.util.FP;

public class HotItemHolder extends BaseViewHolder {
    ViewStub leftStub;
    ViewStub rightStub;
    private HotItemView leftItemView;
    private HotItemView rightItemView;
    private LiveTabAdapter liveTabAdapter;

    public HotItemHolder(View view, LiveTabAdapter adapter) {
        super(view);
        leftStub = view.findViewById(R.id.vt_left);
        rightStub = view.findViewById(R.id.vt_right);
        liveTabAdapter = adapter;
    }

    /**
     * Missing data falls back to defaults: channel to sid 0 and an empty title, category to live
     * type -1, and user to uid 0 and an empty nickname. The room opens only when the row's context
     * is an Activity; otherwise, with a service present, the click does nothing further.
     */
    private void openLiveRoom(LiveInfo info) {
        if (info == null) {
            return;
        }
        if (info.liveSubscriptV2 != null) {
            // The subscript event ends in "1" for a click, where the bind-time event in
            // initializeData ends in an empty string.
            HiidoUtils.sendEvent(new String[]{"10102", "0008", "maintab", info.liveSubscriptV2.text, "1"});
        }
        INavigateLiveRoomService toLiveRom = AxisServiceLocator.getService(INavigateLiveRoomService.class);
        if (null != toLiveRom) {
            if(itemView.getContext() instanceof Activity){
                long sid = 0;
                String title = "";
                if(info.channelInfo != null){
                    sid = info.channelInfo.sid;
                    title = info.channelInfo.title;
                }
                int liveType = -1;
                if(info.category != null) liveType = info.category.liveType;
                long uid = 0;
                String nick = "";
                if(info.user != null) {
                    uid = info.user.uid;
                    nick = info.user.nickName;
                }
                toLiveRom.toStartLiveRoomAct((Activity)itemView.getContext(), sid, uid, liveType, nick, title, "home_hot");
                HiidoUtils.sendEvent(new String[]{"10102", "0003", ExposeReporter.moduleIdSecond, uid + "","0",  info.getChannelId() + "", "-1", "0", info.getUserId() + ""});
            }
        } else {
            KLog.warn("HotItemHolder", "null == toLiveRom");
        }
    }

    private void ensureLeftItemView() {
        // The null check matters because a ViewStub can be inflated only once; a second inflate()
        // fails since the stub has already left the hierarchy. The lookup uses the stub's id, so
        // the inflated view or one of its children must carry that id.
        if (leftItemView == null) {
            leftItemView = (HotItemView) leftStub.inflate().findViewById(R.id.vt_left);
        }
    }

    private void ensureRightItemView() {
        if (rightItemView == null) {
            rightItemView = (HotItemView) rightStub.inflate().findViewById(R.id.vt_right);
        }
    }

    @Override
    public void initializeData(int position) {
        LiveTabBean tabBean = liveTabAdapter.getLiveItem(position);
        // A null bean or an empty list returns without touching the views, so they keep whatever
        // the previous bind put there.
        if (tabBean == null || FP.isEmpty(tabBean.listData)) {
            return;
        }

        final List<LiveInfo> listData = tabBean.listData;
        LiveInfo leftInfo = listData.get(0);
        LiveInfo rightInfo = null;

        ensureLeftItemView();
        // With a single entry, the right view is hidden if it was ever inflated and is not
        // inflated otherwise. With three or more entries, only the first two are shown.
        if (listData.size() >= 2) {
            rightInfo = listData.get(1);
            ensureRightItemView();
            rightItemView.setVisibility(View.VISIBLE);
        } else {
            if (rightItemView != null) {
                rightItemView.setVisibility(View.GONE);
            }
        }

        // A null first entry leaves the left view with its earlier content and click target.
        if (leftInfo != null) {
            if (leftInfo.liveSubscriptV2 != null) {
                HiidoUtils.sendEvent(new String[]{"10102", "0008", "maintab", leftInfo.liveSubscriptV2.text, ""});
            }
            leftItemView.bindLiveInfo(leftInfo);
            leftItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLiveRoom(leftInfo);
                }
            });
        }
        if (rightInfo != null) {
            if (rightInfo.liveSubscriptV2 != null) {
                HiidoUtils.sendEvent(new String[]{"10102", "0008", "maintab", rightInfo.liveSubscriptV2.text, ""});
            }
            rightItemView.bindLiveInfo(rightInfo);
            // Copied because rightInfo is reassigned above and so cannot be captured by the
            // anonymous listener; leftInfo is assigned once and can be.
            LiveInfo finalRightInfo = rightInfo;
            rightItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLiveRoom(finalRightInfo);
                }
            });
        }
    }
}
