// Stand-in for cn.jpush.android.api.JPushInterface (JPush is not on Maven Central): there is no
// JPush service here, so init only marks the SDK as initialized.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static volatile boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}
