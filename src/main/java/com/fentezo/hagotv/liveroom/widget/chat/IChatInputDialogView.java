/*
 * Lets the chat bar measure and close its host window.
 */
package com.fentezo.hagotv.liveroom.widget.chat;

import android.view.View;

/**
 * 房间聊天条界面
 */

public interface IChatInputDialogView {
    View getDecorView();

    void hideDialog();
}
