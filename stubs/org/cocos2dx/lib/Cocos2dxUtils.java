// Stand-in for cocos2d-x's Java utilities: the strict-mode switch the engine turns off while it
// loads game files on the main thread and back on afterwards.
package org.cocos2dx.lib;

import android.os.StrictMode;

public class Cocos2dxUtils {
    private static StrictMode.ThreadPolicy sSavedPolicy;

    public static synchronized void pauseStrictMode() {
        if (sSavedPolicy == null) {
            sSavedPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        }
    }

    public static synchronized void resumeStrictMode() {
        if (sSavedPolicy != null) {
            StrictMode.setThreadPolicy(sSavedPolicy);
            sSavedPolicy = null;
        }
    }
}
