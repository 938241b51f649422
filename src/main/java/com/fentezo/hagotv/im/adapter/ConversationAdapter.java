/*
 * Keeps the conversation list ordered newest first. Every add, replace or single-item update sorts
 * the whole list again by the timestamp saved in each conversation's extra data, then redraws
 * every row. Conversations whose extra cannot be read sort to the end.
 */
package com.fentezo.hagotv.im.adapter;

import android.content.Context;

import com.fentezo.hagotv.im.bean.ConversationExtraHelper;
import com.fentezo.hagotv.im.bean.ConversationItem;
import com.fentezo.hagotv.im.slide.RecOtherTypeAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConversationAdapter extends RecOtherTypeAdapter {

    public ConversationAdapter(Context context) {
        super(context);
    }

    /**
     * Matches items by target id and copies only the conversation object into the first match. If
     * no item matches, the list is still sorted and redrawn.
     */
    public void updateItem(ConversationItem conversationItem) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            ConversationItem item = items.get(i);
            if (item.conversation.getTarget().getId() == conversationItem.conversation.getTarget().getId()) {
                item.conversation = conversationItem.conversation;
                break;
            }
        }
        sortItems();
        notifyDataSetChanged();
    }

    /**
     * The position argument is ignored. Items are appended, and the sort decides where each one
     * lands, so the whole list is redrawn rather than a range insert being announced.
     */
    @Override
    public RecOtherTypeAdapter insertItems(List<ConversationItem> items, int insertPosition) {
        if (items == null || items.isEmpty()) {
            return this;
        }

        this.items.addAll(items);
        sortItems();
        notifyDataSetChanged();
        return this;
    }

    @Override
    public RecOtherTypeAdapter setItems(List<ConversationItem> items) {
        if (items != null) {
            this.items = items;
            sortItems();
            notifyDataSetChanged();
        }

        return this;
    }

    private void sortItems() {
        Collections.sort(items, new Comparator<ConversationItem>() {
            @Override
            public int compare(ConversationItem o1, ConversationItem o2) {
                return compareByTime(o1, o2);
            }

            public int compareByTime(ConversationItem o1, ConversationItem o2) {
                ConversationExtraHelper.ExtraInfo item1 = ConversationExtraHelper.instance.parseExtra(o1.conversation);
                ConversationExtraHelper.ExtraInfo item2 = ConversationExtraHelper.instance.parseExtra(o2.conversation);

                // Conversations without readable extra data go last. Two of them compare equal and
                // keep their order, because Collections.sort is stable.
                if (item1 == null && item2 == null) return 0;
                if (item1 == null) return 1;
                if (item2 == null) return -1;

                // The arguments are swapped to sort in descending order: timestamps 300 and 100
                // give a negative result, so 300 comes first.
                return Long.compare(item2.timestamp, item1.timestamp);
            }
        });
    }
}
