package com.fentezo.hagotv.common.chatadapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvarex.hamo.chat.bean.IChatInfo;
import com.fentezo.hagotv.common.role.ChatInfoDiffCallback;

import tv.athena.auth.api.AuthManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListner onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private List<IChatInfo> chatInfos = new ArrayList<>();

    /**
     * One instance per adapter is reused, so the same object can be found and removed on the next
     * update.
     */
    private IChatInfo placeholder = new PlaceholderChatInfo();

    public void setOnItemClickListener(OnItemClickListner onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public int getItemCount() {
        return chatInfos != null ? chatInfos.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        IChatInfo info = getItem(position);
        if (info != null) {
            // The placeholder reports -1, so subclasses must handle that view type.
            return info.getType();
        }

        return 0;
    }

    public IChatInfo getItem(int position) {
        // Out-of-range positions give null, which getItemViewType maps to type 0.
        if (position < getItemCount() && position >= 0) {
            return chatInfos.get(position);
        }
        return null;
    }

    /**
     * Appends the placeholder to the caller's list and keeps that very list as the new data. The
     * caller must pass a mutable list and stop changing it. The return value tells whether the new
     * list holds a row that was not shown before the update.
     */
    public boolean updateChatInfos(List<IChatInfo> newChatInfos) {
        // The diff starts from the rows the list shows now, the placeholder included.
        List<IChatInfo> shown = new ArrayList<>(chatInfos);
        // The placeholder item is always kept at the end of the list.
        if (chatInfos.contains(placeholder)) {
            chatInfos.remove(placeholder);
        }
        newChatInfos.add(placeholder);

        // The true argument turns on move detection, so reordered items are dispatched as moves.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ChatInfoDiffCallback(shown, newChatInfos), true);
        diffResult.dispatchUpdatesTo(this);

        boolean newMessage = false;
        if (chatInfos != null && newChatInfos != null && !shown.containsAll(newChatInfos)) {
            newMessage = true;
        }
        chatInfos = newChatInfos;
        return newMessage;
    }

    public void bindClickListener(final RecyclerView.ViewHolder viewHolder) {
        // The handler reads the item from itemView's tag, so subclasses must set the tag when
        // binding.
        viewHolder.itemView.setOnClickListener(view -> onItemViewClick(view));
    }

    private void onItemViewClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick((IChatInfo) view.getTag());
        }
    }

    public void bindLongClickListener(final RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setOnLongClickListener(view -> onItemViewLongClick(view));
    }

    private boolean onItemViewLongClick(View view) {
        // Long clicks on the current user's own messages reach no listener. The event is consumed,
        // returning true, either way.
        if (onItemLongClickListener != null && ((IChatInfo) view.getTag()).getUid() != AuthManager.getCurrentUid()) {
            onItemLongClickListener.onLongClick((IChatInfo) view.getTag());
        }
        return true;
    }

    public List<IChatInfo> getChatInfos() {
        return chatInfos;
    }

    public interface OnItemClickListner {

        void onItemClick(IChatInfo chatInfo);
    }

    public interface OnItemLongClickListener {

        void onLongClick(IChatInfo chatInfo);
    }
}
