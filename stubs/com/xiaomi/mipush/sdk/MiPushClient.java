// Stand-in for com.xiaomi.mipush.sdk.MiPushClient (Xiaomi push is not on Maven Central): there is
// no MiPush service here, so registering only remembers the app id and key; no token is issued.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public abstract class MiPushClient {
    private static String appId;
    private static String appKey;

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
        MiPushClient.appKey = appKey;
    }
}
