/*
 * Gives DiffUtil two chat lists to compare. setLists must be called before a diff runs, and a null
 * list counts as empty when sizes are read.
 */
package com.dorvarex.hamo.chat.diff;

import android.support.v7.util.DiffUtil;

import com.dorvarex.hamo.chat.bean.IChatInfo;

import java.util.List;

public class ChatDiffCallback extends DiffUtil.Callback {

    private List<IChatInfo> oldList, newList;

    public void setLists(List<IChatInfo> oldList, List<IChatInfo> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return null == oldList ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return null == newList ? 0 : newList.size();
    }

    /**
     * Compares identity, not equals. An entry matches only when both lists hold the very same
     * object, so a rebuilt list of equal copies reports every row as removed and inserted.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // 具体使用要看oldList/newList里面对象的类型是否有唯一的key
        return oldList.get(oldItemPosition) == newList.get(newItemPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // 此方法在oldItemPosition的key和newItemPosition的key相同时才会执行
        // 具体使用要看oldList/newList里面对象的类型是具有key之外的字段，以便判断内容是否相同
        IChatInfo chatInfo = oldList.get(oldItemPosition);
        IChatInfo chatInfoNew = newList.get(newItemPosition);
        // A null old entry counts as changed. Otherwise the entry's own equals decides, and it may
        // be passed a null new entry.
        if (null != chatInfo) {
            return chatInfo.equals(chatInfoNew);
        }
        return false;
    }
}
