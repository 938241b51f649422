/*
 * Declares how a host drives an embedded game runtime: initializing it from an Activity and a
 * parameter map, exposing its views, passing events and script strings to it, relaying Activity
 * lifecycle and focus changes, and delivering the outcomes of file downloads, HTTP requests,
 * WebSocket traffic and proxy data. Its notify methods carry the same kinds of file tokens, large
 * tokens and socket ids as the request methods of ICocos2dxLauncherCallback.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.View;

import java.util.Map;

public interface ICocos2dxLauncher {
    public boolean init(Activity hostActivity, Map<String, Object> initParams);

    public void setCocos2dxLauncherCallback(ICocos2dxLauncherCallback callback);
    /**
     * Log reads this on every message; a null result sends the output to android.util.Log instead.
     */
    public ICocos2dxLauncherCallback getCocos2dxLauncherCallback();

    public View getGameView();
    public SurfaceView getSurfaceView();

    public void sendMessage(String eventName, Map<String, Object> eventArgs, int eventFlags);
    public void evalString(String script);

    public void onResume();
    public void onPause();
    public void onDestroy();
    public void onWindowFocusChanged(boolean hasFocus);

    public void requestExit(Runnable onExitFailure);

    public void notifyNotDownloadFileRequest(int fileToken);
    public void notifyDownloadFileFailure(int inspectResult);
    public void notifyDownloadFileProgress(int fileToken, int currentRecvBytes, int totalRecvBytes);
    public void notifyDownloadFileSuccess(String filePath, boolean needUnzip, int fileToken);

    public void notifyHttpConnectionFailure(String url, int code);
    public void notifyHttpConnectionResponse(int code, String message, byte[] headers, int largeFileToken);

    public void notifyWebSocketOnOpen(String url, int code);
    public void notifyWebSocketOnClose(String url, int code);
    public void notifyWebSocketOnStringMessage(String message, int code);

    public void notifyWebSocketOnBinaryMessage(byte[] data, int code);
    public void notifyWebSocketOnError(String url, int code);

    public void notifyReceiveDataFromNetProxy(String id, byte[] data, byte[] extra);
}
