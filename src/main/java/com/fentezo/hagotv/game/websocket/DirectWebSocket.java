/*
 * Implements IWebSocket over an OkHttp WebSocket, turning listener events into IWebSocketCallback
 * calls. open builds a GET request with an optional Sec-WebSocket-Protocol header and starts the
 * connection; the send methods and close act on the socket it returns, so they need open to have
 * run first. Open and message events are passed on at once, on the thread OkHttp uses for the
 * listener. Close and failure events are posted to the main thread one second later, and a
 * per-connection flag limits onWebSocketClose to one call.
 */
package com.fentezo.hagotv.game.websocket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class DirectWebSocket implements IWebSocket {
    /**
     * Delayed close and error notifications run on the main thread through this handler, which
     * also keeps reads and writes of closeNotified on that one thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private IWebSocketCallback callback;
    private WebSocket webSocket;
    private OkHttpClient client;

    /**
     * Package-private, so instances come from WebSocketFactory; each one owns its own
     * OkHttpClient.
     */
    DirectWebSocket() {
        client = new OkHttpClient();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        Log.d("WebSocketDirect", "WebSocketDirect.finalize: " + this);
    }

    @Override
    public void open(String url, String protocol, IWebSocketCallback callback) {
        this.callback = callback;

        Headers.Builder shb = new Headers.Builder();
        // protocol must be non-null; an empty string adds no header.
        if (!protocol.isEmpty()) {
            shb.add("Sec-WebSocket-Protocol", protocol);
        }

        Headers extraHeaders = shb.build();
        Request request = new Request.Builder().get().headers(extraHeaders).url(url).build();
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            // Set once either delayed runnable has reported a close, so an onClosed that follows
            // an onFailure, or the reverse, does not notify twice.
            private boolean closeNotified = false;

            @Override
            public void onOpen(WebSocket websocket, Response response) {
                super.onOpen(websocket, response);
                // Reports the protocol the server chose, or an empty string when the response
                // carries no such header.
                String selectedProtocol = response.header("Sec-WebSocket-Protocol", "");
                Log.d("WebSocketDirect", "OkHttpClient, websocket.onOpen(" + websocket.request().url() + "), selectedProtocol: " + selectedProtocol);
                DirectWebSocket.this.callback.onWebSocketOpen(selectedProtocol);
            }

            @Override
            public void onMessage(WebSocket websocket, String text) {
                super.onMessage(websocket, text);
                DirectWebSocket.this.callback.onWebSocketStringMessage(text);
            }

            @Override
            public void onMessage(WebSocket websocket, ByteString bytes) {
                super.onMessage(websocket, bytes);
                DirectWebSocket.this.callback.onWebSocketBinaryMessage(bytes.toByteArray());
            }

            @Override
            public void onClosing(WebSocket websocket, int code, String reason) {
                Log.d("WebSocketDirect", "OkHttpClient, websocket.onClosing");
                super.onClosing(websocket, code, reason);
                // Answers the peer's close with the normal code 1000 so the handshake completes
                // and onClosed follows.
                websocket.close(1000, "");
            }

            @Override
            public void onClosed(WebSocket websocket, int code, String reason) {
                super.onClosed(websocket, code, reason);
                Log.d("WebSocketDirect", "OkHttpClient, websocket.onClosed");
                MAIN_HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!closeNotified) {
                            DirectWebSocket.this.callback.onWebSocketClose(reason);
                            closeNotified = true;
                        }
                    }
                }, 1000L);
            }

            @Override
            public void onFailure(WebSocket websocket, Throwable t, Response response) {
                super.onFailure(websocket, t, response);
                Log.d("WebSocketDirect", "OkHttpClient, websocket.onFailure");
                // The text is captured here so the runnable posted below can report it a second
                // later.
                final String errorMessage = t.toString();

                MAIN_HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The error is always reported; the close follows with an empty reason
                        // only if none has been sent yet.
                        DirectWebSocket.this.callback.onWebSocketError(errorMessage);
                        if (!closeNotified) {
                            DirectWebSocket.this.callback.onWebSocketClose("");
                            closeNotified = true;
                        }
                    }
                }, 1000L);
            }
        });
    }

    @Override
    public void sendString(String text) {
        webSocket.send(text);
    }

    @Override
    public void sendBinary(byte[] bytes) {
        webSocket.send(ByteString.of(bytes, 0, bytes.length));
    }

    @Override
    public void close() {
        webSocket.close(1000, "");
    }
}
