/*
 * Holds a set of WebView features as one int bitmask, where each FEATURE constant is a separate
 * bit. Bits are combined with OR and tested with AND.
 */
package com.yy.mobile.framework.webview.model;

public class WebViewFeature {
    /**
     * 支持Js
     */
    public final static int FEATURE_SUPPORT_JS = 0x01;
    /**
     * 允许使用缓存
     */
    public final static int FEATURE_ENABLE_CACHE = 0x02;
    /**
     * 清除表单缓存
     */
    public final static int FEATURE_CLEAR_FORM_DATA = 0x04;
    /**
     * 清除浏览器历史缓存
     */
    public final static int FEATURE_CLEAR_HISTORY = 0x08;
    /**
     * 透明背景
     */
    public final static int FEATURE_IS_TRAN = 0x10;
    /**
     * 显示进度条
     */
    public final static int FEATURE_SHOW_LOADING = 0x20;
    /**
     * 禁止长按事件
     */
    public final static int FEATURE_DISABLE_LONG_PRESS = 0x40;
    // 需要增加特性请以16进制依次累加

    private int currentFeatures;

    public WebViewFeature() {
        this.currentFeatures = getDefaultFeatures();
    }

    public WebViewFeature(int currentFeatures) {
        this.currentFeatures = currentFeatures;
    }

    public int getFeatureValue() {
        return this.currentFeatures;
    }

    public void setFeatureValue(int currentFeatures) {
        this.currentFeatures = currentFeatures;
    }

    public void addFeatureValue(int features) {
        // Adds bits only and never clears them; use setFeatureValue to drop a feature.
        this.currentFeatures = this.currentFeatures | features;
    }

    public boolean isSupportFeature(int checkFeatures) {
        // Returns true only if every requested bit is set. With the default 0x23, checking 0x21
        // gives true and checking 0x05 gives 0x01, so false. Checking 0 always gives true.
        return (this.currentFeatures & checkFeatures) == checkFeatures;
    }

    public static int getDefaultFeatures() {
        // Equals 0x01 | 0x02 | 0x20 = 0x23: JS, cache and the loading bar on, everything else off.
        return FEATURE_SUPPORT_JS | FEATURE_ENABLE_CACHE
                | FEATURE_SHOW_LOADING;
    }
}
