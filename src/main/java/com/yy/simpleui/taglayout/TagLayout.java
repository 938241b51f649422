/*
 * Builds one child view per adapter item and keeps the selection as a set of adapter positions,
 * shared by the tap handler, the rebuild step and the select callback. setAdapter and the
 * adapter's data-changed callback both reset that set and call changeAdapter, which removes every
 * child and recreates them. A rebuild seeds the set from the adapter's pre-checked positions.
 * After that, each tap gives the click listener the first say before toggle flips the view and the
 * set together.
 */
package com.yy.simpleui.taglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Tags from a {@link TagAdapter}, laid out in rows. Tapping a tag tells the click listener, then
 * toggles its selection (views show it through setSelected); the select listener hears the whole
 * selected set after each change.
 */
public class TagLayout extends BaseTagLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    /**
     * Positions of selected tags, kept in step with each child's isSelected state by toggle.
     * Cleared before every rebuild.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        /** Return true to keep the tap from changing the selection. */
        boolean onTagClick(View view, int position, BaseTagLayout parent);
    }

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this);
        }
        // Cleared before the rebuild so positions from a previous adapter don't carry over.
        // changeAdapter then adds the new adapter's pre-checked positions.
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }


    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Old children go first so a rebuild never appends to them. With a null adapter the layout
        // is simply left empty.
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        // contains is called on this for every item, so the adapter must return a non-null set.
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            addView(tagView);
            if (preChecked.contains(i)) {
                mSelectedView.add(i);
            }
            tagView.setSelected(mSelectedView.contains(i));
            // A final copy of the loop index, because the anonymous listener can only capture
            // final locals.
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click listener runs before the toggle. When it returns true, the
                    // selection is left as it was and the select listener is not called.
                    if (mOnTagClickListener != null
                            && mOnTagClickListener.onTagClick(tagView, position, TagLayout.this)) {
                        return;
                    }
                    toggle(tagView, position);
                }
            });
        }
    }

    /**
     * Flips based on the view's current state and mirrors it in the set. For example, with {0}
     * selected, tapping position 2 gives {0, 2}, and tapping 0 after that gives {2}.
     */
    private void toggle(View tagView, int position) {
        if (tagView.isSelected()) {
            tagView.setSelected(false);
            mSelectedView.remove(position);
        } else {
            tagView.setSelected(true);
            mSelectedView.add(position);
        }
        if (mOnSelectListener != null) {
            // A copy is passed, so the listener can't change the internal set, and later taps
            // don't alter a set it still holds.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    @Override
    public void onChanged() {
        // Selections made by tapping are dropped here, and only the adapter's pre-checked
        // positions come back after the rebuild.
        mSelectedView.clear();
        changeAdapter();
    }
}
