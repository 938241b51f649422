/*
 * Copies anchor records from the subscribe and search messages into the app's LiveInfo and
 * ChannelSummary beans, and stamps one page type onto a list of banners. The AnchorBrief overload
 * of toLiveInfo fills a LiveAnchor and hands it to the LiveAnchor overload, so the field mapping
 * for live cards lives in one method. Each conversion builds new beans and needs a non-null input.
 */
package com.fentezo.hagotv.framework.util;

import com.fentezo.hagotv.framework.bean.BannerInfo;
import com.fentezo.hagotv.framework.bean.CategoryInfo;
import com.fentezo.hagotv.framework.bean.ChannelInfo;
import com.fentezo.hagotv.framework.bean.ChannelSummary;
import com.fentezo.hagotv.framework.bean.LiveInfo;
import com.yy.igame.search.pojo.proto.nano.IgameSearch;
import com.yy.igame.subscribe.pojo.proto.nano.Subscribe;

import java.util.List;

import tv.athena.util.FP;

public class LiveInfoConverter {

    /**
     * isLive is set true whatever the anchor holds, and the nested ChannelInfo, UserInfo and
     * CategoryInfo are always created, so callers can read them without null checks.
     */
    public static LiveInfo toLiveInfo(Subscribe.LiveAnchor anchor) {
        LiveInfo liveInfo = new LiveInfo();
        liveInfo.isLive = true;
        liveInfo.channelInfo = new ChannelInfo();
        liveInfo.channelInfo.coverUrl = anchor.coverUrl;
        liveInfo.channelInfo.title = anchor.title;
        liveInfo.channelInfo.watcherCount = anchor.watcherCount;
        liveInfo.channelInfo.sid = anchor.sid;

        liveInfo.user = new LiveInfo.UserInfo();
        liveInfo.user.nickName = anchor.nickName;
        liveInfo.user.uid = anchor.uid;

        liveInfo.category = new CategoryInfo();
        liveInfo.category.name = anchor.categoryName;
        liveInfo.category.liveType = anchor.liveType;

        return liveInfo;
    }

    /**
     * A followed or recommended anchor as the follow page's cards read it: the same fields as
     * above from an AnchorBrief, which carries no category name.
     */
    public static LiveInfo toLiveInfo(Subscribe.AnchorBrief brief) {
        // The temporary LiveAnchor is not kept; its categoryName is never set, so the result's
        // category name is whatever a fresh LiveAnchor holds.
        Subscribe.LiveAnchor anchor = new Subscribe.LiveAnchor();
        anchor.coverUrl = brief.coverUrl;
        anchor.title = brief.title;
        anchor.watcherCount = brief.watcherCount;
        anchor.sid = brief.sid;
        anchor.nickName = brief.nickName;
        anchor.uid = brief.uid;
        anchor.liveType = brief.liveType;
        return toLiveInfo(anchor);
    }

    public static ChannelSummary toChannelSummary(Subscribe.AnchorBrief nextAnchor) {
        ChannelSummary channelSummary = new ChannelSummary();
        channelSummary.uid = nextAnchor.uid;
        channelSummary.sid = nextAnchor.sid;
        // channelId is given the same value as sid.
        channelSummary.channelId = nextAnchor.sid;
        channelSummary.coverUrl = nextAnchor.coverUrl;
        channelSummary.avatarUrl = nextAnchor.avatarUrl;
        channelSummary.title = nextAnchor.title;
        channelSummary.nickName = nextAnchor.nickName;
        channelSummary.watcherCount = nextAnchor.watcherCount;
        channelSummary.liveType = nextAnchor.liveType;
        return channelSummary;
    }

    /**
     * Unlike the AnchorBrief overload, watcherCount is not copied here and keeps the
     * ChannelSummary default.
     */
    public static ChannelSummary toChannelSummary(IgameSearch.SearchAnchor anchor) {
        ChannelSummary channelSummary = new ChannelSummary();
        channelSummary.uid = anchor.uid;
        channelSummary.sid = anchor.sid;
        channelSummary.channelId = anchor.sid;
        channelSummary.coverUrl = anchor.coverUrl;
        channelSummary.avatarUrl = anchor.avatarUrl;
        channelSummary.title = anchor.title;
        channelSummary.nickName = anchor.nickName;
        channelSummary.liveType = anchor.liveType;
        return channelSummary;
    }

    public static void setBannerPageType(List<BannerInfo> bannerInfos, int pageType) {
        // When FP.empty reports the list empty nothing changes; otherwise every banner object in
        // the caller's list is updated in place.
        if (FP.empty(bannerInfos)) {
            return;
        }
        int size = bannerInfos.size();
        for (int i = 0; i < size; i++) {
            bannerInfos.get(i).pageType = pageType;
        }
    }

}
