/*
 * Shows live categories as tags, one TextView per category with the category name as its text. The
 * tag layout calls getView for each position, and getView hands the work to createView. addData
 * appends to the inherited tag list, creating it first if it is still null.
 */
package com.fentezo.hagotv.startbroadcast.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentezo.hagotv.startbroadcast.bean.LiveCategoryWrapper;
import com.yy.simpleui.taglayout.BaseTagLayout;
import com.yy.simpleui.taglayout.TagAdapter;

import java.util.List;

public class LiveCategoryAdapter extends TagAdapter<LiveCategoryWrapper> {

    LayoutInflater inflater;
    int layoutRes;

    public LiveCategoryAdapter(LayoutInflater inflater, int layoutRes) {
        this.inflater = inflater;
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(BaseTagLayout tagLayout, int position, LiveCategoryWrapper category) {
        return createView(tagLayout, position, category);
    }

    /**
     * Inflates with a null parent, so the layout's root view is not attached to the tag layout
     * when it is inflated. The category name from getLiveCategory() becomes the tag text.
     */
    public View createView(BaseTagLayout tagLayout, int position, LiveCategoryWrapper category) {
        TextView tag = (TextView) inflater.inflate(layoutRes, null);
        tag.setText(category.getLiveCategory().name);
        return tag;
    }

    /**
     * Appends the given categories after the current tags and redraws. A null or empty list
     * changes nothing.
     */
    public void addData(List<LiveCategoryWrapper> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        // The inherited list can still be null if no data was set before, so it is created on
        // first use.
        if (mTagDatas == null) {
            mTagDatas = new java.util.ArrayList<>();
        }
        mTagDatas.addAll(more);
        notifyDataChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made by the caller are seen by
     * the adapter.
     */
    public List<LiveCategoryWrapper> getTagDatas() {
        return mTagDatas;
    }
}
