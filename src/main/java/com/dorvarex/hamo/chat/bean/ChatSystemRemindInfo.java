/*
 * System reminder carrying a display colour string alongside its message text.
 */
package com.dorvarex.hamo.chat.bean;

public class ChatSystemRemindInfo extends BaseChatInfo {

    public String nikeName = "";
    public String message;
    public String msgColor = "#fea800";

    @Override
    public int getType() {
        return IChatInfo.TYPE_SYSTEM_REMIND;
    }
}
