// Stand-in for cocos2d-x's canvas 2D context: the shared state it keeps between games.
package org.cocos2dx.lib.js;

import java.util.HashMap;

public class CanvasRenderingContext2DImpl {
    private static final HashMap<String, Object> sTypefaceCache = new HashMap<>();

    public static synchronized void destroy() {
        sTypefaceCache.clear();
    }
}
