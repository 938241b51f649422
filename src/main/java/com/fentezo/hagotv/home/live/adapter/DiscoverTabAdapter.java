/*
 * Paged recycler adapter for the discover tab. Each DiscoverInfo item carries its own viewType,
 * which getItemViewType returns and createHolder maps to a holder. Type 2 gives a banner, types 3
 * and 5 both give a category holder with the same layout, type 8 gives a platform banner, and any
 * other value gives a default holder. Holders receive this adapter and are bound through
 * initializeData(position). All item access goes through getDiscoverInfo, which returns null
 * outside the list range.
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

import com.fentezo.hagotv.framework.bean.DiscoverInfo;
import com.fentezo.hagotv.home.R;
import com.fentezo.hagotv.home.R2;
import com.fentezo.hagotv.home.live.holder.BannerHolder;
import com.fentezo.hagotv.home.live.holder.DiscoverCategoryHolder;
import com.fentezo.hagotv.home.live.holder.PlatformListBannerHolder;
import com.yy.mobile.framework.adapter.BaseViewHolder;
import com.yy.mobile.framework.viewholder.DefaultReyclerViewHolder;
import tv.athena.klog.api.KLog;

public class DiscoverTabAdapter extends PagedListAdapter {


    @Nullable
    @Override
    public Object getItem(int i) {
        // Makes item lookup public and routes it through the bounds check.
        return getDiscoverInfo(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        return createHolder(parent, itemType);
    }

    public DiscoverTabAdapter(@NonNull DiffUtil.ItemCallback<DiscoverInfo> diffCallback) {
        super(diffCallback);
    }



    public BaseViewHolder createHolder(ViewGroup parent, int itemType) {
        // Logs each holder creation with its view type and the current item count.
        KLog.info("DiscoverTabAdapter", "onCreateViewHolder() viewType = " + itemType + " , itemcount = " + getItemCount());

        switch (itemType) {
            case 2:
                return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false), this);
            case 3:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_discover, parent, false);
                return new DiscoverCategoryHolder(view, this);
            case 5:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_discover, parent, false);
                return new DiscoverCategoryHolder(view1, this);
            case 8:
                return new PlatformListBannerHolder(parent, this);
            default:
                return new DefaultReyclerViewHolder(parent.getContext());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A holder that is not a BaseViewHolder receives no binding.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).initializeData(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        DiscoverInfo discoverInfo = getDiscoverInfo(position);
        if (discoverInfo != null) {
            return discoverInfo.viewType;
        }
        // -1 covers positions with no item, such as unloaded placeholders in a paged list.
        // createHolder maps it to the default holder.
        return -1;
    }

    public boolean isDataEmpty() {
        return getItemCount() == 0;
    }

    @Nullable
    public DiscoverInfo getDiscoverInfo(int position) {
        // For example, with 10 items, positions 10 and -1 return null instead of reaching the
        // paged list.
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return (DiscoverInfo) super.getItem(position);
    }

    /**
     * Its fields are filled by the generated binding. Binding data does nothing for this holder.
     */
    class TitleHolder extends BaseViewHolder {

        @BindView(R2.id.tv_title)
        TextView textView;
        @BindView(R2.id.iv)
        ImageView imageView;

        protected TitleHolder() {
            super(null);
        }

        @Override
        public void initializeData(int position) {

        }
    }
}
