/*
 * Tag adapter that renders SearchHistory entries as TextViews in a BaseTagLayout. getView hands
 * each entry to createTagView, which inflates item_tag and shows the entry's text, and clearTags
 * empties the inherited tag list and notifies the layout.
 */
package com.fentezo.hagotv.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentezo.hagotv.framework.database.SearchHistory;
import com.fentezo.hagotv.search.R;
import com.yy.simpleui.taglayout.BaseTagLayout;
import com.yy.simpleui.taglayout.TagAdapter;

public class HistoryTagAdapter extends TagAdapter<SearchHistory> {
    Context context;
    LayoutInflater inflater;

    @Override
    public View getView(BaseTagLayout baseTagLayout, int index, SearchHistory tagData) {
        return createTagView(baseTagLayout, index, tagData);
    }

    public HistoryTagAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public View createTagView(BaseTagLayout baseTagLayout, int index, SearchHistory bean) {
        // Inflated with no parent, so the root layout params of item_tag are not applied.
        TextView tv = (TextView) inflater.inflate(R.layout.item_tag, null);
        tv.setText(bean.text);
        return tv;
    }

    public void clearTags() {
        // Does nothing when no tag data has been set.
        if (mTagDatas != null) {
            mTagDatas.clear();
            notifyDataChanged();
        }
    }
}
