package com.yy.simpleui.taglayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of a {@link TagLayout}: the data, one view per item, and which items start selected.
 */
public abstract class TagAdapter<T> {
    protected List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter() {
        mTagDatas = new ArrayList<>();
    }

    /** Replaces the data and redraws. The list is kept, not copied. */
    public void setData(List<T> datas) {
        mTagDatas = datas;
        notifyDataChanged();
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(BaseTagLayout parent, int position, T t);

    /** The positions to show selected when the tags are (re)built; redraws. */
    public void setSelectedList(int... positions) {
        mCheckedPosList.clear();
        if (positions != null) {
            for (int position : positions) {
                mCheckedPosList.add(position);
            }
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }
}
