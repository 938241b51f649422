/*
 * Defines a PageStatusLayout whose only change is returning category_live_list_layout_status from
 * getLayout. All other status behaviour is inherited.
 */
package com.fentezo.hagotv.home.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.fentezo.hagotv.framework.widget.PageStatusLayout;
import com.fentezo.hagotv.home.R;

public class CategoryLiveListPageStatusLayout extends PageStatusLayout {

    /**
     * The (Context, AttributeSet) constructor lets the view be inflated from XML.
     */
    public CategoryLiveListPageStatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.category_live_list_layout_status;
    }

}
