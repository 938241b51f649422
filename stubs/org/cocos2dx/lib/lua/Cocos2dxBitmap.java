// Stand-in for cocos2d-x's text-to-bitmap helper (Lua engine side): it only needs the context.
package org.cocos2dx.lib.lua;

import android.content.Context;

public class Cocos2dxBitmap {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
