/*
 * Buffers chat items for the poller in one LinkedList capped at 200 entries. At most one system
 * notice is kept, at the head, and every other item is appended at the tail. addMessage stamps
 * each BaseChatInfo with a running position and raises a pending flag. fetchPendingMessages hands
 * out the queue once per raise, then returns null until the next addMessage or setPending.
 * addMessage and clear both lock on the queue itself.
 */
package com.dorvarex.hamo.chat.message;

import com.dorvarex.hamo.chat.bean.BaseChatInfo;
import com.dorvarex.hamo.chat.bean.IChatInfo;

import java.util.LinkedList;
import tv.athena.klog.api.KLog;

public class ChatMessageCollection {
    static String TAG = "ChatMessageCollection";
    /**
     * Eviction happens before insertion, so the queue never grows past 200. Example: 200 entries
     * with a notice at the head, and a text arrives; index 1 is removed, the text is appended, and
     * the size stays 200.
     */
    private static int MAX_SIZE = 200;//链表最大数量
    LinkedList<IChatInfo> messageQueue;
    /**
     * Raised by every addMessage that reaches the queue, even one whose notice is dropped. Lowered
     * by fetchPendingMessages or clear.
     */
    boolean hasPending;
    /**
     * Counts addMessage calls since construction or the last clear. The first message gets
     * position 1, and a dropped notice still uses up a number.
     */
    int realPositionCounter;

    public ChatMessageCollection() {
        messageQueue = new LinkedList<IChatInfo>();
        hasPending = false;
        realPositionCounter = 0;
    }

    /**
     * 接收消息
     */
    public void addMessage(IChatInfo chatInfo) {
        if (messageQueue == null) {
            KLog.info(TAG, "mMessageQueue is null");
            return;
        }

        hasPending = true;
        realPositionCounter++;
        if (chatInfo instanceof BaseChatInfo) {
            ((BaseChatInfo) chatInfo).setRealPosition(realPositionCounter);
        }
        synchronized (messageQueue) {
            // Eviction runs before the type check, so a dropped duplicate notice still costs the
            // oldest ordinary entry; a notice at the head is kept.
            if (messageQueue.size() >= MAX_SIZE) {
                if (messageQueue.getFirst().getType() == IChatInfo.TYPE_SYSTEM_NOTICE) {
                    messageQueue.remove(1);
                } else {
                    messageQueue.pollFirst();
                }
            }
            // Notices are never appended, so the head is the only place one can sit. A new notice
            // goes there only when the head is not already a notice, so later notices are dropped
            // rather than replacing the first.
            if (chatInfo.getType() == IChatInfo.TYPE_SYSTEM_NOTICE) {
                KLog.info(TAG, "receive systemMessage");
                if (messageQueue.size() > 0) {
                    if (messageQueue.get(0).getType() != IChatInfo.TYPE_SYSTEM_NOTICE) {
                        messageQueue.addFirst(chatInfo);
                    } else {
                        KLog.info(TAG, "receiveMessage mMessageQueue has added");
                    }
                } else {
                    messageQueue.addFirst(chatInfo);
                }
            } else {
                messageQueue.addLast(chatInfo);
            }
        }
    }

    /**
     * 标记为等待中
     */
    public void setPending() {
        hasPending = true;
    }

    /**
     * 如果处于等待中，返回消息，否则返回 null
     */
    public LinkedList<IChatInfo> fetchPendingMessages() {
        // Returns the live queue, not a copy, so receivers see later additions and evictions. The
        // null return tells ChannelDataManager there is nothing new.
        if (hasPending) {
            hasPending = false;
            return messageQueue;
        }

        return null;
    }

    public int getRealPositionCounter() {
        return realPositionCounter;
    }

    /**
     * Locks the same queue as addMessage. Resetting the counter makes positions restart at 1 after
     * a clear.
     */
    public void clear() {
        synchronized (messageQueue) {
            hasPending = false;
            realPositionCounter = 0;
            messageQueue.clear();
        }
    }
}
