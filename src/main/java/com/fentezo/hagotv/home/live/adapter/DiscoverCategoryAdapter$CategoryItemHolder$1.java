package com.fentezo.hagotv.home.live.adapter;

import android.app.Activity;
import android.view.View;

import com.fentezo.hagotv.home.activity.CategoryLiveListActivity;

/**
 * Opens a category list with a fixed id of 1 and a fixed name, using the target view's context as
 * an Activity.
 */
class DiscoverCategoryAdapter$CategoryItemHolder$1 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        CategoryLiveListActivity.start(((Activity) targetView.getContext()), 1L, "王者荣耀");
    }
    View targetView;
}
