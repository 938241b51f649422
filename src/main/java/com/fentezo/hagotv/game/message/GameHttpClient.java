/*
 * Performs a game's HTTP requests with OkHttp and reports each outcome to the player's
 * GameLauncher under the caller's callbackId. sendRequest derives a per-request client from the
 * shared one with its own timeouts. It builds the request from a comma-separated header string, a
 * numeric method code and an optional body, and tags it with the callbackId. Because derived
 * clients share the base client's dispatcher, cancelRequests can find and cancel queued and
 * running calls by that tag. Replies arrive on OkHttp's callback threads and are not moved to
 * another thread.
 */
package com.fentezo.hagotv.game.message;

import android.text.TextUtils;

import com.fentezo.hagotv.game.player.GamePlayer;
import com.yy.webgame.runtime.GameLauncher;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import tv.athena.klog.api.KLog;

/**
 * 描述：游戏网络客户端
 */
public class GameHttpClient {
    private static final String TAG = "c";
    private static final MediaType FORM_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded");
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    private GamePlayer player = null;
    /**
     * Base client whose dispatcher and connection pool every per-request client shares.
     */
    private OkHttpClient httpClient = new OkHttpClient();

    /**
     * 构造函数
     * @param gamePlayer 游戏管理者
     */
    public GameHttpClient(GamePlayer gamePlayer) {
        player = gamePlayer;
    }

    /**
     * 获取HTTP客户端
     */
    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * 发送请求
     * @param method  http方法
     * @param url     地址
     * @param data    数据
     * @param headers 头部
     * @param connectTimeout 连接超时
     * @param readTimeout 读取超时
     * @param writeTimeout 写入超时
     * @param callbackId 回调编号
     */
    public void sendRequest(int method, String url, byte[] data, String headers, int connectTimeout, int readTimeout, int writeTimeout, final int callbackId) {
        OkHttpClient.Builder clientBuilder = httpClient.newBuilder();
        // Timeouts are in milliseconds; OkHttp treats 0 as no timeout.
        clientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        OkHttpClient client = clientBuilder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        if (!TextUtils.isEmpty(headers)) {
            String headerArray[] = headers.split(",");
            for (String header : headerArray) {
                String[] item = header.split(":");
                if (item.length == 2) {
                    requestBuilder.header(item[0].trim(), item[1].trim());
                } else {
                    KLog.info(TAG, "Invalid key value pair: " + item.length);
                }
            }
        }
        RequestBody body = null;
        if (data != null) {
            // Every body is sent as form-urlencoded, whatever its content.
            body = RequestBody.create(FORM_MEDIA_TYPE, data);
        }
        // Codes: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 PATCH. GET ignores the data, POST, PUT and
        // PATCH get an empty body when there is no data, and an unknown code only logs and keeps
        // the builder's default, GET.
        switch (method) {
            case 0:
                requestBuilder.get();
                break;
            case 1:
                requestBuilder.post(body != null ? body : RequestBody.create(FORM_MEDIA_TYPE, new byte[0]));
                break;
            case 2:
                requestBuilder.put(body != null ? body : RequestBody.create(FORM_MEDIA_TYPE, new byte[0]));
                break;
            case 3:
                if (body != null) {
                    requestBuilder.delete(body);
                } else {
                    requestBuilder.delete();
                }
                break;
            case 4:
                requestBuilder.patch(body != null ? body : RequestBody.create(FORM_MEDIA_TYPE, new byte[0]));
                break;
            default:
                KLog.info(TAG, "onHttpConnectionSend, wrong method: " + method);
                break;
        }
        // The boxed Integer tag is what cancelRequests compares against.
        requestBuilder.tag(callbackId);
        client.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (player == null) {
                    KLog.info(TAG, "onHttpConnectionSend, onFailure: mGamePlayer is null");
                    return;
                }
                GameLauncher launcher = player.getGameLauncher();
                if (launcher != null) {
                    launcher.notifyHttpConnectionFailure(e.getMessage(), callbackId);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read in full before the player check, so it is consumed even
                    // when nobody is notified. An IOException while reading is reported as a
                    // failure.
                    ResponseBody body = response.body();
                    byte[] bytes = null;
                    if (body != null) {
                        bytes = body.bytes();
                    }
                    if (player == null) {
                        KLog.info(TAG, "onHttpConnectionSend, onFailure: mGamePlayer is null");
                        return;
                    }
                    GameLauncher launcher = player.getGameLauncher();
                    if (launcher != null) {
                        // Any status code, error codes included, is reported as a response with
                        // the headers as one string and the full body.
                        launcher.notifyHttpConnectionResponse(response.code(), response.headers().toString(), bytes, callbackId);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (player != null && player.getGameLauncher() != null) {
                        player.getGameLauncher().notifyHttpConnectionFailure(e.getMessage(), callbackId);
                    }
                }
            }
        });
    }

    /**
     * 取消请求
     * @param callbackId 回调编号
     */
    public void cancelRequests(int callbackId) {
        // Both lists are scanned because a call can be either waiting or already running; a
        // cancelled enqueued call ends in onFailure, which reports a failure for that id.
        for (Call call : httpClient.dispatcher().queuedCalls()) {
            if (call.request().tag().equals(callbackId)) {
                call.cancel();
            }
        }
        for (Call call : httpClient.dispatcher().runningCalls()) {
            if (call.request().tag().equals(callbackId)) {
                call.cancel();
            }
        }
    }

    /**
     * 释放
     */
    public void release() {

    }
}
