/*
 * Connects the game runtime's WebSockets to real sockets, keyed by the integer tag the runtime
 * supplies. Every socket event goes back to the GamePlayer's GameLauncher under that same tag. The
 * tag map is static, so every bridge instance shares it, and each access to the map's entries
 * locks on it. openSocket registers a socket before opening it. Send and close calls look sockets
 * up by tag and do nothing for unknown tags. A socket removes its own entry when it reports
 * closing.
 */
package com.fentezo.hagotv.game.message;

import com.fentezo.hagotv.game.player.GamePlayer;
import com.fentezo.hagotv.game.websocket.IWebSocket;
import com.fentezo.hagotv.game.websocket.IWebSocketCallback;
import com.fentezo.hagotv.game.websocket.WebSocketFactory;
import com.yy.webgame.runtime.GameLauncher;
import tv.athena.klog.api.KLog;

import java.util.HashMap;

public class WebSocketBridge {

    private  static  final  String logTag = "e";

    private GamePlayer host = null;
    /**
     * Static, so closeAll on any instance closes sockets opened through every instance.
     */
    private final static  HashMap<Integer, IWebSocket> sockets = new HashMap<>();

    public WebSocketBridge(GamePlayer activity) {
        host = activity;
    }
    /**
     * Opens the inner WebSocket registered under {@code tag} and forwards its events to the game launcher.
     * @param url
     * @param protocol
     * @param tag
     */
    public void openSocket(final String url, final String protocol, final int tag) {
        if (null == host) {
            KLog.info(logTag, "onHttpConnectionSend, onFailure: mActivity is null");
            return;
        }
        final IWebSocket socket = WebSocketFactory.create(0);
        synchronized (sockets) {
            // The socket is registered before open is called, so sends and closes for this tag can
            // find it straight away. Opening the same tag again replaces the entry, and the older
            // socket can no longer be reached by tag.
            sockets.put(tag, socket);
        }
        socket.open(url, protocol, new IWebSocketCallback() {
            @Override
            public void onWebSocketOpen(String param) {
                KLog.debug(logTag, "onWebSocketOpen: " + tag);

                // The launcher is fetched again on every event; if it is null, the event is
                // dropped.
                GameLauncher gameLauncher = host.getGameLauncher();
                if (null != gameLauncher) {
                    gameLauncher.notifyWebSocketOnOpen(param, tag);
                }
            }

            @Override
            public void onWebSocketStringMessage(String param) {
                GameLauncher gameLauncher = host.getGameLauncher();
                if (null != gameLauncher) {
                    gameLauncher.notifyWebSocketOnStringMessage(param, tag);
                }
            }

            @Override
            public void onWebSocketBinaryMessage(byte[] param) {
                GameLauncher gameLauncher = host.getGameLauncher();
                if (null != gameLauncher) {
                    gameLauncher.notifyWebSocketOnBinaryMessage(param, tag);
                }
            }

            @Override
            public void onWebSocketError(String param) {
                KLog.debug(logTag, "onWebSocketError: "+ tag);

                GameLauncher gameLauncher = host.getGameLauncher();
                if (null != gameLauncher) {
                    gameLauncher.notifyWebSocketOnError(param, tag);
                }
            }

            @Override
            public void onWebSocketClose(String param) {
                KLog.debug(logTag, "onWebSocketClose: "+ tag);

                GameLauncher gameLauncher = host.getGameLauncher();
                if (null != gameLauncher) {
                    gameLauncher.notifyWebSocketOnClose(param, tag);
                }

                synchronized (sockets) {
                    // Removes the entry only if it is still this socket. For example, if tag 5 was
                    // opened as A and then reopened as B, A closing later leaves B in the map.
                    if (sockets.get(tag) == socket) {
                        sockets.remove(tag);
                    }
                }

                KLog.debug(logTag, "onWebSocketClose size: " + sockets.size());
            }
        });
    }

    /**
     * The lookup runs under the lock, but the send runs outside it, so a slow socket call does not
     * block other map users. An unknown tag drops the data silently.
     */
    public void sendString2(String data, final int tag) {
        IWebSocket socket;
        synchronized (sockets) {
            socket = sockets.get(tag);
        }
        if (null != socket) {
            socket.sendString(data);
        }
    }

    public void sendBinary2(byte[] data, final int tag) {
        IWebSocket socket;
        synchronized (sockets) {
            socket = sockets.get(tag);
        }
        if (null != socket) {
            socket.sendBinary(data);
        }
    }

    /**
     * Only asks the socket to close; the entry stays until that socket's onWebSocketClose removes
     * it.
     */
    public void closeSocket(final  int tag) {
        IWebSocket socket;
        synchronized (sockets) {
            socket = sockets.get(tag);
        }
        if (null != socket) {
            socket.close();
        }
    }

    /**
     * Closes every registered socket and empties the map, all under the lock.
     */
    public void closeAll() {
        synchronized (sockets) {
            for (IWebSocket socket : sockets.values()) {
                socket.close();
            }
            sockets.clear();
        }
    }

    public void  destroy () {
        KLog.info(logTag, "onDestroy Close all");
        closeAll();
    }
}
