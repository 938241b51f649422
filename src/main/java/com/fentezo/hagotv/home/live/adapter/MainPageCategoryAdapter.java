/*
 * Shows CategoryInfo entries from the base adapter's data list, each as a category cell or a more
 * cell chosen by the entry's type field. A category cell shows the name and image and keeps the
 * entry as its view tag. On click it opens CategoryLiveListActivity with that category's id and
 * name, then sends an event. The more cell binds its text view but sets nothing per position.
 */
package com.fentezo.hagotv.home.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentezo.hagotv.framework.bean.CategoryInfo;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.home.R;
import com.fentezo.hagotv.home.activity.CategoryLiveListActivity;
import com.fentezo.hagotv.home.util.ExposeReporter;
import com.yy.mobile.framework.adapter.BaseRecycleAdapter;
import com.yy.mobile.framework.adapter.BaseViewHolder;
import com.yy.mobile.framework.utils.GlideUtils;

public class MainPageCategoryAdapter extends BaseRecycleAdapter<CategoryInfo> {

    public MainPageCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Type 0 makes a category cell and type 1 a more cell; any other type leaves holder null.
        switch (viewType) {
            // category item
            case 0:
                holder = new CategoryItemHolder(LayoutInflater.from(context).inflate(R.layout.item_category_item, parent, false));
                break;
            // "more" item
            case 1:
                holder = new MoreItemHolder(LayoutInflater.from(context).inflate(R.layout.item_category_item_more, parent, false));
                break;
        }
        return holder;
    }


    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    class CategoryItemHolder extends BaseViewHolder {
        @BindView(R.id.iv)
        ImageView mImageView;
        @BindView(R.id.tv_text)
        TextView mText;

        CategoryItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This first listener opens a fixed category with id 1, and it lasts only
                    // until initializeData sets a new listener on the same view.
                    CategoryLiveListActivity.start((Activity) itemView.getContext(), 1L, "王者荣耀");
                }

            });
        }

        @Override
        public void initializeData(int position) {
            CategoryInfo info = data.get(position);
            mText.setText(info.name);
            GlideUtils.loadImage(mImageView, info.imageUrl);
            // The click reads the tag, not a captured position, so a recycled cell opens the
            // category it shows now.
            itemView.setTag(info);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CategoryInfo info = (CategoryInfo) itemView.getTag();

                    if (info != null) {
                        CategoryLiveListActivity.start((Activity) itemView.getContext(), info.id, info.name);
                        // The activity starts before the event is sent, and the category id is
                        // sent as its decimal text, such as "12" for id 12.
                        HiidoUtils.sendEvent(new String[]{"10102", "0003", ExposeReporter.moduleIdSecond, info.id + "", "0", "-1", "-1", "0", "-1"});
                    }
                }

            });
        }
    }

    class MoreItemHolder extends BaseViewHolder {
        @BindView(R.id.tv_text)
        TextView mText;

        MoreItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(v -> {
                handleClick(v);
            });
        }

        private void handleClick(View v) {

        }

        @Override
        public void initializeData(int position) {

        }
    }

}
