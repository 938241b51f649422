/*
 * Carries the state of one live room: sid, title, cover, viewer count, start and end times, status
 * code and two flags. equals compares every field and hashCode hashes the same set, so two
 * snapshots of one room stop being equal as soon as, for example, watcherCount changes.
 * LiveInfo.getChannelId reads sid from here and returns 0 when no ChannelInfo is present.
 */
package com.fentezo.hagotv.framework.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

import java.util.Objects;

@DontProguardClass
public class ChannelInfo {

    /**
     * 房间号
     */
    public long sid;
    /**
     * 房间标题
     */
    public String title;

    /**
     * 房间展示图链接
     */
    public String coverUrl;

    /**
     * 直播间观看人数
     */
    public int watcherCount;

    /**
     * 直播开始时间
     */
    public long liveStartTime;
    /**
     * 直播结束时间
     */
    public long liveEndTime;

    /**
     * 直播状态
     */
    public int liveStatus;

    public boolean isPrivate;

    public int pkLiveConnectStatus;

    @Override
    public String toString() {
        return "ChannelInfo{" +
                "sid=" + sid +
                ", title='" + title + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", watcherCount=" + watcherCount +
                ", liveStartTime=" + liveStartTime +
                ", liveEndTime=" + liveEndTime +
                ", liveStatus=" + liveStatus +
                ", isPrivate=" + isPrivate +
                ", pkLiveConnectStatus=" + pkLiveConnectStatus +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChannelInfo that = (ChannelInfo) o;
        // This is equality of a whole snapshot, not of the room; to match the same room across
        // refreshes, compare sid alone.
        return sid == that.sid && watcherCount == that.watcherCount && liveStartTime == that.liveStartTime && liveEndTime == that.liveEndTime && liveStatus == that.liveStatus && isPrivate == that.isPrivate && pkLiveConnectStatus == that.pkLiveConnectStatus && Objects.equals(title, that.title) && Objects.equals(coverUrl, that.coverUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal snapshots hash alike.
        return Objects.hash(sid, title, coverUrl, watcherCount, liveStartTime, liveEndTime, liveStatus, isPrivate, pkLiveConnectStatus);
    }
}
