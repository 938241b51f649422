/*
 * Holds one channel's chat state and passes it on to registered listeners. init creates the
 * listener list and three parts. A ChatMessageCollection buffers incoming messages. A
 * ChatMessageController polls that buffer on the main thread and calls dispatchChatMessageList. An
 * EntranceChannelWaterCollection turns entrance reports into events. Chat flows from
 * addChatMessage into the collection, and the controller later pushes the whole buffered list to
 * every listener. Before init every call does nothing beyond logging, because the fields are still
 * null. After onDestroy, new messages and entrances are ignored.
 */
package com.dorvarex.hamo.chat;

import com.dorvarex.hamo.chat.bean.IChatInfo;
import com.dorvarex.hamo.chat.message.ChatMessageCollection;
import com.dorvarex.hamo.chat.message.ChatMessageController;
import com.dorvarex.hamo.chat.message.EntranceChannelWaterCollection;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import tv.athena.klog.api.KLog;

public class ChannelDataManager {

    private static String TAG= "ChannelDataManager";
    /**
     * Created only by init, so before init addListener and both dispatch methods do nothing.
     * onDestroy empties this list but keeps it, so listeners can still be added afterwards.
     */
    private List<IChannelDataListener> listeners;

    //聊天消息
    private ChatMessageController messageController;
    private ChatMessageCollection chatMessageCollection;
    private EntranceChannelWaterCollection entranceWaterCollection;

    public ChatMessageCollection getChatMessageCollection() {
        return chatMessageCollection;
    }

    /**
     * Building the controller also starts its polling, with the first poll 500 ms after this call.
     */
    public void init() {
        KLog.info(TAG, "default ChannelSdkDataManager this = " + hashCode());
        listeners = new ArrayList<IChannelDataListener>();
        messageController = new ChatMessageController(this);
        chatMessageCollection = new ChatMessageCollection();
        entranceWaterCollection = new EntranceChannelWaterCollection();
    }

    /**
     * Stops the controller first, so its poll, which reads getChatMessageCollection, ends before
     * the collection is cleared and set to null.
     */
    public void onDestroy() {
        KLog.info(TAG, "onDestroy this = " + hashCode());
        if (messageController != null) {
            messageController.destroy();
        }
        if(chatMessageCollection != null){
            chatMessageCollection.clear();
        }
        if(entranceWaterCollection != null){
            entranceWaterCollection.stop();
        }
        removeAllListeners();
        chatMessageCollection = null;
        messageController = null;
        entranceWaterCollection = null;
    }

    /**
     * Registering the same listener twice is ignored, since contains is checked first.
     */
    public void addListener(IChannelDataListener listener) {
        if (listeners != null && !listeners.contains(listener)) {
            KLog.info(TAG, "add listener = " + listener.toString());
            listeners.add(listener);
        }
    }

    public void removeListener(IChannelDataListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            KLog.info(TAG, "remove listener = " + listener.toString());
            listeners.remove(listener);
        }
    }

    private void removeAllListeners() {
        if (listeners != null) {
            KLog.info(TAG, "removeAllChannelDataListener");
            listeners.clear();
        }
    }


    /**
     * The controller calls this on every poll with fetchPendingMessages, which is null when
     * nothing arrived since the last call, so idle polls end in the log branch. Every listener
     * gets the same list instance, which is the collection's live queue.
     */
    public void dispatchChatMessageList(final LinkedList<IChatInfo> list) {
        if (list != null && !list.isEmpty()
            && listeners != null) {
                for (int i = 0; i < listeners.size(); i++) {
                    IChannelDataListener listener = listeners.get(i);
                    listener.setChatMessageList(list);
                }
                KLog.info(TAG, "setChatMessageList size = " + listeners.size());
        } else {
            KLog.info(TAG, "setChatMessageList something mChannelDatalisteners.size = " + (listeners != null ? listeners.size() : -1));
        }
    }



    /**
     * Hands the value unchanged to each listener in registration order.
     */
    public void dispatchChatUserCount(long rankAmount) {
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                IChannelDataListener listener = listeners.get(i);
                listener.setChatUserCount(rankAmount);
            }
        } else {
            KLog.info(TAG, "setChatUserCount something mChannelDatalisteners.size = " + (listeners != null ? listeners.size() : -1));
        }
    }


    /**
     * Messages are kept only between init and onDestroy. Before init the listener list is null,
     * and after onDestroy the collection is null; in both cases the message is dropped without
     * being queued.
     */
    public void addChatMessage(IChatInfo info) {
        if (info != null) {
            KLog.info(TAG, "setChatMessage mChatMessageCollection =" + chatMessageCollection);
            if (info != null && listeners != null && chatMessageCollection != null) {
                chatMessageCollection.addMessage(info);
            }
        }
    }

    /**
     * Forwards to the entrance collection with isPrivilegeUserEnter fixed to false. Entrances
     * reported here therefore never take the immediate privileged path: unless filtered, each
     * becomes the local user's one-off notice or joins the five-second merged batch.
     */
    public void addEntranceWater(long uId, long otherUid, String nickNmae, String title, long streamerUid, String streamerNickName, int entranceType, boolean hasCarLight, int carLightLevel, String carLightName, boolean code, int comboHits, int props_id, String sender_nickname, String expend, String recver_nickname, boolean handle_data) {
        if (entranceWaterCollection != null) {
            entranceWaterCollection.addEntrance(uId, otherUid, nickNmae, title, streamerUid, streamerNickName, entranceType, hasCarLight, carLightLevel, carLightName, false, code, comboHits, props_id, sender_nickname, expend, recver_nickname, handle_data);
        }
    }
}
