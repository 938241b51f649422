/*
 * Lists the host-page operations that a JS API module can call through its callerRef argument.
 * Some are getters for context values such as channel, owner, sid and role. The rest show or hide
 * UI parts, set up the navigation bar, and open or close popup web views.
 */
package com.yy.mobile.framework.webview.jsapi;

import android.app.Activity;

/**
 *
 * Interface: IJsSupportWebApi
 * Description: 支持JsApi的接口类
 */
public interface IJsSupportWebApi {
    /**
     * JavaScriptInterface holds its host weakly, so a module can receive null here instead of a
     * host once the host has been collected.
     */
    Activity getActivity();

    String getBroadcastData();

    String getEntryData();

    long getChannelId();

    long getOwnerUid();

    long getSid();

    int getGameId();

    int getMyRole();

    String getExtendInfo();

    void showPKRank(String url);

    String getPKData();

    void closePKWebView();

    void showProgressDialog(String msg, boolean showBg, int backgroundColor);

    void hideProgressDialog();

    /**
     * The methods that take an IJSCallback let the host answer JS later, after the native invoke
     * call has already returned.
     */
    void setNavigationBar(String barItem, IJsApiModule.IJSCallback jsCallback);

    void setNavigationBarTitle(String title);

    void setNavigationRightButton(String barItem, IJsApiModule.IJSCallback jsCallback);

    void setNavigationBarAppearance(String data, IJsApiModule.IJSCallback jsCallback);

    void setTitleWithBackground(String data, IJsApiModule.IJSCallback jsCallback);

    void onShortCutPayDialog(String paramString, IJsApiModule.IJSCallback jsCallback);

    String getOwnerName();

    void hideBackBtn();

    void showBackBtn();

    void showNobleRightButtonMore();

    void hideNobleRightButtonMore();

    void enablePullRefresh(boolean used);

    void showPopupWebViewWindow(String str, boolean isfullscreen);

    void closePopupWebViewWindow();

}
