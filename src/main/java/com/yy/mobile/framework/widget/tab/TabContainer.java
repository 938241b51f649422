package com.yy.mobile.framework.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tabs built by a TabAdpater. Tapping a tab selects it and reports the tap;
 * setSelectTab selects without a tap. lastSelectTab is -1 until a tab is selected.
 */
public class TabContainer extends LinearLayout {

    private TabAdpater mAdapter;
    private OnItemListener mListener;
    private int lastSelectTab = -1;

    public TabContainer(Context context) {
        this(context, null);
    }

    public TabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces all tabs with one view per adapter item, created and bound by the adapter.
     */
    public void setAdpater(TabAdpater adapter) {
        if (mAdapter != null) {
            for (int i = 0; i < getChildCount(); i++) {
                mAdapter.onDestoryView(this, getChildAt(i), i);
            }
        }
        removeAllViews();
        lastSelectTab = -1;
        mAdapter = adapter;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = adapter.onCreateView(this, i);
            adapter.bindData(view, i);
            final int position = i;
            view.setOnClickListener(v -> {
                setSelectTab(position);
                if (mListener != null) {
                    mListener.onTabClick(position);
                }
            });
            addView(view);
        }
    }

    public TabAdpater getAdpater() {
        return mAdapter;
    }

    public void setOnItemClickListener(OnItemListener listener) {
        mListener = listener;
    }

    /**
     * Marks the tab at pos selected and the others unselected, then tells the listener; the
     * flag is true for the first selection since the tabs were built. An index outside the tabs
     * is ignored.
     */
    public void setSelectTab(int pos) {
        if (pos < 0 || pos >= getChildCount()) {
            return;
        }
        boolean first = lastSelectTab == -1;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == pos);
        }
        lastSelectTab = pos;
        if (mListener != null) {
            mListener.onTabSelect(pos, first);
        }
    }

    public int getLastSelectTab() {
        return lastSelectTab;
    }

    public interface OnItemListener {
        void onTabSelect(int pos, boolean first);

        void onTabClick(int pos);
    }
}
