/*
 * Receives the web game runtime's callbacks and hands each one to a helper object bound to the
 * same GamePlayer: a message handler, a message router, an HTTP client, a file request handler and
 * a WebSocket bridge. init must run first. Before init, and after destroy, the helper fields are
 * null, so each callback returns early or only logs. Messages go to the message handler first and
 * then to the router. A sync message stops at the first non-null answer. The exception,
 * crash-field, statistic and net-proxy callbacks only write to the log.
 */
package com.fentezo.hagotv.game.gamelaunch;

import android.text.TextUtils;

import com.fentezo.hagotv.game.message.GameFileRequestHandler;
import com.fentezo.hagotv.game.message.GameHttpClient;
import com.fentezo.hagotv.game.message.GameMessageHandler;
import com.fentezo.hagotv.game.message.GameMessageRouter;
import com.fentezo.hagotv.game.message.WebSocketBridge;
import com.fentezo.hagotv.game.player.GamePlayer;
import com.yy.webgame.runtime.IGameLauncherCallback;

import java.util.Map;
import java.util.Set;

import tv.athena.klog.api.KLog;

/**
 * 游戏的回调处理
 */

public class GameCallbackDispatcher  implements IGameLauncherCallback {

    private static String logTag = "c";
    private GameMessageHandler messageHandler = null;
    private GameHttpClient httpHandler = null;
    private GameFileRequestHandler fileDownloadHandler = null;
    private WebSocketBridge webSocketHandler = null;
    private GameMessageRouter gameHandler = null;


    /**
     * Builds a fresh set of helpers, all sharing the given GamePlayer. Until this runs, the null
     * checks below turn every forwarding callback into a no-op.
     */
    public void init(GamePlayer activity){
        messageHandler = new GameMessageHandler(activity);
        httpHandler = new GameHttpClient(activity);
        webSocketHandler = new WebSocketBridge(activity);
        fileDownloadHandler = new GameFileRequestHandler(activity);
        gameHandler = new GameMessageRouter(activity);
    }

    /**
     * Releases each helper and sets its field to null, so callbacks that arrive later hit the null
     * checks. A second call finds every field null and only logs.
     */
    public void destroy() {
        KLog.info(logTag, "onDestroy");

        // This must run before webSocketHandler is set to null, because closeWebSockets does
        // nothing once the bridge is gone.
        closeWebSockets();

        if (null != messageHandler) {
            messageHandler.release();
            messageHandler = null;
        }
        if (null != httpHandler) {
            httpHandler.release();
            httpHandler = null;
        }

        if (null != webSocketHandler) {
            webSocketHandler.destroy();
            webSocketHandler = null;
        }
        if (null != fileDownloadHandler) {
            fileDownloadHandler.release();
            fileDownloadHandler = null;
        }
        if (null != gameHandler) {
            gameHandler.release();
            gameHandler = null;
        }
    }

    @Override
    public void onExitGameError(int errorCode) {
        KLog.info(logTag, "onExitGameError: errorCode=" + errorCode);
        closeWebSockets();
    }

    private void closeWebSockets() {
        if (null == webSocketHandler) {
            return;
        }
        webSocketHandler.closeAll();
    }

    @Override
    public void onReceiveMessage(String functionName, Map<String, Object> args, int callbackId) {
        KLog.info(logTag, "onReceiveMessage: type=" + functionName + " tag=" + callbackId + " msgObj=" + formatMessageMap(args));
        if (null == messageHandler) {
            KLog.info(logTag, "onReceiveMessage: null mMessageHandler");
            return;
        }
        messageHandler.handleAsyncMsg(functionName, args, callbackId);

        if (null == gameHandler) {
            KLog.info(logTag, "onReceiveMessage: null mGameHandler");
            return;
        }
        gameHandler.routeAsyncMessage(functionName, args, callbackId);
    }

    @Override
    public Object onReceiveMessageSync(String functionName, Map<String, Object> args, int callbackId) {
        // Returns the message handler's answer when it is non-null; otherwise the router's answer
        // is returned. For example, if the handler returns null for a name and the router returns
        // a map, the map is the result. The result is null when neither helper answers or a needed
        // helper is missing.
        KLog.info(logTag, "onReceiveMessageSync: type" + functionName + " tag=" + callbackId + " msgObj=" + formatMessageMap(args));
        if (null == messageHandler) {
            KLog.info(logTag, "onReceiveMessage: null mMessageHandler");
            return null;
        }
        Object obj = messageHandler.handleSyncMsg(functionName, args, callbackId);
        if (null == obj) {
            if (null == gameHandler) {
                KLog.info(logTag, "onReceiveMessage: null mMessageHandler");
                return null;
            }
            obj = gameHandler.routeSyncMessage(functionName, args, callbackId);
        }
        return obj;
    }

    @Override
    public void onReportException(int level, String category, String message, String fileName, String extra) {
        KLog.info(logTag, "onReportException: location" + category + " message=" + message + " stack=" + fileName);
    }

    @Override
    public void onSetCrashExtensionField(String strExt) {
        KLog.info(logTag, "onSetCrashExtensionField: info" + strExt);
    }

    @Override
    public void onLogMessage(int level, String tag, String message) {
        KLog.info(tag, message);
    }

    @Override
    public void onLogMessage(int level, String tag, String message, Throwable tr) {
        if (!TextUtils.isEmpty(message)) {
            if (tr != null) {
                KLog.info(tag, message+tr.toString());
            } else {
                KLog.info(tag, message);
            }
        } else {
            if (tr != null) {
                KLog.info(tag, tr.toString());
            }
        }
    }

    @Override
    public void onStatisticEvent(String functionName, String jsonArgs) {
        KLog.info(logTag, "onStatisticEvent: eventName" + functionName + " jsonData=" + jsonArgs);
    }

    @Override
    public void onNotifyNetProxySendData(String type, byte[] data, byte[] dataPerformance) {
        KLog.info(logTag, "onNotifyNetProxySendData: context" + type);
    }

    @Override
    public void onTryDownloadFile(String functionName, int callbackId) {
        if (null == fileDownloadHandler) {
            KLog.info(logTag, "onTryDownloadFile: mFileDownloadHandler is null");
            return;
        }
        if (null == httpHandler) {
            KLog.info(logTag, "onTryDownloadFile: mHttpHandler is null");
            return;
        }
        fileDownloadHandler.requestFile(functionName, callbackId, httpHandler.getHttpClient());
    }

    @Override
    public void onWebSocketRequestOpen(String functionName, String args, int callbackId) {
        KLog.info(logTag, "onWebSocketRequestOpen: url: " + functionName + ", tag: " + callbackId);
        if (null != webSocketHandler) {
            webSocketHandler.openSocket(functionName, args, callbackId);
        }
    }

    @Override
    public void onWebSocketRequestSendString(String functionName, int callbackId) {
        if (null != webSocketHandler) {
            webSocketHandler.sendString2(functionName, callbackId);
        }
    }

    @Override
    public void onWebSocketRequestSendBinary(byte[] data, int callbackId) {
        if (null != webSocketHandler) {
            webSocketHandler.sendBinary2(data, callbackId);
        }
    }

    @Override
    public void onWebSocketRequestClose(int callbackId) {
        if (null != webSocketHandler) {
            webSocketHandler.closeSocket(callbackId);
        }
    }

    @Override
    public void onHttpConnectionSend(int method, String url, byte[] args, String paramB, int paramC, int paramD, int paramE, int flags) {
        KLog.info(logTag, "onHttpConnectionSend: method: " + method + ", url: " + url
                + ", body length: " + args.length + ", header: " + paramB + ", timeout: " + paramC + ", tag: " + flags);
        if (null != httpHandler) {
            httpHandler.sendRequest(method, url, args, paramB, paramC, paramD, paramE, flags);
        }
    }

    @Override
    public void onHttpConnectionAbort(int paramA) {
        if (null != httpHandler) {
            httpHandler.cancelRequests(paramA);
        }
    }

    /**
     * Turns {a=1, b=2} into "[a:1][b:2]", in the map's iteration order. A null or empty map gives
     * "".
     */
    private static String formatMessageMap(Map<String, Object> msgMap) {
        if (null == msgMap || msgMap.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Set<String> keys = msgMap.keySet();
        for (String key : keys) {
            sb.append("[").append(key).append(":").append(msgMap.get(key)).append("]");
        }
        return sb.toString();
    }
}
