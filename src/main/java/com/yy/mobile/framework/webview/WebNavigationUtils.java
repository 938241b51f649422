/*
 * Builds explicit intents that open JsSupportWebActivity for a URL, each public overload either
 * filling in defaults and delegating to a fuller one or building the intent itself. The building
 * overloads share one pattern: a null activity is logged and nothing starts; otherwise the URL is
 * passed through HttpsParser.convertToHttps and stored as "yyweburl", optional extras are added
 * per flag, and the activity is started. The extra keys written here must match the ones
 * JsSupportWebActivity reads.
 */
package com.yy.mobile.framework.webview;

import android.app.Activity;
import android.content.Intent;

import com.yy.mobile.framework.platform.dialog.spannable.HttpsParser;
import com.yy.mobile.framework.webview.model.WebViewFeature;

import tv.athena.klog.api.KLog;

public class WebNavigationUtils {

    private static final String TAG="WebNavigationUtils";

    public static void toJSSupportedWebView(Activity mContext, String url) {
        // Delegates via the int/boolean overload, which ends in the data/feedback overload with
        // empty data and no feedback or exit UI.
        toJSSupportedWebView(mContext, url, WebViewFeature.getDefaultFeatures(),false);
    }

    public static void toJSSSupportedWebView(Activity mContext, String url, boolean isUsePageTitle) {
        // Uses an empty title and no refresh flag, ending in the title/usepagetitle overload
        // below.
        WebNavigationUtils.toJSSupportedWebView(mContext,url,"",isUsePageTitle,false);
    }

    public static void toJSSupportedWebView(Activity mContext, String url, int feature, int requestCodePage, int requestCodePart ){
        // The feature value is passed twice, filling the requestFeature slot as well.
        toJSSupportedWebView(mContext,url,feature,false,feature,requestCodePage,requestCodePart);
    }

    public static void toJSSupportedWebView(Activity mContext, String url, String title) {
        // Page title use and refresh flag both default to false.
        toJSSupportedWebView(mContext,url,title,false,false);
    }

    public static void toJSSupportedWebView(Activity mContext, String url, boolean isNeedRefresh) {
        toJSSupportedWebView(mContext,url,WebViewFeature.getDefaultFeatures(),isNeedRefresh);
    }

    /**
     * Unlike the next overload, this one writes no "usepagetitle" extra and always sends the
     * default feature set.
     */
    public static void toJSSupportedWebView(Activity mContext, String url, String title, boolean isNeedRefresh) {
        if( mContext == null ) {
            KLog.d("toJSSupportedWebView","context is null");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, JsSupportWebActivity.class);
        intent.putExtra("yyweburl", HttpsParser.convertToHttps(url));
        intent.putExtra("yywebtitle", title);
        intent.putExtra("webviewFeature",WebViewFeature.getDefaultFeatures());
        // A true flag adds the string extra "disableRefresh"; a false flag adds nothing, so the
        // receiver sees the key only when it was requested.
        if( isNeedRefresh ){
            intent.putExtra("disableRefresh", "disableRefresh");
        }
        mContext.startActivity(intent);
    }


    /**
     * Same as the overload above, plus the boolean "usepagetitle" extra.
     */
    public static void toJSSupportedWebView(Activity mContext, String url, String title,boolean isUsePageTitle, boolean isNeedRefresh) {
        if( mContext == null ) {
            KLog.d("toJSSupportedWebView","context is null");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, JsSupportWebActivity.class);
        intent.putExtra("yyweburl", HttpsParser.convertToHttps(url));
        intent.putExtra("yywebtitle", title);
        intent.putExtra("usepagetitle",isUsePageTitle);
        intent.putExtra("webviewFeature",WebViewFeature.getDefaultFeatures());
        if( isNeedRefresh ){
            intent.putExtra("disableRefresh", "disableRefresh");
        }
        mContext.startActivity(intent);
    }

    public static void toJSSupportedWebView(Activity mContext, String url, int webviewFeature, boolean isNeedRefresh) {
        toJSSupportedWebView(mContext,url,webviewFeature,isNeedRefresh,false);
    }

    /**
     * Fills in an empty data string and no exit UI.
     */
    public static void toJSSupportedWebView(Activity mContext, String url, int webviewFeature, boolean isNeedRefresh,boolean isFeedback) {
        toJSSupportedWebView(mContext,url,"",webviewFeature,isNeedRefresh,isFeedback,false);
    }

    /**
     * Fullest data overload: the caller's feature value replaces the defaults, data goes in
     * "yywebdata", and "usefeedback" and the "exit" back style are added only when their flags are
     * true.
     */
    public static void toJSSupportedWebView(Activity mContext, String url,String data ,int webviewFeature, boolean isNeedRefresh,boolean isFeedback,boolean isUseExitUI) {
        if( mContext == null ) {
            KLog.d("toJSSupportedWebView","context is null");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, JsSupportWebActivity.class);
        intent.putExtra("yyweburl", HttpsParser.convertToHttps(url));
        intent.putExtra("yywebdata", data);
        intent.putExtra("webviewFeature",webviewFeature);
        if( isNeedRefresh ){
            intent.putExtra("disableRefresh", "disableRefresh");
        }
        if( isFeedback ){
            intent.putExtra("usefeedback",true);
        }
        if( isUseExitUI ){
            intent.putExtra("web_page_back_style","exit");
        }
        mContext.startActivity(intent);
    }

    // requestFeature is not used
    public static void toJSSupportedWebView(Activity mContext, String url, int feature, boolean isNeedRefresh, int requestFeature, int requestCodePage, int requestCodePart) {
        if( mContext == null ) {
            KLog.d("toJSSupportedWebView","context is null");
            return;
        }

        Intent intent = new Intent();
        intent.setClass(mContext, JsSupportWebActivity.class);
        intent.putExtra("yyweburl", HttpsParser.convertToHttps(url));
        intent.putExtra("webviewFeature",feature);
        // The two request codes travel as plain extras under "return_refresh" and
        // "return_refresh_part"; the activity is started with startActivity, not for a result.
        intent.putExtra("return_refresh",requestCodePage);
        intent.putExtra("return_refresh_part",requestCodePart);
        if( isNeedRefresh ){
            intent.putExtra("disableRefresh", "disableRefresh");
        }

        mContext.startActivity(intent);
    }

    /**
     * @param backStyle only "history" is passed on as web_page_back_style; other values are ignored
     */
    public static void toJSSupportedWebView(Activity mContext, String url, int webViewFeature, boolean isNeedRefresh, String backStyle) {
        if( mContext == null ) {
            KLog.d("toJSSupportedWebView","context is null");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, JsSupportWebActivity.class);
        intent.putExtra("yyweburl", HttpsParser.convertToHttps(url));
        intent.putExtra("webviewFeature",webViewFeature);
        if( isNeedRefresh ){
            intent.putExtra("disableRefresh", "disableRefresh");
        }
        // The null check comes first so a null backStyle skips the extra instead of throwing.
        if( backStyle!= null && backStyle.equals("history") ) {
            intent.putExtra("web_page_back_style", "history");
        }
        mContext.startActivity(intent);
    }

}
