/*
 * Polls the owning manager's message collection on the main looper every 500 ms and passes
 * whatever is pending to dispatchChatMessageList. The first poll runs 500 ms after construction,
 * each run schedules the next, and destroy ends the chain.
 */
package com.dorvarex.hamo.chat.message;

import android.os.Handler;
import android.os.Looper;

import com.dorvarex.hamo.chat.ChannelDataManager;
import tv.athena.klog.api.KLog;

public class ChatMessageController {
    static String TAG = "ChannelChatMessageController";
    private static int DELAY_MS = 500;
    ChannelDataManager manager;
    Handler handler;
    Runnable pollRunnable;
    boolean isDestroy = false;

    public ChatMessageController(ChannelDataManager manager) {
        this.manager = manager;
        handler = new Handler(Looper.getMainLooper());

        pollRunnable = new Runnable() {
            @Override
            public void run() {
                pollMessages();
            }
        };

        handler.postDelayed(pollRunnable, DELAY_MS);
    }

    private void pollMessages() {
        if(isDestroy){
            KLog.info(TAG, "isDestroy");
            return;
        }
        // The next poll is queued before dispatching, so the 500 ms interval is measured from the
        // start of this run rather than from the end of listener work.
        handler.postDelayed(pollRunnable, DELAY_MS);
        if (manager != null) {
            manager.dispatchChatMessageList(manager.getChatMessageCollection().fetchPendingMessages());
        }
    }

    public void destroy() {
        // The flag makes any poll still queued return without dispatching or rescheduling. The
        // controller has no way to start again once destroyed.
        isDestroy = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(pollRunnable);
        }
        manager = null;
        handler = null;
        pollRunnable = null;
    }

}
