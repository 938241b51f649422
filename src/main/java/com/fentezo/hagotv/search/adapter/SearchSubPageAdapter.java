/*
 * Narrower RecyclerView adapter that reads each item's type the same way SearchAdpater does. It
 * builds a real holder only for type 5, a SearchUserViewHolder inflated from
 * home_item_search_network, and gives every other type a DefaultReyclerViewHolder.
 */
package com.fentezo.hagotv.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fentezo.hagotv.home.viewholder.SearchUserViewHolder;
import com.fentezo.hagotv.search.R;
import com.yy.mobile.framework.adapter.BaseRecycleAdapter;
import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.adapter.BaseViewHolder;
import com.yy.mobile.framework.viewholder.DefaultReyclerViewHolder;

public class SearchSubPageAdapter extends BaseRecycleAdapter<BaseRecycleBean<Object>> {

    public interface Type {
    }

    public SearchSubPageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 5 is the same user-row code that SearchAdpater uses, so rows built for one adapter
        // also render here.
        switch (viewType) {
            case 5:
                return new SearchUserViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_search_network, parent, false), this);
            default:
                break;
        }
        return new DefaultReyclerViewHolder(parent.getContext());
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }
}
