/*
 * Exposes a static init taking an app name, an application and a channel, whose body does no work.
 */
package com.duowan.qa.ybug;

import android.app.Application;

public class YBugLauncher {
    public static void init(String appName,
                            Application application,
                            String channel) {
    }
}
