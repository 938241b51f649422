/*
 * Contract for an edit field that caps its emoticon count and reports any input over the cap to a
 * listener.
 */
package com.fentezo.hagotv.liveroom.widget.chat;

public interface IEmoticonEditText {
    void setEmotionMaxNumber(int maxNumber, OnEmotionOverflowListener listener);

    int getEmotionMaxNumber();

    OnEmotionOverflowListener getOnEmotionOverflowListener();

    interface OnEmotionOverflowListener {
        void onOverflow(String overflowString);
    }
}
