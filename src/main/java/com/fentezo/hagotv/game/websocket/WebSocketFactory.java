package com.fentezo.hagotv.game.websocket;

public class WebSocketFactory {
    /**
     * Returns an OkHttp-based socket for type 0 and null for any other type.
     */
    public static IWebSocket create(int type) {
        if (type == 0) {
            return new DirectWebSocket();
        }
        return null;
    }
}
