/*
 * Generic message carrying only text, reported as type 5.
 */
package com.dorvarex.hamo.chat.bean;

public class ChatNomalInfo extends BaseChatInfo {

    public String message;

    @Override
    public int getType() {
        return IChatInfo.TYPE_NOMAL;
    }
}
