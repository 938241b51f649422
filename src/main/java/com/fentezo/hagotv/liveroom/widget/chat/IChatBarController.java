package com.fentezo.hagotv.liveroom.widget.chat;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

public interface IChatBarController {
    /**
     * 发送房间消息
     * @param context context
     * @param msg 发送消息内容
     * @param edit 输入框
     * @param result 发送结果，用 boolean[] 返回
     * @param msgType 消息类型
     * @return 发送情况
     */
    boolean sendMsg(Context context, String msg, @Nullable TextView edit, boolean[] result, String msgType);
    /**
     * Called by the chat bar only after sendMsg returns true, once its text has been cleared.
     */
    void removeChatBarAndIME();
    void onDialogDismiss();
    void onTextChange(CharSequence text);
}
