// Stand-in for cocos2d-x's own GLSurfaceView (the engine's fork with a renderer that can skip the
// buffer swap). The host has no EGL, so this is a plain SurfaceView: queued events run on a
// private "GL" thread, which also drives the renderer as the engine's view does (surface created
// and changed once, then a frame every 16 ms while the render mode is continuous and the view is
// not paused, one frame per requestRender otherwise), and the exit/detach callbacks run when the
// engine asks for them.
package org.cocos2dx.lib.js;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.SurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLSurfaceView extends SurfaceView {
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);

        boolean needSwapBuffer();
    }

    private Renderer mRenderer;
    private int mRenderMode = RENDERMODE_CONTINUOUSLY;
    private android.opengl.GLSurfaceView.EGLConfigChooser mConfigChooser;
    private int[] mConfigSizes;
    private HandlerThread mGLThread;
    private Handler mGLHandler;
    private Runnable mGLThreadExitCallback;
    private Runnable mDetachedFromWindowCallback;
    private boolean mPaused;

    public GLSurfaceView(Context context) {
        super(context);
    }

    public GLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(Renderer renderer) {
        mRenderer = renderer;
        startGLThread();
        queueEvent(new Runnable() {
            @Override
            public void run() {
                mRenderer.onSurfaceCreated(null, null);
                mRenderer.onSurfaceChanged(null, getWidth(), getHeight());
                drawFrame();
            }
        });
    }

    /** One frame (unless paused); the next follows in 16 ms while the render mode is continuous. */
    private void drawFrame() {
        Handler handler;
        synchronized (this) {
            handler = mGLHandler;
        }
        if (handler == null) {
            return;
        }
        if (!mPaused) {
            mRenderer.onDrawFrame(null);
        }
        if (mRenderMode == RENDERMODE_CONTINUOUSLY) {
            handler.postDelayed(this::drawFrame, 16);
        }
    }

    public Renderer getRenderer() {
        return mRenderer;
    }

    public void setRenderMode(int renderMode) {
        mRenderMode = renderMode;
    }

    public int getRenderMode() {
        return mRenderMode;
    }

    public void setEGLConfigChooser(android.opengl.GLSurfaceView.EGLConfigChooser chooser) {
        mConfigChooser = chooser;
    }

    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
        mConfigSizes = new int[]{red, green, blue, alpha, depth, stencil};
        mConfigChooser = null;
    }

    private synchronized void startGLThread() {
        if (mGLThread != null) return;
        mGLThread = new HandlerThread("GLThread");
        mGLThread.start();
        mGLHandler = new Handler(mGLThread.getLooper());
    }

    public synchronized void queueEvent(Runnable r) {
        if (r == null) return;
        startGLThread();
        mGLHandler.post(r);
    }

    public void requestRender() {
        // A continuous view draws anyway.
        if (mRenderMode != RENDERMODE_CONTINUOUSLY) {
            queueEvent(this::drawFrame);
        }
    }

    public void onPause() {
        mPaused = true;
    }

    public void onResume() {
        mPaused = false;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void setGLThreadExitCallback(Runnable callback) {
        mGLThreadExitCallback = callback;
    }

    public void setDetachedFromWindowCallback(Runnable callback) {
        mDetachedFromWindowCallback = callback;
    }

    /** Runs the exit callback as the GL thread's last task, then waits for the thread to end. */
    public void requestExitAndWait() {
        HandlerThread thread;
        synchronized (this) {
            thread = mGLThread;
            if (thread != null) {
                final Runnable exit = mGLThreadExitCallback;
                mGLHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (exit != null) exit.run();
                    }
                });
                thread.quitSafely();
            }
            mGLThread = null;
            mGLHandler = null;
        }
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } else if (mGLThreadExitCallback != null) {
            mGLThreadExitCallback.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mDetachedFromWindowCallback != null) {
            mDetachedFromWindowCallback.run();
        }
    }
}
