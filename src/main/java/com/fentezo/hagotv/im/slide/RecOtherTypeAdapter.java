/*
 * RecyclerView adapter that shows conversation items as swipeable rows and passes row deletes and
 * clicks to one outside listener. Rows are SwipeItemViewHolders built in createItemHolder and
 * filled in bindItemHolder, and the RecyclerView callbacks only delegate to these two. The item
 * list is protected, so subclasses can change how items are added and ordered.
 */
package com.fentezo.hagotv.im.slide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fentezo.hagotv.im.bean.ConversationItem;

import java.util.ArrayList;
import java.util.List;

public class RecOtherTypeAdapter extends RecyclerView.Adapter {

    public interface ItemListener {
        void onDeleted(int position, ConversationItem conversationItem);

        void onItemClick(int position, ConversationItem conversationItem);
    }

    private LayoutInflater inflater;
    private ItemListener itemListener;
    /**
     * setItems stores the caller's list without copying it, so later changes to that list reach
     * this adapter.
     */
    protected List<ConversationItem> items = new ArrayList<>();
    private Context context;

    public RecOtherTypeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public RecOtherTypeAdapter setItemListener(ItemListener listener) {
        this.itemListener = listener;
        return this;
    }

    /**
     * Appending is an insert at the current end, so a subclass that overrides insertItems changes
     * this method too.
     */
    public RecOtherTypeAdapter appendItems(List<ConversationItem> items) {
        return insertItems(items, this.items.size());
    }

    public RecOtherTypeAdapter setItems(List<ConversationItem> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }

        return this;
    }

    public RecOtherTypeAdapter insertItems(List<ConversationItem> items, int insertPosition) {
        if (items == null || items.isEmpty()) {
            return this;
        }

        // Positions from 0 to size inclusive are accepted, and size means append. Out-of-range
        // positions are dropped silently.
        if (insertPosition < 0 || insertPosition > this.items.size()) {
            return this;
        }

        this.items.addAll(insertPosition, items);
        notifyItemRangeInserted(insertPosition, items.size());
        return this;
    }

    @NonNull
    public SwipeItemViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder's listener reads itemListener on every event, so a listener set after rows
        // already exist still receives their events.
        return new SwipeItemViewHolder(parent).setListener(new ItemListener() {
            @Override
            public void onDeleted(int position, ConversationItem conversationItem) {
                if (itemListener != null) {
                    itemListener.onDeleted(position, conversationItem);
                }
            }

            @Override
            public void onItemClick(int position, ConversationItem conversationItem) {
                if (itemListener != null) {
                    itemListener.onItemClick(position, conversationItem);
                }
            }
        });
    }

    public void bindItemHolder(SwipeItemViewHolder vh, int position) {
        vh.bindItem(items.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((SwipeItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each id equals its position, so a row's id changes when items shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
