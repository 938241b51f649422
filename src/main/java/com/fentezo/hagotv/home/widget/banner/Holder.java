package com.fentezo.hagotv.home.widget.banner;

import android.content.Context;
import android.view.View;

/**
 * One page of a {@link ConvenientBanner}: builds the page view once and fills it for each item.
 */
public interface Holder<T> {

    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
