/*
 * RecyclerView adapter for the search screen that chooses a view holder from each item's type
 * field. getItemViewType returns the stored BaseRecycleBean.type unchanged. onCreateViewHolder
 * maps the codes 1 to 10 to the holders listed in its switch and falls back to a default holder
 * for any other code. SearchActivity fills it with either the default list, the result rows or a
 * single type-1 message row.
 */
package com.fentezo.hagotv.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fentezo.hagotv.home.viewholder.SearchExceptionViewHolder;
import com.fentezo.hagotv.home.viewholder.SearchHistoryViewHolder;
import com.fentezo.hagotv.home.viewholder.SearchHotWordViewHolder;
import com.fentezo.hagotv.home.viewholder.SearchLiveViewHolder;
import com.fentezo.hagotv.home.viewholder.SearchUserViewHolder;
import com.fentezo.hagotv.search.R;
import com.fentezo.hagotv.search.viewholder.SearchAlbumHolder;
import com.fentezo.hagotv.search.viewholder.SearchEmptyHolder;
import com.fentezo.hagotv.search.viewholder.SearchResultHolder;
import com.yy.mobile.framework.adapter.BaseRecycleAdapter;
import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.adapter.BaseViewHolder;
import com.yy.mobile.framework.viewholder.DefaultReyclerViewHolder;
import com.yy.mobile.framework.viewholder.FeatureTitleHolder;
import com.yy.mobile.framework.viewholder.FeaturedRoomHolder;

public class SearchAdpater extends BaseRecycleAdapter<BaseRecycleBean<Object>> {

    /**
     * Empty nested interface; the view-type codes are plain int literals in the switch below.
     */
    public interface Type {
    }

    public SearchAdpater(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            // Type 1 is the one-row message the activity builds for empty, failed and
            // network-error results.
            case 1:
                holder = new SearchExceptionViewHolder(parent, this);
                break;
            case 2:
                holder = new SearchLiveViewHolder(parent, this);
                break;
            case 3:
                holder = new FeatureTitleHolder(parent);
                break;
            case 4:
                holder = new SearchHistoryViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_search_history, parent, false), this);
                break;
            case 5:
                holder = new SearchUserViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_search_network, parent, false), this);
                break;
            case 6:
                holder = new SearchHotWordViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_search_trend, parent, false), this);
                break;
            case 7:
                holder = new FeaturedRoomHolder(R.layout.item_featured_room_search, parent, this);
                // Rows of this type get a white item background on this screen.
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case 8:
                holder = new SearchEmptyHolder(parent);
                break;
            case 9:
                holder = new SearchAlbumHolder(parent, this);
                break;
            case 10:
                holder = new SearchResultHolder(parent, this);
                break;
            default:
                // An unknown type still gets a holder, so a row with an unexpected code renders as
                // a default view.
                holder = new DefaultReyclerViewHolder(parent.getContext());
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the row's own code, so the builder of the list decides which holder each row
        // gets.
        return data.get(position).type;
    }
}
