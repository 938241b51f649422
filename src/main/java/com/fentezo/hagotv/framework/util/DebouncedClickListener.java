/*
 * Base click listener that passes a click to onSafeClick only when more than 800 ms of uptime have
 * passed since the last accepted click, and sends every other click to onRapidClick.
 */
package com.fentezo.hagotv.framework.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 校验重复快速点击的代码实现
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    /**
     * 在800毫秒内，是无法处理第二次及以后的点击事件
     */
    private static final long MINIMUM_INTERVAL = 800;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        // 开机以来经过的时间
        long currentClickTime = SystemClock.elapsedRealtime();
        // lastClickTime starts at 0, so the first click passes once uptime is over 800 ms. Clicks
        // at 10000 and then 10500 give 500 ≤ 800, so the second is rapid. A rapid click does not
        // update lastClickTime, so the window is always measured from the last accepted click.
        if ((currentClickTime - lastClickTime) > MINIMUM_INTERVAL) {
            // 安全点击事件
            onSafeClick(v);
            // 更新最后点击事件
            lastClickTime = currentClickTime;
        } else {
            // 处理快速点击
            onRapidClick();
        }
    }

    /**
     * 快速连续点击时，会执行该回调
     */
    protected abstract void onRapidClick();

    /**
     * 判断执行点击事件
     */
    protected abstract void onSafeClick(View view);
}
