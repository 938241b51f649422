/*
 * Asks the Facebook SDK for a deferred app link and, if one arrives with a target URI, hands that
 * URI as a Parcelable to the "/Schema/Proxy" route through ARouter.
 */
package com.fentezo.hagotv.framework.util;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.applinks.AppLinkData;

import tv.athena.klog.api.KLog;

/**
 * 延迟深度链接工具类
 */

public class DeepLinkUtil {

    /**
     * 获取深度链接
     */
    public static void fetchDeferredDeepLink(Context activity) {
        try {
            // The fetch is asynchronous, so navigation happens later, inside the completion
            // handler.
            AppLinkData.fetchDeferredAppLinkData(activity
                    , new AppLinkData.CompletionHandler() {
                        @Override
                        public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                            // A null AppLinkData means there is no deferred link, and the handler
                            // returns without logging or navigating.
                            if (appLinkData != null) {
                                Uri deepLinkUri = appLinkData.getTargetUri();
                                if (deepLinkUri != null) {
                                    KLog.info("DeepLinkUtil", "DeepLink uri := " + deepLinkUri.toString());
                                    // 匹配路由
                                    ARouter.getInstance().build("/Schema/Proxy")
                                            .withParcelable("SchemaUri", deepLinkUri)
                                            .navigation();
                                } else {
                                    KLog.info("DeepLinkUtil", "DeepLink uri is null ");
                                }
                            }

                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while starting the fetch are only printed; the caller gets no
            // signal.
            e.printStackTrace();
        }
    }
}
