/*
 * Text message with a props map attached. It reports type 6 (TYPE_TEXT_MEDAL) and returns its own
 * uid and nickname fields.
 */
package com.dorvarex.hamo.chat.bean;

import java.util.HashMap;

public class ChatMedalMessageInfo extends BaseChatInfo {
    public long uid;
    public String nickName;
    public long topSid;
    public long sid;
    public long millisecond;
    public String message;
    public HashMap<Long, String> props ;

    @Override
    public int getType() {
        return IChatInfo.TYPE_TEXT_MEDAL;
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
