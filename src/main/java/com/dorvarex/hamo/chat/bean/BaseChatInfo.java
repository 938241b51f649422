/*
 * Shared base for chat items: stores the position ChatMessageCollection assigns, and defaults to a
 * null nickname and uid 0.
 */
package com.dorvarex.hamo.chat.bean;

public abstract class BaseChatInfo implements IChatInfo {

    private int mRealPosition;
    @Override
    public int getRealPosition() {
        return mRealPosition;
    }

    public void setRealPosition(int mRealPosition) {
        this.mRealPosition = mRealPosition;
    }

    @Override
    public String getNickName() {
        return null;
    }

    @Override
    public long getUid() {
        return 0;
    }
}
