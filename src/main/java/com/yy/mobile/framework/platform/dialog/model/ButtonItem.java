package com.yy.mobile.framework.platform.dialog.model;

/**
 * One row of a CommonBottomDialog: its label and what a tap does.
 */
public class ButtonItem {

    private final String text;
    private final OnClickListener listener;

    public ButtonItem(String text, OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public OnClickListener getListener() {
        return listener;
    }

    public interface OnClickListener {
        void onClick();
    }
}
