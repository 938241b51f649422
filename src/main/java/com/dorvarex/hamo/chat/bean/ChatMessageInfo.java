/*
 * Plain text chat message of type 0 (TYPE_TEXT) that returns its own uid and nickname fields.
 */
package com.dorvarex.hamo.chat.bean;

public class ChatMessageInfo extends BaseChatInfo {
    public long uid;
    public String nickName;
    public long topSid;
    public long sid;
    public long millisecond;
    public String message;

    @Override
    public int getType() {
        return IChatInfo.TYPE_TEXT;
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public String getNickName() {
        return nickName;
    }
}
