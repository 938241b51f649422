/*
 * Chat entry whose view type is always -1, marking the placeholder row.
 */
package com.fentezo.hagotv.common.chatadapter;

import com.dorvarex.hamo.chat.bean.BaseChatInfo;

public class PlaceholderChatInfo extends BaseChatInfo {

    @Override
    public int getType() {
        return -1;
    }
}
