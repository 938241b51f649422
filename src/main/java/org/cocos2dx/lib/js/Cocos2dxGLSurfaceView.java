// Stand-in for cocos2d-x's game surface (JS engine side): the GLSurfaceView stand-in plus the
// engine renderer it hosts.
package org.cocos2dx.lib.js;

import android.content.Context;
import android.util.AttributeSet;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private Cocos2dxRenderer mCocos2dxRenderer;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
        mCocos2dxRenderer = renderer;
        setRenderer(renderer);
    }

    public Cocos2dxRenderer getCocos2dxRenderer() {
        return mCocos2dxRenderer;
    }
}
