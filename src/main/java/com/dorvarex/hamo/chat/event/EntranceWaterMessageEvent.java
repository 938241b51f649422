package com.dorvarex.hamo.chat.event;

import com.dorvarex.hamo.chat.message2.ChatMessage2;

/**
 * Entrance notice for the public screen: who entered (or the first of count users entering
 * together) the room titled title of streamerNickName. It travels as a ChatMessage2, whose fields
 * carry it: senderName the room title, content the nickname, timestamp the count, extra the
 * streamer's nickname, msgId the entering uid and fromSelf the privilege flag.
 */
public class EntranceWaterMessageEvent extends ChatMessage2 {

    /**
     * Merged entrance of count ordinary users, named after the first of them.
     */
    public EntranceWaterMessageEvent(String title, String nickName, long count, String streamerNickName) {
        super(title, nickName, count, streamerNickName);
    }

    /**
     * Single entrance of uid enterUid; privileged users get the medal style.
     */
    public EntranceWaterMessageEvent(String title, String nickName, long count, String streamerNickName,
                                     long enterUid, boolean isPrivilegeUser) {
        super(title, nickName, count, streamerNickName, enterUid, isPrivilegeUser);
    }
}
