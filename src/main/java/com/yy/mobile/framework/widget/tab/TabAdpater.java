/*
 * Supplies tab views to a TabContainer. It holds the TabItem list, builds a view for each item
 * from its type, fills that view with the item's data, and counts how many items of each type it
 * holds. A caller creates a view with onCreateView and then passes the same view and position to
 * bindData, which fills it only when the view's class matches the item's type. setData and addData
 * both keep the per-type counts in step with the list.
 */
package com.yy.mobile.framework.widget.tab;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class TabAdpater {

    private ArrayList<TabItem> mDatas = new ArrayList<>();

    /**
     * Maps an item type to the number of items of that type; a missing key means zero.
     */
    private SparseArray<Integer> mTypeCounts = new SparseArray<>();

    public int getCount() {
        return mDatas.size();
    }

    public int getItemViewTypeCount(int type) {
        Integer count = mTypeCounts.get(type);
        if (count == null) {
            return 0;
        }

        return count;
    }

    /**
     * i must be a valid position, because getItem returns null otherwise and the item's type is
     * read directly. A type with no case gets a plain empty View.
     */
    public View onCreateView(@NotNull TabContainer parent, int i) {
        TabItem tabItem = getItem(i);
        View view;
        switch (tabItem.type) {
            case TabItem.Type.TYPE_TAB_IMAGE:
                view = new TabImageView(parent.getContext());
                break;
            case TabItem.Type.TYPE_TAB_FOLLOW_TAB:
                view = new FollowTabTextView(parent.getContext());
                break;
            case TabItem.Type.TYPE_TAB_TEXT:
                view = new TabTextView(parent.getContext());
                break;
            default:
                view = new View(parent.getContext());
                break;
        }

        // Layout params are applied only when the item provides them.
        if (tabItem.params != null) {
            view.setLayoutParams(tabItem.params);
        }
        return view;
    }

    public void setData(ArrayList<TabItem> datas) {
        // A null argument becomes an empty list, so getCount and getItem never see null. The given
        // list itself is kept, not copied.
        mDatas = datas != null ? datas : new ArrayList<TabItem>();
        mTypeCounts.clear();
        if (datas != null) {
            int count = datas.size();
            // Counts are rebuilt from scratch. For example, types [2, 2, 0] give counts {2→2,
            // 0→1}.
            for (int i = 0; i < count; i++) {
                int type = mDatas.get(i).type;
                Integer countType = mTypeCounts.get(type);
                if (countType == null) {
                    mTypeCounts.put(type, 1);
                } else {
                    mTypeCounts.put(type, countType + 1);
                }
            }
        }
    }

    public void addData(TabItem item) {
        // Null items are ignored, so the list and the counts stay aligned.
        if (item == null) {
            return;
        }
        mDatas.add(item);

        Integer integer = mTypeCounts.get(item.type);
        if (integer == null) {
            mTypeCounts.put(item.type, 1);

        } else {
            mTypeCounts.put(item.type, integer + 1);
        }
    }

    public TabItem getItem(int i) {
        if (i >= 0 && i < mDatas.size()) {
            return mDatas.get(i);
        }
        return null;
    }

    /**
     * The instanceof checks let a view of the wrong class pass through without a
     * ClassCastException; such a view is left unchanged.
     */
    public void bindData(@NotNull View v, int pos) {
        TabItem tabItem = getItem(pos);
        switch (tabItem.type) {
            case TabItem.Type.TYPE_TAB_TEXT:
                if (v instanceof TabTextView) {
                    ((TabTextView) v).setData(tabItem);
                }
                break;
            case TabItem.Type.TYPE_TAB_FOLLOW_TAB:
                if (v instanceof FollowTabTextView) {
                    ((FollowTabTextView) v).setData(tabItem);
                }
                break;
            case TabItem.Type.TYPE_TAB_IMAGE:
                if (v instanceof TabImageView) {
                    ((TabImageView) v).setData(tabItem);
                }
                break;
            default:
                break;
        }
    }

    public void onDestoryView(TabContainer parent, View v, int pos) {
    }
}
