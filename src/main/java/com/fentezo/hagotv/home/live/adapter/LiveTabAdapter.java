/*
 * Paged adapter for the live tab, where each item is a LiveTabBean whose viewType picks the
 * holder: banner, category row, hot title, hot item, or a default holder for anything else.
 * getItemViewType reads that field and createItemHolder builds the matching holder; three of them
 * also get the adapter so they can read items themselves. onBindViewHolder only passes the
 * position to the holder's initializeData, which pulls its own data. getItem and getLiveItem check
 * the position and return null when it is out of range.
 */
package com.fentezo.hagotv.home.live.adapter;

import android.arch.paging.PagedListAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentezo.hagotv.home.R;
import com.fentezo.hagotv.home.live.holder.BannerHolder;
import com.fentezo.hagotv.home.live.holder.CategoryGalleryHolder;
import com.fentezo.hagotv.home.live.holder.HotItemHolder;
import com.fentezo.hagotv.home.live.viewmodel.LiveTabBean;
import com.yy.mobile.framework.adapter.BaseViewHolder;
import com.yy.mobile.framework.viewholder.DefaultReyclerViewHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LiveTabAdapter extends PagedListAdapter {
    @android.support.annotation.Nullable
    @Override
    public Object getItem(int position) {
        return getLiveItem(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    protected LiveTabAdapter() {
        // Items count as the same only when they are the same object, and their contents match
        // when equals says so. A reloaded list of new but equal objects is therefore diffed as
        // removed and inserted items.
        super(new DiffUtil.ItemCallback<Object>() {
            @Override
            public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                return oldItem == newItem;
            }

            @Override
            public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    // Marks the item view types returned by getItemViewType
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface LiveTabItemType {
    }

    public BaseViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        // Example: a bean with viewType 2 gets a TitleHolder from item_hot_title, while -1,
        // returned for a null item, falls to the default holder.
        switch (i) {
            // banner
            case 0:
                return new BannerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_banner, viewGroup, false), this);
            // category row
            case 1: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
                return new CategoryGalleryHolder(view, this);
            }
            // hot section title
            case 2: {
                return new TitleHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hot_title, viewGroup, false));
            }
            // hot item
            case 3: {
                return new HotItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hotview, viewGroup, false), this);
            }
            default: {
                return new DefaultReyclerViewHolder(viewGroup.getContext());
            }
        }
    }

    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull RecyclerView.ViewHolder n, int i) {
        // Holders that are not BaseViewHolder get no data on bind.
        if (n instanceof BaseViewHolder) {
            ((BaseViewHolder) n).initializeData(i);
        }
    }

    @Override
    public int getItemViewType(int i) {
        LiveTabBean item = getLiveItem(i);
        if (item != null) {
            return item.viewType;
        }
        // -1 covers an out-of-range position and a null item, and createItemHolder maps it to the
        // default holder.
        return -1;
    }

    @Nullable
    public LiveTabBean getLiveItem(int position) {
        // The range check keeps super.getItem from getting a bad index; the cast assumes every
        // item in the list is a LiveTabBean.
        if (position >= 0 && position < getItemCount()) {
            return (LiveTabBean) super.getItem(position);
        }
        return null;
    }

    class TitleHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView textView;
        @BindView(R.id.iv)
        ImageView imageView;

        TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The title row sets nothing per position, so it shows only what its inflated layout
         * holds.
         */
        @Override
        public void initializeData(int position) {

        }
    }
}
