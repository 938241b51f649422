/*
 * Declares the calls a game runtime makes back to its host: readiness, crash and exception
 * reports, statistics, start and exit results, messages, log output, and requests to download
 * files, send or abort HTTP requests, open, write to and close WebSockets, and send proxy data.
 */
package org.cocos2dx.lib;

import java.util.Map;

public interface ICocos2dxLauncherCallback {
    public void onRuntimeReady();

    public void onSetCrashExtensionField(String url);
    public void onReportException(int type, String error, String file, String stack, String extra);

    public void onStatisticEvent(String channelKey, String eventName); //统计事件

    public void onStartGameSuccess();
    public void onStartGameFailure(int reason, String error);

    public void onExitGameSuccess();
    public void onExitGameError(int exitCode);
    public void onExitGameFailure(int reason, String error);

    public void onReceiveMessage(String eventName, Map<String, Object> eventArgs, int eventFlags);
    /**
     * Unlike onReceiveMessage, this variant returns an Object to the caller.
     */
    public Object onReceiveMessageSync(String eventName, Map<String, Object> eventArgs, int eventFlags);

    /**
     * Log calls this overload when it is given a Throwable and the three-argument one otherwise,
     * passing an android.util.Log priority constant as level.
     */
    public void onLogMessage(int level, String tag, String message, Throwable tr);
    public void onLogMessage(int level, String tag, String message);

    public void onTryDownloadFile(String filePath, int fileToken);

    public void onHttpConnectionSend(int method, String url, byte[] requestBody, String requestType, int contentCharset, int connectTimeout, int readTimeout, int largeToken);
    public void onHttpConnectionAbort(int largeToken);

    public void onWebSocketRequestOpen(String url, String origin, int id);
    public void onWebSocketRequestSendBinary(byte[] data, int id);

    public void onWebSocketRequestSendString(String data, int id);
    public void onWebSocketRequestClose(int id);
    public void onNotifyNetProxySendData(String id, byte[] data, byte[] extra);
}
