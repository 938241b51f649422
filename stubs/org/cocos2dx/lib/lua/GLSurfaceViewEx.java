// Stand-in for cocos2d-x's extended GLSurfaceView (Lua engine side). The host has no EGL, so this
// is a plain SurfaceView: queued events run in order on a private "GL" thread, with an end queue
// whose events run after the ordinary ones; the renderer is kept but never driven.
package org.cocos2dx.lib.lua;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.ArrayDeque;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLSurfaceViewEx extends SurfaceView {
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);
    }

    private Renderer mRenderer;
    private int mRenderMode = RENDERMODE_CONTINUOUSLY;
    private int[] mConfigSizes = {8, 8, 8, 8, 16, 8};
    private HandlerThread mGLThread;
    private Handler mGLHandler;
    private final ArrayDeque<Runnable> mEndQueue = new ArrayDeque<>();
    private Runnable mGLThreadExitCallback;
    private Runnable mDetachedFromWindowCallback;
    private boolean mSwapEnabled = true;
    private boolean mPaused;

    public GLSurfaceViewEx(Context context) {
        super(context);
    }

    public GLSurfaceViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Android's GLSurfaceView throws IllegalStateException when setRenderer is called a second
     * time on the same view; here a later call just replaces the renderer and keeps the running
     * thread.
     */
    public void setRenderer(Renderer renderer) {
        mRenderer = renderer;
        startGLThread();
    }

    public Renderer getRenderer() {
        return mRenderer;
    }

    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
        // The sizes are only stored here; Android's GLSurfaceView builds an EGL config chooser
        // from them and throws if a renderer has already been set.
        mConfigSizes = new int[]{red, green, blue, alpha, depth, stencil};
    }

    public void setRenderMode(int renderMode) {
        mRenderMode = renderMode;
    }

    public int getRenderMode() {
        return mRenderMode;
    }

    public void setSwapEnable(boolean enable) {
        mSwapEnabled = enable;
    }

    public boolean isSwapEnabled() {
        return mSwapEnabled;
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
        scheduleEndQueue();
    }

    /** Runs r after every event queued before the end queue is next drained. */
    public synchronized void queueEndEvent(Runnable r) {
        if (r == null) return;
        startGLThread();
        mEndQueue.add(r);
        scheduleEndQueue();
    }

    private void scheduleEndQueue() {
        mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                Runnable next;
                while ((next = pollEnd()) != null) next.run();
            }
        });
    }

    private synchronized Runnable pollEnd() {
        return mEndQueue.poll();
    }

    public void onPause() {
        // Only a flag is set here; Android's GLSurfaceView.onPause also stops its render thread
        // from drawing frames and may release the EGL context.
        mPaused = true;
    }

    public void onResume() {
        mPaused = false;
    }

    public void setGLThreadExitCallback(Runnable callback) {
        mGLThreadExitCallback = callback;
    }

    public void setDetachedFromWindowCallback(Runnable callback) {
        mDetachedFromWindowCallback = callback;
    }

    /** Runs the exit callback as the GL thread's last task and lets the thread end. */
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
