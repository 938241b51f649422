/*
 * DiffUtil callback comparing two lists of chat items, where a null list counts as empty. Two
 * items are the same item only when they are the same object, and their contents match when the
 * old item's equals says so.
 */
package com.fentezo.hagotv.common.role;

import android.support.v7.util.DiffUtil;

import com.dorvarex.hamo.chat.bean.IChatInfo;

import java.util.List;

public class ChatInfoDiffCallback extends DiffUtil.Callback {
    private List<IChatInfo> oldList;
    private List<IChatInfo> newList;

    public ChatInfoDiffCallback(List<IChatInfo> oldList, List<IChatInfo> newList){
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList != null ? oldList.size(): 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size(): 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        IChatInfo oldChatInfo = oldList.get(oldItemPosition);
        IChatInfo newChatInfo = newList.get(newItemPosition);
        // Reference comparison: an equal but newly created object counts as a different item.
        return oldChatInfo == newChatInfo;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        IChatInfo oldChatInfo = oldList.get(oldItemPosition);
        IChatInfo newChatInfo = newList.get(newItemPosition);
        // A null old entry never matches, even a null new entry, so it is reported as changed.
        if (oldChatInfo != null) {
            return oldChatInfo.equals(newChatInfo);
        } else {
            return false;
        }
    }
}
