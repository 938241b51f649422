// Stand-in for com.scwang.smartrefresh.layout.api.RefreshKernel (SmartRefreshLayout is not on
// Maven Central): the handle a header or footer gets on its layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    RefreshKernel setState(RefreshState state);
}
