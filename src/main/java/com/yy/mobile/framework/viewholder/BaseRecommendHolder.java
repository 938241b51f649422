/*
 * Inflates the recommend item layout for a list row and keeps its child views in protected fields
 * for subclasses to fill. The right-hand text gets a custom typeface. initializeData does nothing
 * here, so binding data to the views is left to subclasses.
 */
package com.yy.mobile.framework.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fentezo.hagotv.framework.R;
import com.yy.mobile.framework.adapter.BaseViewHolder;
import com.yy.mobile.framework.util.TypeFaceUtils;

public class BaseRecommendHolder extends BaseViewHolder {
    protected TextView mTvRight;
    protected View mDivder;
    protected View mPlay;
    protected TextView mTvLeft;
    protected TextView mTvBottom;
    protected TextView mTvTitle;
    protected ImageView mIv;
    public BaseRecommendHolder(ViewGroup viewGroup) {
        // Passing false uses the parent only to build layout params; the row is not attached to it
        // here.
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frameworks_item_recommend, viewGroup, false));
        ButterKnife.bind(this.itemView);
        mTvRight = (TextView) itemView.findViewById(R.id.tv_right);
        mTvRight.setTypeface(TypeFaceUtils.get("DINCond-Black.otf"));
        mDivder = itemView.findViewById(R.id.divider);
        mPlay = itemView.findViewById(R.id.play);
        mTvLeft = (TextView) itemView.findViewById(R.id.tv_left);
        mTvBottom = (TextView) itemView.findViewById(R.id.tv_bottom);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mTvRight = (TextView) itemView.findViewById(R.id.tv_right);
        mIv = (ImageView) itemView.findViewById(R.id.iv);
    }

    /**
     * Empty on purpose at this level; subclasses override it to put the data into the cached
     * views.
     */
    @Override
    public void initializeData(int data) {

    }
}
