/*
 * Receives chat updates from ChannelDataManager: the buffered message list and a user count.
 */
package com.dorvarex.hamo.chat;

import com.dorvarex.hamo.chat.bean.IChatInfo;

import java.util.LinkedList;

public interface IChannelDataListener {

    void setChatUserCount(long userAmnout);

    void setChatMessageList(LinkedList<IChatInfo> list);

}
