package com.dorvarex.hamo.livingroom.event;

import tv.athena.core.sly.SlyMessage;

/**
 * A noble user entered the room: the entering animation (svgaUrl) shows userName and avatar, with
 * the name in textColor. Higher priority plays first.
 */
public class ChatLiveNoticeEvent implements SlyMessage {
    public final String userName;
    public final long uid;
    public final boolean isPrivilege;
    public final int priority;
    public final int nobleLevel;
    public final String avatar;
    public final String svgaUrl;
    public final String textColor;

    public ChatLiveNoticeEvent(String userName, long uid, boolean isPrivilege, int priority, int nobleLevel,
                               String avatar, String svgaUrl, String textColor) {
        this.userName = userName;
        this.uid = uid;
        this.isPrivilege = isPrivilege;
        this.priority = priority;
        this.nobleLevel = nobleLevel;
        this.avatar = avatar;
        this.svgaUrl = svgaUrl;
        this.textColor = textColor;
    }
}
