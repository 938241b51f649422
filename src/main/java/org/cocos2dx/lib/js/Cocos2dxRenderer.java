/*
 * Drives the native engine from GL render-thread callbacks. onDrawFrame skips the first eight
 * frames, then initializes the engine with the size given to setSize, and after that renders one
 * native frame per call. Until the first native draw command is seen, it keeps checking whether to
 * report game start success, or failure if a start error is present. Optional FPS sampling feeds
 * the debug view, and rates below 60 are enforced by sleeping. Input, pause and resume reach the
 * engine only after init, and handleDestroy stops all further drawing.
 */
package org.cocos2dx.lib.js;

import android.text.TextUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.cocos2dx.lib.Log;

public class Cocos2dxRenderer implements GLSurfaceView.Renderer {
    private static final String logTag = "Cocos2dxRenderer";
    private static final long nanosPerSecond = 1000000000L;
    private static final long nanosPerMilli = 1000000L;
    // 默认是 60 FPS
    private static final long defaultFrameIntervalNanos = nanosPerSecond / 60L;
    /**
     * Static and shared by all instances; each constructor resets it to 60 FPS, and
     * setPreferredFramesPerSecondJNI changes it.
     */
    private static long frameIntervalNanos = defaultFrameIntervalNanos;
    /**
     * Start time of the current throttled frame; it is also used once to time engine init.
     */
    private long frameStartNanos;

    /**
     * Counts waiting frames before init. It becomes -1 after init while game start is still being
     * checked, and 0 once the first draw command is seen.
     */
    private int initCounter = 0;
    private boolean engineInited = false;
    private boolean destroyed = false;
    private boolean fpsEnabled = false;
    private boolean lastRenderResult = false;
    // 游戏是否启动
    private boolean gameStarted = false;

    private long fpsTimestampNanos = 0;
    private long frameCount = 0;
    private int width;
    private int height;

    public Cocos2dxRenderer() {
        frameIntervalNanos = defaultFrameIntervalNanos;
    }

    private static void setPreferredFramesPerSecondJNI(int value) {
        // For example, 30 gives (1.0/30)*1e9 ≈ 33,333,333 ns. A value of 0 makes the division
        // infinite, and the cast turns that into Long.MAX_VALUE.
        frameIntervalNanos = (long) (1.0 / value * nanosPerSecond);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void enableFps() {
        this.fpsEnabled = true;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        nativeOnSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (destroyed) {
            return;
        }

        // True only in the frames between engine init and the first draw command, because
        // initCounter is -1 only then. The check stops early once start has already been notified.
        if (initCounter == -1 && engineInited) {
            if (Cocos2dxHelper.isStartGameNotified()) {
                return;
            }
            String startGameError = Cocos2dxHelper.getStartGameError();
            if (TextUtils.isEmpty(startGameError)) {
                boolean isDrawCommandCalled = nativeIsDrawCommandCalled();

                if (isDrawCommandCalled) {
                    // Setting the counter to 0 ends this start check for all later frames.
                    initCounter = 0;
                    // 游戏引擎启动成功
                    gameStarted = true;
                    if(!Cocos2dxHelper.isLoadingViewClosedByGame()){
                        Cocos2dxHelper.notifyStartGameSuccessJNI();
                    }
                }
            } else {
                // 脚本启动游戏失败，回调 client
                Cocos2dxHelper.notifyStartGameFailure();
            }
        }

        if (!engineInited) {
            // 等待若干帧之后再初始化引擎
            initCounter ++;
            // Frames 1 through 8 return without drawing, and the ninth call initializes the
            // engine.
            if (initCounter <= 8) {
                return;
            }

            // Seeds both the FPS window and the throttle clock, and times nativeInit below.
            frameStartNanos = System.nanoTime();
            fpsTimestampNanos = frameStartNanos;

            String memory = Cocos2dxHelper.getAvailableMemory();
            Cocos2dxHelper.applyGameConfigInfo();

            nativeInit(width, height);

            long duration = (System.nanoTime() - frameStartNanos) / nanosPerMilli;
            Log.i(logTag, "Initializing engine wastes: " + duration + "ms, js-instance: " + Cocos2dxHelper.getJsInstanceCount());
            Log.i(logTag, "[memory] Available memory: " + memory);

            // Both values must change together: -1 turns on the start check above, and
            // engineInited skips this block from now on.
            initCounter = -1;
            engineInited = true;
        }

        if (fpsEnabled) {
            frameCount++;
            long now = System.nanoTime();
            long deltaTime = now - fpsTimestampNanos;
            // For example, 61 frames over 1.02 s gives 61e9 / 1.02e9 ≈ 59.8 fps, and then the
            // window restarts.
            if (deltaTime > nanosPerSecond) {
                double fps = (double) frameCount * nanosPerSecond / (double) deltaTime;
                Cocos2dxHelper.DebugViewListener listener = Cocos2dxHelper.getDebugViewListener();
                if (listener != null) {
                    listener.setDebugViewScale((float) fps);
                }
                frameCount = 0;
                fpsTimestampNanos = System.nanoTime();
            }
        }

        // At 60 FPS or faster, rendering runs unthrottled. A longer interval sleeps out its
        // remainder first: with 33,333,333 ns allowed and 10 ms used, it sleeps 23 ms, because the
        // division truncates.
        if (frameIntervalNanos <= defaultFrameIntervalNanos) {
            lastRenderResult = nativeRender();
        } else {
            long timeElapsed = System.nanoTime() - frameStartNanos;
            if (timeElapsed < frameIntervalNanos) {
                try {
                    Thread.sleep((frameIntervalNanos - timeElapsed) / nanosPerMilli);
                } catch (Exception ignore) {
                    // no-op
                }
            }
            // Taken after the sleep, so the next frame's budget is measured from this render.
            frameStartNanos = System.nanoTime();
            lastRenderResult = nativeRender();
        }
    }

    @Override
    public boolean needSwapBuffer() {
        // Swaps every frame until the game has started; after that it swaps only when the last
        // nativeRender returned true.
        return !gameStarted || lastRenderResult;
    }

    public void onTouchesBegin(int id, float x, float y) {
        if (engineInited) {
            nativeTouchesBegin(id, x, y);
        }
    }

    public void onTouchesEnd(int id, float x, float y) {
        if (engineInited) {
            nativeTouchesEnd(id, x, y);
        }
    }

    public void onTouchesCancel(int[] id, float[] x, float[] y) {
        if (engineInited) {
            nativeTouchesCancel(id, x, y);
        }
    }

    public void onTouchesMove(int[] id, float[] x, float[] y) {
        if (engineInited) {
            nativeTouchesMove(id, x, y);
        }
    }

    public void onKeyDown(int keyCode) {
        if (engineInited) {
            nativeKeyEvent(keyCode, true);
        }
    }

    public void onKeyUp(int keyCode) {
        if (engineInited) {
            nativeKeyEvent(keyCode, false);
        }
    }

    public void onPause() {
        if (engineInited) {
            nativeOnPause();
        }
    }

    public void onResume() {
        if (engineInited) {
            nativeOnResume();
        }
    }

    public void handleDestroy() {
        // Set before the native call, so onDrawFrame stops even when the engine was never
        // initialized.
        destroyed = true;
        if (engineInited) {
            nativeDestroy();
        } else {
            Log.w(logTag, "handleDestroy when mIsEngineInited is false");
        }
    }

    private static native void nativeInit(int screenWidth, int screenHeight);

    private static native void nativeOnSurfaceChanged(int width, int height);

    private static native boolean nativeRender();

    private static native void nativeTouchesBegin(final int id, final float x, final float y);

    private static native void nativeTouchesEnd(final int id, final float x, final float y);

    private static native void nativeTouchesMove(final int[] ids, final float[] xs, final float[] ys);

    private static native void nativeTouchesCancel(final int[] ids, final float[] xs, final float[] ys);

    private static native boolean nativeKeyEvent(int keyCode, boolean isPressed);

    private static native void nativeOnPause();

    private static native void nativeOnResume();

    private static native void nativeDestroy();

    private static native boolean nativeIsDrawCommandCalled();
}
