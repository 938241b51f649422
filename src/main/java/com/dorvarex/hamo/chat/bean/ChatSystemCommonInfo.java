/*
 * System notice; ChatMessageCollection keeps at most one, at the queue head.
 */
package com.dorvarex.hamo.chat.bean;

public class ChatSystemCommonInfo extends BaseChatInfo {

    public String nikeName = "";
    public String message;

    @Override
    public int getType() {
        return IChatInfo.TYPE_SYSTEM_NOTICE;
    }
}
