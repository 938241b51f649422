/*
 * An immutable message describing one user's entrance into a room: the entering user, the room
 * title, the streamer and the entrance style. All ten fields are final and set only by the
 * constructor, which copies its arguments unchanged.
 */
package com.dorvarex.hamo.livingroom.event;

import tv.athena.core.sly.SlyMessage;

/**
 * A user with an entrance effect entered the room: rank is the user's top rank and
 * mutilLanguageKey the key of the effect text.
 */
public class ChatEntranceWaterEvent implements SlyMessage {
    public final long uid;
    public final long otherUid;
    public final String nickName;
    public final String title;
    public final long streamerUid;
    public final String streamerNickName;
    public final int entranceType;
    public final boolean hasCarLight;
    public final int rank;
    public final String mutilLanguageKey;

    /**
     * Parameters follow field order. The three uids are all long and the three names are all
     * String, so swapped arguments of the same type still compile.
     */
    public ChatEntranceWaterEvent(long uid, long otherUid, String nickName, String title, long streamerUid,
                                  String streamerNickName, int entranceType, boolean hasCarLight, int rank,
                                  String mutilLanguageKey) {
        this.uid = uid;
        this.otherUid = otherUid;
        this.nickName = nickName;
        this.title = title;
        this.streamerUid = streamerUid;
        this.streamerNickName = streamerNickName;
        this.entranceType = entranceType;
        this.hasCarLight = hasCarLight;
        this.rank = rank;
        this.mutilLanguageKey = mutilLanguageKey;
    }
}
