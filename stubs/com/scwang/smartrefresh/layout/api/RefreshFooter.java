// Stand-in for com.scwang.smartrefresh.layout.api.RefreshFooter (SmartRefreshLayout is not on
// Maven Central).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    void onPullingUp(float percent, int offset, int footerHeight, int extendHeight);

    void onPullReleasing(float percent, int offset, int footerHeight, int extendHeight);

    void onLoadmoreReleased(RefreshLayout layout, int footerHeight, int extendHeight);

    /** @return whether the footer shows its own "no more data" look */
    boolean setLoadmoreFinished(boolean finished);
}
