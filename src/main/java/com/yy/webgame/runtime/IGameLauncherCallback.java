package com.yy.webgame.runtime;

import java.util.Map;

/**
 * Host-side receiver for requests from the game. GameLauncher forwards calls to it only while one
 * is registered. It is cleared by exitGame, by onDestroy and after the first onExitGameError; from
 * then on calls are dropped and onReceiveMessageSync yields null to the game. Arguments are
 * forwarded by position. GameLauncher.onReportException passes (type, location, level, category,
 * message), which arrive here as (exception, location, category, techInfo, comments). Likewise, in
 * onNotifyNetProxySendData, host carries the game id, data the header and data2 the message. The
 * WebSocket, HTTP and download requests carry an integer id, and the matching GameLauncher notify
 * methods take an id of the same kind back. EXCEPTION_TYPE values are 0 and 1; HTTP_METHOD values
 * run from 0 for GET to 4 for PATCH.
 */
public interface IGameLauncherCallback {
    /**
     * Script exception type
     */
    public static final int EXCEPTION_TYPE_SCRIPT = 0;

    /**
     * Cpp assert type
     */
    public static final int EXCEPTION_TYPE_CPP_ASSERT = 1;

    // HTTP request type
    /**
     * HTTP GET
     */
    public static final int HTTP_METHOD_GET = 0;

    /**
     * HTTP POST
     */
    public static final int HTTP_METHOD_POST = 1;

    /**
     * HTTP PUT
     */
    public static final int HTTP_METHOD_PUT = 2;

    /**
     * HTTP DELETE
     */
    public static final int HTTP_METHOD_DELETE = 3;

    /**
     * HTTP PATCH
     */
    public static final int HTTP_METHOD_PATCH = 4;

    /**
     * Callback that is be invoked when a message from the game comes
     *
     * @param name     The name of the message
     * @param msg      The content of the message
     * @param callback The ID of the callback
     */
    public void onReceiveMessage(String name, Map<String, Object> msg, int callback);

    /**
     * Callback that is be invoked when a synchronous message from the game comes
     *
     * @param name     The name of the message
     * @param msg      The content of the message
     * @param callback The ID of the callback
     * @return The result returned to the game
     */
    public Object onReceiveMessageSync(String name, Map<String, Object> msg, int callback);

    /**
     * Script exception report callback
     *
     * @param exception The type of exception, valid values are:
     *                  IGameLauncherCallback.EXCEPTION_TYPE_SCRIPT: script exception
     *                  IGameLauncherCallback.EXCEPTION_TYPE_CPP_ASSERT: cpp assert exception
     * @param location  The source location
     * @param category  The level of the exception
     * @param techInfo  The technical information about the exception
     * @param comments  The exception comments
     */
    public void onReportException(int exception, String location, String category, String techInfo, String comments);

    /**
     * Set crash extension field callback.
     *
     * @param extension Crash meta data extension information
     */
    public void onSetCrashExtensionField(String extension);

    /**
     * Send log message to application
     *
     * @param type The log level, valid values are GameLauncherConstants.GAME_LOG_LEVEL_DEBUG/GameLauncherConstants.GAME_LOG_LEVEL_ERROR/GameLauncherConstants.GAME_LOG_LEVEL_INFO
     * @param tag  The tag of the log message
     * @param msg  The log message
     */
    public void onLogMessage(int type, String tag, String msg);

    /**
     * Send log message to application
     *
     * @param type The log level, valid values are GameLauncherConstants.GAME_LOG_LEVEL_DEBUG/GameLauncherConstants.GAME_LOG_LEVEL_ERROR/GameLauncherConstants.GAME_LOG_LEVEL_INFO
     * @param tag  The tag of the log message
     * @param msg  The log message
     * @param e    The throwable to log
     */
    public void onLogMessage(int type, String tag, String msg, Throwable e);

    /**
     * Callback invoked when an error occurs while exiting the game
     *
     * @param errorCode The exit error code, see GameLauncherConstants.EXIT_ERROR_DETACH_GAME_VIEW/EXIT_ERROR_NULL_EXIT_CALLBACK
     */
    public void onExitGameError(int errorCode);

    /**
     * Platform may use this callback to send statistics event data
     *
     * @param type The type of statistics event
     * @param data The statistics data
     */
    public void onStatisticEvent(String type, String data);

    /**
     * A callback to send data through the net proxy
     *
     * @param host  The game id
     * @param data  The header data
     * @param data2 The message data
     */
    public void onNotifyNetProxySendData(String host, byte[] data, byte[] data2);

    /**
     * WebSocket callback to handle open connection operation
     *
     * @param url The url to open connection
     * @param protocols The connection protocols
     * @param id The request id
     */
    public void onWebSocketRequestOpen(String url, String protocols, int id);

    /**
     * WebSocket callback to handle send string message
     *
     * @param msg The string message to send
     * @param id The request id
     */
    public void onWebSocketRequestSendString(String msg, int id);

    /**
     * WebSocket callback to handle send binary message
     *
     * @param msg The binary message to send
     * @param id The request id
     */
    public void onWebSocketRequestSendBinary(byte[] msg, int id);

    /**
     * WebSocket callback to close connection
     *
     * @param id The request id
     */
    public void onWebSocketRequestClose(int id);

    /**
     * HttpConnection callback to send HTTP request
     *
     * @param id            The HTTP request id
     * @param url           The url to send HTTP request
     * @param data          The data to send
     * @param mimeType      The MIME type of the data
     * @param method        The HTTP request method
     *                      Valid values are IGameLauncherCallback.HTTP_METHOD_GET/HTTP_METHOD_POST/HTTP_METHOD_PUT/HTTP_METHOD_DELETE/HTTP_METHOD_PATCH
     * @param timeout       The HTTP request timeout
     * @param maxTry        The maximum try count to send the HTTP request
     * @param downloadMode  The download mode
     */
    public void onHttpConnectionSend(int id, String url, byte[] data, String mimeType, int method, int timeout, int maxTry, int downloadMode);

    /**
     * HttpConnection callback to abort sending HTTP request
     *
     * @param id The HTTP request id
     */
    public void onHttpConnectionAbort(int id);

    /**
     * A callback to try download file
     *
     * @param url   The url to download
     * @param id    The HTTP request id
     */
    public void onTryDownloadFile(String url, int id);
}
