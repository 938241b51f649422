/*
 * Runs a Cocos2dx JS game for a host. init checks a config map, initializes Cocos2dxHelper with
 * it, inflates the game view, and attaches a renderer and debug overlay callbacks. Lifecycle calls
 * go to audio focus, motion sensors and the GL surface view, and message and network callbacks
 * pass straight to Cocos2dxHelper. There are two teardown paths: onDestroy, which also fires when
 * the surface view detaches from its window, and requestExit, which releases the engine on the GL
 * thread and finishes on the main thread; the requestedExit and destroying flags stop them from
 * both running.
 */
package com.yy.webgame.runtime.none;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.yyrt.lib.R;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxUtils;
import org.cocos2dx.lib.ICocos2dxLauncher;
import org.cocos2dx.lib.ICocos2dxLauncherCallback;
import org.cocos2dx.lib.Log;
import org.cocos2dx.lib.js.CanvasRenderingContext2DImpl;
import org.cocos2dx.lib.js.Cocos2dxAudioFocusManager;
import org.cocos2dx.lib.js.Cocos2dxEditBox;
import org.cocos2dx.lib.js.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.js.Cocos2dxHelper;
import org.cocos2dx.lib.js.Cocos2dxRenderer;

/**
 * Launches a Cocos2dx JS game inside a GL surface view and forwards
 * lifecycle, messaging and network events to the engine.
 */
public class JsLauncher implements ICocos2dxLauncher {
	private static final String TAG = "Cocos2dxJSLauncher";

	/**
	 * Passed to EglConfigChooser in createRenderer as the preferred EGL config.
	 */
	private final int eglConfigSizes[] = new int[] { 8, 8, 8, 8, 24, 8 };
	private ViewGroup container;
	private Cocos2dxGLSurfaceView glSurfaceView;
	private Cocos2dxRenderer renderer;

	/**
	 * Debug overlay views. Only openDebugView creates them; until then they are null, and every
	 * update callback checks for that.
	 */
	private LinearLayout debugLayout;
	private TextView fpsText;
	private TextView jsbText;
	private TextView glOptText;
	private TextView infoText1;
	private TextView infoText2;
	private TextView infoText3;

	/**
	 * Set by requestExit once it commits to exiting; it makes onDestroy return at once, so the
	 * detach callback cannot start a second teardown.
	 */
	private boolean requestedExit = false;
	/**
	 * Set on the first pass through onDestroy, so any later call does nothing.
	 */
	private boolean destroying = false;

	/**
	 * Set to null after an exit failure is reported, at the end of onDestroy and at the end of
	 * requestExit's main-thread step.
	 */
	private ICocos2dxLauncherCallback callback;

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Returns false without starting anything when activity is null or a required path is missing;
	 * a missing path also sends onStartGameFailure with code 2 to the host on the main thread.
	 */
	@Override
	public boolean init(final Activity activity, Map<String, Object> data) {
		Log.i(TAG, "Cocos2dxJSLauncher init: " + activity);
		if (activity == null) {
			return false;
		}
		// Stored first because later lifecycle and debug code gets the activity back through
		// Cocos2dxHelper.getActivity().
		Cocos2dxHelper.setActivity(activity);

		String sharedWritableDir = (String) data.get("sharedWritableDir");
		String gameUrl = (String) data.get("gameUrl");
		final String gamePath = (String) data.get("gamePath");
		final String gameCacheDir = (String) data.get("gameCacheDir");
		final String gameWritablePath = (String) data.get("gameWritablePath");
		// This entry must be present, because the Boolean is unboxed without a null check;
		// transparentGLSurfaceView is optional and stays false when absent.
		final boolean fixLuaWebSocket = (Boolean) data.get("fixLuaWebSocket");
		boolean transparentGLSurfaceView = false;
		if (data.get("transparentGLSurfaceView") != null) {
			transparentGLSurfaceView = (Boolean) data.get("transparentGLSurfaceView");
		}
		final boolean disableLuaWebSocket = !fixLuaWebSocket;

		// Stays -1 when the map has no gameMode; any Number is accepted and cut down by intValue,
		// so 2.7 becomes 2.
		int gameMode = -1;
		if (data.containsKey("gameMode")) {
			gameMode = ((Number) data.get("gameMode")).intValue();
		}
		// sharedWritableDir, gamePath, gameCacheDir and gameWritablePath must be non-null and
		// non-empty; gameUrl is not checked here.
		if (TextUtils.isEmpty(sharedWritableDir) || TextUtils.isEmpty(gamePath) ||
				TextUtils.isEmpty(gameCacheDir) || TextUtils.isEmpty(gameWritablePath)) {
			Log.e(TAG, "Invalid config object: sharedDir: runtime_shared, sharedWritableDir: " + sharedWritableDir + ", gameUrl: " + gameUrl + ", gamePath: " + gamePath + ", gameCacheDir: " + gameCacheDir + ", gameWritablePath: " + gameWritablePath + ", gameMode: " + gameMode);
			reportStartFailure(2, "Invalid config object");
			return false;
		}

		// A missing gameUrl is passed on as an empty string.
		if (gameUrl == null) {
			gameUrl = "";
		}
		Cocos2dxHelper.init(this, "runtime_shared", sharedWritableDir, gameUrl, gamePath, gameCacheDir, gameWritablePath, disableLuaWebSocket, gameMode, transparentGLSurfaceView);
		Cocos2dxHelper.registerBatteryLevelReceiver((Context) activity);
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Inflated with no parent, so it joins no hierarchy here; getGameView hands it out.
		container = (ViewGroup)activity.getLayoutInflater().inflate(R.layout.cc_game_view_layout, null);
		glSurfaceView = (Cocos2dxGLSurfaceView)container.findViewById(R.id.game_view);
		// Removing the surface view from its window runs onDestroy, so detaching the game view
		// tears the engine down unless requestExit has already begun.
		glSurfaceView.setDetachedFromWindowCallback(new Runnable() {
			@Override
			public void run() {
				JsLauncher.this.onDestroy();
			}
		});
		// Needs glSurfaceView from the line above, because createRenderer configures that view
		// before attaching the renderer.
		renderer = createRenderer(transparentGLSurfaceView);
		bindDebugCallbacks(renderer);
		new Cocos2dxEditBox(container);

		return true;
	}

	public Cocos2dxGLSurfaceView getGLSurfaceView() {
		return glSurfaceView;
	}

	@Override
	public void setCocos2dxLauncherCallback(ICocos2dxLauncherCallback callback) {
		this.callback = callback;
	}

	@Override
	public ICocos2dxLauncherCallback getCocos2dxLauncherCallback() {
		return callback;
	}

	/**
	 * Resumes audio focus handling, motion sensors and the GL surface; the null check covers calls
	 * after teardown, which sets glSurfaceView to null.
	 */
	@Override
	public void onResume() {
		Log.i(TAG, "onResume");

		Activity activity = Cocos2dxHelper.getActivity();
		Cocos2dxAudioFocusManager.registerAudioFocusListener(activity);

		Cocos2dxHelper.resumeMotionSensor();
		if (glSurfaceView != null) {
			glSurfaceView.onResume();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		Log.i(TAG, "onWindowFocusChanged() mHasFocus=" + hasFocus);
	}

	/**
	 * Mirrors onResume: removes the audio focus listener, pauses the motion sensor and pauses the
	 * GL surface.
	 */
	@Override
	public void onPause() {
		Log.i(TAG, "onPause");
		Activity activity = Cocos2dxHelper.getActivity();
		Cocos2dxAudioFocusManager.unregisterAudioFocusListener(activity);

		Cocos2dxHelper.pauseMotionSensor();
		if (glSurfaceView != null) {
			glSurfaceView.onPause();
		}
	}

	/**
	 * Called from the GL thread exit callback in onDestroy and from a runOnGLThread task in
	 * requestExit. It destroys the renderer and then the canvas 2D context, between cleanupBegin
	 * and cleanupEnd statistic events whose JSON carries the current wall-clock time in
	 * milliseconds.
	 */
	private void releaseEngine() {
		Log.i(TAG, "[memory] releaseEngine: available memory: " + Cocos2dxHelper.getAvailableMemory());
		long beginTime = System.nanoTime();

		if (callback != null) {
			callback.onStatisticEvent("cleanupBegin", "{ \"time\": " + System.currentTimeMillis() + "}");
		}

		if (renderer != null) {
			renderer.handleDestroy();
			// Nulled so a second call skips handleDestroy.
			renderer = null;
		}
		CanvasRenderingContext2DImpl.destroy();

		if (callback != null) {
			callback.onStatisticEvent("cleanupEnd", "{ \"time\": " + System.currentTimeMillis() + "}");
		}
		// Elapsed nanoseconds are divided by 1,000,000, so 25,400,000 ns logs as 25ms.
		Log.i(TAG, "Destroying engine wastes: " + (System.nanoTime() - beginTime) /1000000 + "ms, js-instance: " + Cocos2dxHelper.getJsInstanceCount());
	}

	/**
	 * Posted to the main thread so the host callback runs there whatever thread reports the
	 * failure; callback is read when the task runs, not when it is posted.
	 */
	private void reportStartFailure(final int code, final String message) {
		Cocos2dxHelper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onStartGameFailure(code, message);
				}
			}
		});
	}

	/**
	 * Works like reportStartFailure, but drops the callback once the failure is reported.
	 */
	private void reportExitFailure(final int code, final String message) {
		Cocos2dxHelper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onExitGameFailure(code, message);
					callback = null;
				}
			}
		});
	}

	/**
	 * Abrupt teardown: unhooks listeners, stops the GL thread with releaseEngine as its exit step,
	 * ends the game and reports onExitGameError(1) to the host.
	 */
	@Override
	public void onDestroy() {
		Log.i(TAG, "onDestroy");

		if (requestedExit) {
			return;
		}

		if (destroying) {
			return;
		}
		destroying = true;

		Log.i(TAG, "onDestroy begin ...");

		Activity activity = Cocos2dxHelper.getActivity();

		Cocos2dxAudioFocusManager.unregisterAudioFocusListener(activity);
		Cocos2dxHelper.unregisterBatteryLevelReceiver(activity);

		if (glSurfaceView != null) {
			// Stops continuous rendering before the GL thread is asked to exit.
			glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
			// Registered before requestExitAndWait so it is in place when the GL thread exits.
			glSurfaceView.setGLThreadExitCallback(new Runnable() {
				@Override
				public void run() {
					releaseEngine();
				}
			});
			glSurfaceView.requestExitAndWait();
			// Nulled so onResume, onPause and getSurfaceView see that the surface is gone.
			glSurfaceView = null;
		}

		Cocos2dxHelper.endGame();
		container = null;

		// The host hears of this teardown as an error with code 1, not as a success.
		if (callback != null) {
			callback.onExitGameError(1);
		} else {
			Log.e(TAG, "onDestroy: mLauncherCallback is null");
		}
		Cocos2dxUtils.pauseStrictMode();
		Log.i(TAG, "onDestroy end ...");
		callback = null;
	}

	/**
	 * Graceful exit. If the game has not started it reports failure code 3, and if there is no
	 * activity it reports code 1, both through reportExitFailure. Otherwise the work is split: the
	 * engine is released on the GL thread, and then the main thread stops the surface, ends the
	 * game, reports success and runs onExit.
	 */
	@Override
	public void requestExit(final Runnable onExit) {
		Log.i(TAG, "requestExit begin");

		if (!Cocos2dxHelper.isGameStarted()) {
			Log.w(TAG, "requestExit: Cocos2dxHelper.isInitialized: false");
			reportExitFailure(3, "Cocos2dxHelper is not initialized");
			return;
		}

		final Activity activity = Cocos2dxHelper.getActivity();
		if (activity == null) {
			Log.w(TAG, "requestExit: Cocos2dxHelper.getActivity(): null");
			reportExitFailure(1, "Activity is null");
			return;
		}
		// Set before any teardown step, so an onDestroy fired during the exit, for example by the
		// surface detaching, returns at once.
		requestedExit = true;
		Log.i(TAG, "requestExit: activity: " + activity);
		Cocos2dxAudioFocusManager.unregisterAudioFocusListener(activity);
		Cocos2dxHelper.unregisterBatteryLevelReceiver(activity);

		if (glSurfaceView != null) {
			glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		}

		// Read on the calling thread before release, so the logs show the count from before
		// teardown.
		final int jsInstanceCount = Cocos2dxHelper.getJsInstanceCount();
		Log.i(TAG, "requestExit before runOnGLThread");
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "requestExit in GL thread begin");
				releaseEngine();
				// The surface view and helper are finished on the main thread only after the
				// engine has been released on the GL thread.
				Cocos2dxHelper.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						Log.i(TAG, "requestExit run on UI thread begin!");
						if (glSurfaceView != null) {
							glSurfaceView.requestExitAndWait();
						}
						Cocos2dxHelper.endGame();

						if (callback != null) {
							Log.i(TAG, "Before invoking onExitGameSuccess, js-instance: " + jsInstanceCount);
							callback.onExitGameSuccess();
						} else {
							Log.e(TAG, "mLauncherCallback is null, js-instance: " + jsInstanceCount);
						}
						Log.i(TAG, "requestExit run on UI thread end!");
						// Runs whether or not a callback is set, after the host has been told of
						// success.
						onExit.run();
						Cocos2dxUtils.pauseStrictMode();
						// Cleared only after onExit has run, so onExit can still reach the game
						// view and surface through this launcher.
						container = null;
						glSurfaceView = null;
						callback = null;
					}
				});
			}
		});
		// Logged as soon as the GL task is queued; the exit itself completes later.
		Log.i(TAG, "requestExit: " + this + ", js-instance: " + jsInstanceCount);
	}

	@Override
	public View getGameView() {
		return container;
	}

	@Override
	public SurfaceView getSurfaceView() {
		return glSurfaceView;
	}

	/**
	 * Drops the message when type is null or empty or when data is null.
	 */
	@Override
	public void sendMessage(String type, Map<String, Object> data, int behavior) {

		if (TextUtils.isEmpty(type) || data == null) {
			return;
		}
		Cocos2dxHelper.sendMessageToGame(type, data, behavior);
	}

	/**
	 * Null or empty scripts are not evaluated.
	 */
	@Override
	public void evalString(String script) {
		if (TextUtils.isEmpty(script)) {
			return;
		}
		Cocos2dxHelper.evalString(script);
	}

	@Override
	public void notifyReceiveDataFromNetProxy(String connName, byte[] initObj, byte[] data) {
		Cocos2dxHelper.notifyReceiveDataFromNetProxy(connName, initObj, data);
	}

	@Override
	public void notifyWebSocketOnOpen(String url, int id) {
		Cocos2dxHelper.notifyWebSocketOpen(url, id);
	}

	@Override
	public void notifyWebSocketOnStringMessage(String data, int id) {
		Cocos2dxHelper.notifyWebSocketStringMessage(data, id);
	}

	@Override
	public void notifyWebSocketOnBinaryMessage(byte[] data, int id) {
		Cocos2dxHelper.notifyWebSocketBinaryMessage(data, id);
	}

	@Override
	public void notifyWebSocketOnError(String error, int id) {
		Cocos2dxHelper.notifyWebSocketError(error, id);
	}

	@Override
	public void notifyWebSocketOnClose(String error, int id) {
		Cocos2dxHelper.notifyWebSocketClose(error, id);
	}

	@Override
	public void notifyHttpConnectionResponse(int errorCode, String header, byte[] responseBody, int id) {
		Cocos2dxHelper.notifyHttpConnectionResponse(errorCode, header, responseBody, id);
	}

	@Override
	public void notifyHttpConnectionFailure(String error, int id) {
		Cocos2dxHelper.notifyHttpConnectionFailure(error, id);
	}

	@Override
	public void notifyDownloadFileSuccess(String filePath, boolean fromCache, int id) {
		Cocos2dxHelper.notifyDownloadFileSuccess(filePath, fromCache, id);
	}

	@Override
	public void notifyDownloadFileFailure(int id) {
		Cocos2dxHelper.notifyDownloadFileFailure(id);
	}

	/**
	 * Passes downloadedBytes before totalBytes, the reverse of this method's parameter order.
	 */
	@Override
	public void notifyDownloadFileProgress(int id, int totalBytes, int downloadedBytes) {
		Cocos2dxHelper.notifyDownloadFileProgress(downloadedBytes, totalBytes, id);
	}

	@Override
	public void notifyNotDownloadFileRequest(int id) {
		Cocos2dxHelper.notifyNotDownloadFileRequest(id);
	}

	/**
	 * Called from init after glSurfaceView is found; it configures that view and attaches a new
	 * renderer, which init keeps.
	 */
	private Cocos2dxRenderer createRenderer(boolean transparentGLSurfaceView) {
		EglConfigChooser eglConfigChooser = new EglConfigChooser(eglConfigSizes);
		glSurfaceView.setEGLConfigChooser(eglConfigChooser);
		/*
		 * *****Fallback EGL config on emulators
		 * */
		if (isEmulator()) {
			// On emulators the custom chooser is replaced by GLSurfaceView's stock one, with 8-bit
			// RGBA, a 16-bit depth buffer and no stencil buffer.
			glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		}

		/*****make the surfaceview transparent******/
		if(transparentGLSurfaceView){
			// A translucent surface placed on top of its window lets the window content beneath it
			// show through transparent pixels.
			glSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
			glSurfaceView.setZOrderOnTop(true);
		}

		Cocos2dxRenderer renderer = new Cocos2dxRenderer();
		glSurfaceView.setCocos2dxRenderer(renderer);

		return renderer;
	}

	/**
	 * Each listener method posts its view update to the main thread, since Android views may only
	 * be touched there, and checks its view for null because the overlay exists only after
	 * openDebugView.
	 */
	private void bindDebugCallbacks(final Cocos2dxRenderer renderer) {
		Cocos2dxHelper.setDebugViewListener(new Cocos2dxHelper.DebugViewListener() {
			@Override
			public void setDebugViewScale(final float fps) {
				Cocos2dxHelper.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						if (fpsText != null) {
							// Rounded up and capped at 60: 59.2 shows 60, 45.0 shows 45 and 75.3
							// shows 60.
							int displayFPS = Math.min((int) Math.ceil(fps), 60);
							fpsText.setText("FPS: " + displayFPS);
						}
					}
				});
			}

			@Override
			public void setJSBInvocationCount(final int count) {
				Cocos2dxHelper.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						if (jsbText != null) {
							jsbText.setText("JSB: " + count);
						}
					}
				});
			}

			@Override
			public void openDebugView() {
				Cocos2dxHelper.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						// The overlay is built once; a second call, or a call after teardown has
						// cleared container, logs an error instead.
						if (debugLayout == null && container != null) {
							Activity activity = Cocos2dxHelper.getActivity();
							if (activity == null) {
								return;
							}

							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							// One params object, with a 30 px left margin, is shared by all six
							// text views.
							layoutParams.setMargins(30, 0, 0, 0);
							debugLayout = new LinearLayout(activity);
							debugLayout.setOrientation(LinearLayout.VERTICAL);
							container.addView(debugLayout);

							fpsText = new TextView(activity);
							fpsText.setBackgroundColor(Color.RED);
							fpsText.setTextColor(Color.WHITE);
							debugLayout.addView(fpsText, layoutParams);

							jsbText = new TextView(activity);
							jsbText.setBackgroundColor(Color.GREEN);
							jsbText.setTextColor(Color.WHITE);
							debugLayout.addView(jsbText, layoutParams);

							glOptText = new TextView(activity);
							glOptText.setBackgroundColor(Color.BLUE);
							glOptText.setTextColor(Color.WHITE);
							glOptText.setText("GL Opt: Enabled");
							debugLayout.addView(glOptText, layoutParams);

							infoText1 = new TextView(activity);
							infoText1.setBackgroundColor(Color.RED);
							infoText1.setTextColor(Color.WHITE);
							debugLayout.addView(infoText1, layoutParams);

							infoText2 = new TextView(activity);
							infoText2.setBackgroundColor(Color.GREEN);
							infoText2.setTextColor(Color.WHITE);
							debugLayout.addView(infoText2, layoutParams);

							infoText3 = new TextView(activity);
							infoText3.setBackgroundColor(Color.BLUE);
							infoText3.setTextColor(Color.WHITE);
							debugLayout.addView(infoText3, layoutParams);
						}
						else {
							Log.e(TAG, "onOpenDebugView: failed!");
						}
					}
				});

				// Called at once on the calling thread, not inside the posted task, so FPS
				// reporting is turned on even when the overlay cannot be built.
				renderer.enableFps();
			}

			@Override
			public void disableBatchGLCommandsToNative() {
				Cocos2dxHelper.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						if (glOptText != null) {
							glOptText.setText("GL Opt: Disabled");
						}
					}
				});
			}

			@Override
			public void setFirstDebugViewText(final String text) {
				Cocos2dxHelper.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						if (infoText1 != null) {
							infoText1.setText(text);
						}
					}
				});
			}

			@Override
			public void setSecondDebugViewText(final String text) {
				Cocos2dxHelper.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						if (infoText2 != null) {
							infoText2.setText(text);
						}
					}
				});
			}

			@Override
			public void setThirdDebugViewText(final String text) {
				Cocos2dxHelper.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						if (infoText3 != null) {
							infoText3.setText(text);
						}
					}
				});
			}
		});
	}

	/**
	 * Returns true if we're running on an emulator [hacky]. Used to provide a
	 * fallback configuration only.
	 */
	private static boolean isEmulator() {
		Log.i(TAG, "model=" + Build.MODEL);
		String product = Build.PRODUCT;
		Log.i(TAG, "product=" + product);
		boolean isEmulator = false;
		// A product name of exactly "sdk", or one containing "_sdk" or "sdk_", counts as an
		// emulator, so "sdk_gphone_x86" matches; a null product gives false.
		if (product != null) {
			isEmulator = product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_");
		}
		Log.i(TAG, "isEmulator=" + isEmulator);
		return isEmulator;
	}
}
