/*
 * Chat item whose type is whatever the caller stores in mType, rather than a fixed value.
 */
package com.dorvarex.hamo.chat.bean;

import java.util.HashMap;

public class ChatExtendInfo extends BaseChatInfo {
    public HashMap<Long ,String> mInfoMap;
    public long mTopSid;
    public int mType;
    public Object mExtendData;

    @Override
    public int getType() {
        return mType;
    }
}
