/*
 * Raw-typed tag adapter that shows IgameSearch.HotWord entries in a BaseTagLayout. getView casts
 * each tag object and passes it to createTagView, which inflates item_tag and shows the word.
 */
package com.fentezo.hagotv.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentezo.hagotv.search.R;
import com.yy.igame.search.pojo.proto.nano.IgameSearch;
import com.yy.simpleui.taglayout.BaseTagLayout;
import com.yy.simpleui.taglayout.TagAdapter;

public class SearchTagAdapter extends TagAdapter {
    Context context;
    LayoutInflater inflater;

    @Override
    public View getView(BaseTagLayout baseTagLayout, int index, Object tagData) {
        // Every tag must be an IgameSearch.HotWord. Other objects fail the cast with
        // ClassCastException.
        return createTagView(baseTagLayout, index, (IgameSearch.HotWord) tagData);
    }

    public SearchTagAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public View createTagView(BaseTagLayout baseTagLayout, int index, IgameSearch.HotWord bean) {
        // Inflated with no parent, so the root layout params of item_tag are not applied to the
        // tag view.
        TextView tv = (TextView) inflater.inflate(R.layout.item_tag, null);
        tv.setText(bean.word);
        return tv;
    }
}
