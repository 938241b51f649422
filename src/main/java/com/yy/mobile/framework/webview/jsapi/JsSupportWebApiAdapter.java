/*
 * Gives every IJsSupportWebApi method except getActivity a default that does nothing. A host
 * subclass then overrides only the operations it supports, and it must still implement getActivity
 * itself. Void operations do nothing here, and getters return null, 0 or an empty string. A module
 * that calls an operation the subclass has not overridden gets no effect and no error.
 */
package com.yy.mobile.framework.webview.jsapi;

/**
 * IJsSupportWebApi 的空实现，子类按需覆写
 */
public abstract class JsSupportWebApiAdapter implements IJsSupportWebApi {
    @Override
    public void closePKWebView() {
    }

    @Override
    public void closePopupWebViewWindow() {
    }

    @Override
    public void enablePullRefresh(final boolean used) {
    }

    @Override
    public String getBroadcastData() {
        // String getters default to null, so callers must check before use; getOwnerName is the
        // one exception.
        return null;
    }

    @Override
    public long getChannelId() {
        // Numeric getters default to zero, which callers cannot tell apart from a real zero id.
        return 0L;
    }

    @Override
    public String getEntryData() {
        return null;
    }

    @Override
    public String getExtendInfo() {
        return null;
    }

    @Override
    public int getGameId() {
        return 0;
    }

    @Override
    public int getMyRole() {
        return 0;
    }

    @Override
    public String getOwnerName() {
        // Unlike the other string getters, this one returns an empty string rather than null.
        return "";
    }

    @Override
    public long getOwnerUid() {
        return 0L;
    }

    @Override
    public String getPKData() {
        return null;
    }

    @Override
    public long getSid() {
        return 0L;
    }

    @Override
    public void hideBackBtn() {
    }

    @Override
    public void hideNobleRightButtonMore() {
    }

    @Override
    public void hideProgressDialog() {
    }

    /**
     * The callback is never invoked here, so JS waiting on it gets no reply unless a subclass
     * overrides this method.
     */
    @Override
    public void onShortCutPayDialog(final String paramString, final IJsApiModule.IJSCallback jsCallback) {
    }

    @Override
    public void setNavigationBar(final String barItem, final IJsApiModule.IJSCallback jsCallback) {
    }

    @Override
    public void setNavigationBarAppearance(final String data, final IJsApiModule.IJSCallback jsCallback) {
    }

    @Override
    public void setNavigationBarTitle(final String title) {
    }

    @Override
    public void setNavigationRightButton(final String barItem, final IJsApiModule.IJSCallback jsCallback) {
    }

    @Override
    public void setTitleWithBackground(final String data, final IJsApiModule.IJSCallback jsCallback) {
    }

    @Override
    public void showBackBtn() {
    }

    @Override
    public void showNobleRightButtonMore() {
    }

    @Override
    public void showPKRank(final String url) {
    }

    @Override
    public void showPopupWebViewWindow(final String str, final boolean isfullscreen) {
    }

    @Override
    public void showProgressDialog(final String msg, final boolean showBg, final int backgroundColor) {
    }
}
