/*
 * Plugs a C4WebView into the pull-to-refresh base. The base asks this class for the view to wrap,
 * and before it starts a pull it asks whether the page has reached its top or bottom edge.
 */
package com.yy.mobile.framework.webview.fragment;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.c4.api.C4WebView;
import com.yy.mobile.framework.widget.pulltorefresh.PullToRefreshBase;

/**
 * The web page view of WebViewFragment, refreshed by pulling down while the page is at its top.
 */
public class PullToRefreshWebView extends PullToRefreshBase<C4WebView> {

    public PullToRefreshWebView(Context context) {
        super(context);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected C4WebView createRefreshableView(Context context, AttributeSet attrs) {
        return new C4WebView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // canScrollVertically(-1) is false only when the page cannot move further up, that is,
        // when it sits at its top.
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !getRefreshableView().canScrollVertically(1);
    }
}
