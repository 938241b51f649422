/*
 * Bridges an Android GL surface to a native engine: it starts the engine when the surface is
 * created, forwards surface resizes, paces and issues native frames, and forwards touch, key and
 * text input. EngineData supplies the game parameters and the landscape flag, and
 * Cocos2dxLuaLauncher holds the engine state checked before init and before each frame. The
 * dimensions from setScreenWidthAndHeight must be set before onSurfaceCreated, because nativeInit
 * reads them. onRenderInitedJNI arms a one-time step that the next drawn frame performs. The
 * inBackground and nativeInitDone flags decide which input and lifecycle calls reach native code.
 */
package org.cocos2dx.lib.lua;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.cocos2dx.lib.Log;

public class Cocos2dxRenderer implements GLSurfaceViewEx.Renderer {

	private static final String TAG = "Cocos2dxRenderer";
	private int screenWidth;
	private int screenHeight;
	private String writableDir;
	private String[] packageList;
	private String fontPath;
	private String inputText;
	private String contentText;
	private boolean nativeInitDone = false;
	private boolean inBackground = false;

	private static final long NANOSECONDSPERSECOND = 1000000000L;
	/**
	 * Dividing nanoseconds by this 1,000,000 gives milliseconds, which is the unit Thread.sleep
	 * takes.
	 */
	private static final long NANOSECONDSPERMICROSECOND = 1000000L;

	/**
	 * The default is 1/60 s, about 16,666,666 ns; at this value or below, onDrawFrame renders
	 * without sleeping.
	 */
	private static long sAnimationInterval = (long) (1.0f / 60.0f * Cocos2dxRenderer.NANOSECONDSPERSECOND);

	private long lastRenderTime;

	/**
	 * Converts seconds to nanoseconds, so 1/30 gives about 33,333,333 ns. The field is static, so
	 * the value applies to every renderer instance.
	 */
	public static void setAnimationInterval(final float pInterval) {
		Cocos2dxRenderer.sAnimationInterval = (long) (pInterval * Cocos2dxRenderer.NANOSECONDSPERSECOND);
	}
	
	/**
	 * Stores the size that nativeInit receives. In landscape mode the larger side becomes the
	 * width, so 1080x1920 is stored as 1920x1080; otherwise the values are kept as given.
	 */
	public void setScreenWidthAndHeight(int width, int height){
		screenWidth = width;
		screenHeight = height;
        
        // in landscape mode the larger side is used as the width
        if (EngineData.getData() != null && EngineData.getData().isHorizontalScreen())
        {
            if (width > height)
            {
                screenWidth = width;
                screenHeight = height;
            }
            else
            {
                screenWidth = height;
                screenHeight = width;
            }
        }
	}

	public Cocos2dxRenderer() {
		
	}

	@Override
	public void onSurfaceCreated(final GL10 pGL, final EGLConfig pEGLConfig) {
		// In engine state 4 or 5, which the log reports as clearing, init is skipped and
		// nativeInitDone stays false. Pause, resume and cancel then stay on the Java side.
		if (Cocos2dxLuaLauncher.isEngineState((byte) 4)
				|| Cocos2dxLuaLauncher
						.isEngineState((byte) 5)) {
			Log.i(TAG, "onSurfaceCreated, engine is clearing");
			return;
		}

		// get data and check to determine start or not.
		EngineData data = EngineData.getData();
		if (data == null) {
			Log.e(TAG, "onSurfaceCreated data is null");
			return;
		}

		String name = data.getGameName();
		String path = data.getGamePath();
		String url = data.getGameURL();
		String lan = data.getLanguage();
		String[] pkgList = data.getPkgList();
		String sharedWritableDir = data.getSharedWritableDir();
		Log.d(TAG, "name=" + name + " path=" + path + " url=" + url + " lan="
				+ lan + " sharedWritableDir=" + sharedWritableDir);

		// If setScreenWidthAndHeight was never called, both sizes reach native code as 0.
		nativeInit(this.screenWidth, this.screenHeight, name, path, url,
				pkgList, lan, sharedWritableDir, data.isUseFixLuaWebSocket(),
				data.getMinLogLevel(), data.isTransparentGLSurfaceView());
		// Seeds the frame clock so the first throttled frame is measured from init.
		this.lastRenderTime = System.nanoTime();
		nativeInitDone = true;

		AndroidHelper.printMemoryUsage("startGame");
	}

	@Override
	public void onSurfaceChanged(final GL10 pGL, final int pWidth,
			final int pHeight) {
		
        // in landscape mode the larger side is passed as the width
        if (EngineData.getData() != null && EngineData.getData().isHorizontalScreen())
        {
            if (pWidth > pHeight)
            {
                nativeOnSurfaceChanged(pWidth, pHeight);
            }
            else
            {
                nativeOnSurfaceChanged(pHeight, pWidth);
            }
        }
        else
        {
            nativeOnSurfaceChanged(pWidth, pHeight);
        }
		
	}

	// set once native rendering is initialized, cleared after the first drawn frame
	private static boolean _isFirstFrame = false;

	@Override
	public void onDrawFrame(final GL10 pGL) {
		if (!Cocos2dxLuaLauncher.isEngineActive()) {
			Log.w(TAG, "onDrawFrame, engine is not active");
			return;
		}

		// At the default rate or faster, every callback renders at once and pacing is left to the
		// surface's own redraw cadence.
		if (Cocos2dxRenderer.sAnimationInterval <= 1.0f / 60 * Cocos2dxRenderer.NANOSECONDSPERSECOND) {
			Cocos2dxRenderer.nativeRender();
		} else {
			final long now = System.nanoTime();
			// With a 1/30 s interval and 10,000,000 ns elapsed, the sleep is 23,333,333 /
			// 1,000,000 = 23 ms before rendering.
			final long interval = now - this.lastRenderTime;

			if (interval < Cocos2dxRenderer.sAnimationInterval) {
				try {
					Thread.sleep((Cocos2dxRenderer.sAnimationInterval - interval)
							/ Cocos2dxRenderer.NANOSECONDSPERMICROSECOND);
				} catch (final Exception e) {
				}
			}
			/* Update the elapsed time. */
			this.lastRenderTime = System.nanoTime();
			Cocos2dxRenderer.nativeRender();
		}

		// swap background music, when gfx engine ready and first frame display
		if (_isFirstFrame) {

			// check if need swap background music
			if (AudioHelper.autoSwitchExternalAppMusic) {
				// Passes 0 to the native focus handler when background music will play, and 1
				// otherwise.
				int oper = AudioHelper.willPlayBackgroundMusicFlag ? 0 : 1;
				Cocos2dxAudioFocusManager.nativeOnAudioFocusChange(oper);
			}

			// Reports success to the launcher only after a frame has actually been drawn. The flag
			// is then cleared so this runs once per init.
			Cocos2dxLuaLauncher.getLauncher().initNativeCallback(0);
			_isFirstFrame = false;
		}
	}

	public void handleActionDown(final int id, final float pX, final float pY) {

		// While the activity is paused, touches and keys are logged and dropped instead of
		// reaching native code.
		if (this.inBackground) {
			Log.i(TAG, "handleActionDown invoked when activity is in bakcground");
    } else {
			Cocos2dxRenderer.nativeTouchesBegin(id, pX, pY);
		}
	}

	public void handleActionUp(final int id, final float pX, final float pY) {
		if (this.inBackground) {
			Log.i(TAG, "handleActionUp invoked when activity is in bakcground");
        } else {
			Cocos2dxRenderer.nativeTouchesEnd(id, pX, pY);
		}
	}

	public void handleActionCancel(final int[] ids, final float[] pXs,
			final float[] pYs) {
		// Unlike the other input handlers, cancel is gated on native init rather than on the
		// background flag.
		if (this.nativeInitDone) {
			Cocos2dxRenderer.nativeTouchesCancel(ids, pXs, pYs);
        } else {
			Log.i(TAG, "handleActionCancel invoked when native init not completed");
		}
	}

	public void handleActionMove(final int[] ids, final float[] pXs,
			final float[] pYs) {

		if (this.inBackground) {
			Log.i(TAG, "handleActionMove invoked when activity is in bakcground");
        } else {
			Cocos2dxRenderer.nativeTouchesMove(ids, pXs, pYs);
		}
	}

	public void handleKeyDown(final int keyCode) {
		if (this.inBackground) {
			Log.i(TAG, "handleKeyDown invoked when activity is in bakcground");
        } else {
			Cocos2dxRenderer.nativeKeyEvent(keyCode, true);
		}
	}

	public void handleKeyUp(final int keyCode) {
		if (this.inBackground) {
			Log.i(TAG, "handleKeyUp invoked when activity is in bakcground");
        } else {
			Cocos2dxRenderer.nativeKeyEvent(keyCode, false);
		}
	}

	public void handleOnPause() {
		// The flag is set before the native pause and cleared only after the native resume, so
		// input that arrives during either transition is dropped.
		this.inBackground = true;

		if (this.nativeInitDone) {
			AudioHelper.onEnterBackground();
			Cocos2dxRenderer.nativeOnPause();
		}

	}

	public void handleOnResume() {
		if (this.nativeInitDone) {
			AudioHelper.onEnterForeground();
			Cocos2dxRenderer.nativeOnResume();
		}

		this.inBackground = false;
	}

	public void handleInsertText(String pText) {
		Cocos2dxRenderer.nativeInsertText(pText);
	}

	public void handleDeleteBackward() {
		Cocos2dxRenderer.nativeDeleteBackward();
	}

	public String getContentText() {
		return Cocos2dxRenderer.nativeGetContentText();
	}
	
	public static native void nativeClear();

	private static native void nativeTouchesBegin(final int id, final float pX,final float pY);

	private static native void nativeTouchesEnd(final int id, final float pX,final float pY);

	private static native void nativeTouchesMove(final int[] ids, final float[] pXs, final float[] pYs);

	private static native void nativeTouchesCancel(final int[] ids, final float[] pXs, final float[] pYs);

	private static native boolean nativeKeyEvent(final int pKeyCode, final boolean isPressed);

	private static native void nativeRender();

	private static native void nativeInit(int surfaceWidth, int surfaceHeight, String gameName, String gamePath, String gameURL,
			String[] pkgList, String language, String sharedWritableDir, boolean isUseFixLuaWebSocket, int minLogLevel, boolean transparent);
 
	private static native void nativeOnSurfaceChanged(int pWidth, int pHeight);
	
	private static native void nativeOnPause();

	private static native void nativeOnResume();

	private static native void nativeInsertText(String pText);

	private static native void nativeDeleteBackward();

	private static native String nativeGetContentText();

	/**
	 * A ret of 0 moves the engine to state 2 and arms the first-frame step in onDrawFrame. Any
	 * other value goes straight to initNativeCallback as the failure code.
	 */
	public static void onRenderInitedJNI(int ret) {
		Log.i(TAG, "onRenderInitedJNI ret=" + ret);

		if (ret == 0) {
			Cocos2dxLuaLauncher.setEngineState((byte) 2);
			_isFirstFrame = true;
		} else {
			Cocos2dxLuaLauncher.getLauncher().initNativeCallback(ret);
		}
	}

}
