package com.dorvarex.hamo;

import org.cocos2dx.lib.js.Cocos2dxRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native side of cocos2d-x's JS renderer (the engine's library, which has no build
 * for this host): once the engine is initialised with the game (nativeInit, after the renderer's
 * first frames), the game's first frame has issued its draw commands, which is what the renderer
 * waits for before it reports the game started. The other native calls do nothing (the package is
 * instrumented, robolectric.properties). Named in robolectric.properties.
 */
@Implements(Cocos2dxRenderer.class)
public class ShadowCocos2dxRenderer {

    @Implementation
    protected static boolean nativeIsDrawCommandCalled() {
        return true;
    }
}
