// Stand-in for cocos2d-x's game surface (Lua engine side): the GLSurfaceViewEx stand-in plus the
// engine renderer, the text input bridge and the system-UI state the edit box saves and restores.
// It lives beside the engine's own Java classes because it hands them to each other.
package org.cocos2dx.lib.lua;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Cocos2dxGLSurfaceView extends GLSurfaceViewEx {
    /** The surface of the running game; the engine reaches it from static helpers. */
    public static Cocos2dxGLSurfaceView mCocos2dxGLSurfaceView;
    /** Statistics channel id the engine reports lifecycle events under. */
    public static String mStatisticsID = "cocos2dx_lua_engine";
    public static Cocos2dxTextInputWrapper sCocos2dxTextInputWraper;

    private static int sSavedSystemUiVisibility = -1;

    private Cocos2dxRenderer mCocos2dxRenderer;
    private Cocos2dxEditBox mCocos2dxEditText;
    private boolean mSoftKeyboardShown;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        mCocos2dxGLSurfaceView = this;
    }

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCocos2dxGLSurfaceView = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return mCocos2dxGLSurfaceView;
    }

    /** RGBA8888 with a 16-bit depth and 8-bit stencil buffer. */
    public void initEGLConfigChooser() {
        setEGLConfigChooser(8, 8, 8, 8, 16, 8);
    }

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
        mCocos2dxRenderer = renderer;
        setRenderer(renderer);
    }

    public Cocos2dxRenderer getCocos2dxRenderer() {
        return mCocos2dxRenderer;
    }

    public Cocos2dxEditBox getCocos2dxEditText() {
        return mCocos2dxEditText;
    }

    public void setCocos2dxEditText(Cocos2dxEditBox editText) {
        mCocos2dxEditText = editText;
    }

    public void setSoftKeyboardShown(boolean shown) {
        mSoftKeyboardShown = shown;
    }

    public boolean isSoftKeyboardShown() {
        return mSoftKeyboardShown;
    }

    public String getContentText() {
        return mCocos2dxRenderer == null ? "" : mCocos2dxRenderer.getContentText();
    }

    public void insertText(final String text) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mCocos2dxRenderer != null) mCocos2dxRenderer.handleInsertText(text);
            }
        });
    }

    public void deleteBackward() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mCocos2dxRenderer != null) mCocos2dxRenderer.handleDeleteBackward();
            }
        });
    }

    /** Stops input reaching the engine before it is cleared. */
    public void clearBeforeNative() {
        setOnTouchListener(null);
        mSoftKeyboardShown = false;
    }

    /** Drops the static references once the engine is cleared, then reports on the GL thread. */
    public void clearAfterNative(Runnable doneCallback) {
        if (mCocos2dxGLSurfaceView == this) mCocos2dxGLSurfaceView = null;
        sCocos2dxTextInputWraper = null;
        mCocos2dxEditText = null;
        if (doneCallback != null) doneCallback.run();
    }

    public static void saveSystemUiVisibility(Context context) {
        if (context instanceof Activity) {
            sSavedSystemUiVisibility = ((Activity) context).getWindow().getDecorView().getSystemUiVisibility();
        }
    }

    public static void restoreSystemUiVisibility(Context context) {
        if (context instanceof Activity && sSavedSystemUiVisibility != -1) {
            View decor = ((Activity) context).getWindow().getDecorView();
            decor.setSystemUiVisibility(sSavedSystemUiVisibility);
        }
    }
}
