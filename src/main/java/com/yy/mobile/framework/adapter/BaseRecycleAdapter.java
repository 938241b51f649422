package com.yy.mobile.framework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T. Subclasses create BaseViewHolders; binding hands the
 * position to BaseViewHolder.initializeData, which reads the item from data.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public List<T> data = new ArrayList<>();
    protected Context context;
    protected OnItemClickLitener<T> mOnItemClickLitener;

    public BaseRecycleAdapter() {
    }

    public BaseRecycleAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list starts the adapter empty.
     */
    public BaseRecycleAdapter(Context context, List<T> data) {
        this.context = context;
        if (data != null) {
            this.data = data;
        }
    }

    /**
     * Takes list as the adapter's data (no copy) and redraws everything. A null list empties it.
     */
    public void setData(List<T> list) {
        data = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Appends list after the current items and notifies the inserted rows. A null or empty list
     * changes nothing.
     */
    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The held list may be one the caller cannot grow (setData keeps it as given).
        List<T> merged = new ArrayList<>(data == null ? new ArrayList<T>() : data);
        int start = merged.size();
        merged.addAll(list);
        data = merged;
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Removes every item and redraws.
     */
    public void clearData() {
        data = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * The item at position, or null when position is outside the data.
     */
    public T getDataAt(int position) {
        if (data == null || position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    /**
     * Stored for subclasses, which call it from their rows.
     */
    @SuppressWarnings("unchecked")
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.initializeData(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickLitener<T> {
        void onItemClick(View view, T item);
    }
}
