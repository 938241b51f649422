package com.fentezo.hagotv.framework.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

/**
 * One room or anchor in a list row (follow, search, recommended voice rooms). Anchor lists fill
 * uid, sid (also as channelId), nickName, avatarUrl, coverUrl, title, watcherCount and liveType;
 * room lists fill channelId, title, cover, tag, desc, fans, status and isLocked.
 */
@DontProguardClass
public class ChannelSummary {
    public long uid;
    public long sid;
    /** Room id used to open the room. */
    public long channelId;
    public String nickName;
    public String avatarUrl;
    public String coverUrl;
    public String cover;
    public String title;
    public String tag;
    public String desc;
    public int watcherCount;
    public int liveType;
    public long fans;
    /** 1 while the room is live. */
    public int status;
    /** True when the room asks for a password. */
    public boolean isLocked;

    @Override
    public String toString() {
        return "ChannelSummary{uid=" + uid + ", sid=" + sid + ", channelId=" + channelId
                + ", nickName='" + nickName + "', title='" + title + "', watcherCount=" + watcherCount
                + ", liveType=" + liveType + ", fans=" + fans + ", status=" + status
                + ", isLocked=" + isLocked + "}";
    }
}
