/*
 * Defines the key strings used to pass web view parameters when jumping to a web page, plus the
 * values that WEB_PAGE_BACK_STYLE can take. The keys are plain text and are matched exactly, so
 * the sending and reading sides must share these constants. BACK_STYLE values are only meaningful
 * under the WEB_PAGE_BACK_STYLE key.
 */
package com.yy.mobile.framework.webview.model;

/**
 *
 * Class: WebViewParam
 * Description:  webview跳转时，统一传递webview需要的参数
 */
public class WebViewParam {
    // web view 标题
    public static final String WEB_TITLE = "yywebtitle";
    // web view 地址
    public static final String WEB_URL = "yyweburl";
    // web view 的数据
    public static final String WEB_DATA = "yywebdata";
    // 返回时，是否需要通知调用页面刷新
    public static final String RETURN_REFRESH = "return_refresh";
    // 返回时，是否需要通知调用页面 刷新或局部刷新
    public static final String RETURN_REFRESHPART = "return_refresh_part";
    // 是否显示全屏
    public static final String FULL_SCREEN = "full_screen";

    /**
     * This key string is camelCase, unlike most keys here, so it has to be matched exactly as
     * written. USE_PAGE_FEEDBACK and DISABLE_REFRESH also differ from the key names that hold
     * them.
     */
    public static final String WEBVIEW_FEATURE = "webviewFeature";
    //页面返回方式
    public static final String WEB_PAGE_BACK_STYLE = "web_page_back_style";
    //关闭倒数第二层，例如返回后马上new一个新的Webview
    public static final String BACK_STYLE_LAYER = "layer";
    //正常后退
    public static final String BACK_STYLE_EXIT = "exit";
    //关闭自己
    public static final String BACK_STYLE_SELF = "self";
    //历史记录中返回
    public static final String BACK_STYLE_HISTORY = "history";
    /**
     * 用于判断是否使用页面标题
     */
    public static final String USE_PAGE_TITLE = "usepagetitle";

    /**
     * 用于判断是否显示活动反馈按钮
     */
    public static final String USE_PAGE_FEEDBACK = "usefeedback";

    /**
     * 用于判断是否显示下拉刷新
     */
    public static final String DISABLE_REFRESH = "disableRefresh";
    /**
     * 从绑定手机入口进入
     */
    public static final String IS_FROM_BIND_PHONE = "isFromBindPhone";
}
