package com.fentezo.hagotv.game.websocket;

/**
 * Events a socket reports to its owner: open with chosen protocol, text or binary messages,
 * errors, close.
 */
public interface IWebSocketCallback {
    void onWebSocketOpen(String protocol);
    void onWebSocketStringMessage(String msg);
    void onWebSocketBinaryMessage(byte[] array);
    void onWebSocketError(String msg);
    void onWebSocketClose(String reason);
}
