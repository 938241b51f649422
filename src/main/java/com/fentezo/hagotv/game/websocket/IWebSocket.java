package com.fentezo.hagotv.game.websocket;

/**
 * Socket contract: open with URL, protocol and callback, send text or bytes, close.
 */
public interface IWebSocket {
    void open(String url, String protocol, IWebSocketCallback callback);
    void sendString(String msg);
    void sendBinary(byte[] array);
    void close();
}
