/*
 * Answers a game's named asynchronous messages on the app side. handleAsyncMsg matches the message
 * name, reads the expected fields from the parameter map with TypeCastUtils, and calls the
 * matching handler; unknown names are ignored. Most handlers build a small JSON string from the
 * request's own values and send it back through the player's GameLauncher under a callback message
 * name, echoing the caller's context and sequence id. handleGameComeTo instead exits the game on
 * the UI thread for the exit stages. handleSyncMsg answers every synchronous message with null.
 */
package com.fentezo.hagotv.game.message;

import android.util.Log;

import com.fentezo.hagotv.game.cache.TypeCastUtils;
import com.fentezo.hagotv.game.player.GamePlayer;
import com.yy.webgame.runtime.GameLauncher;

import java.util.Map;
import java.util.Vector;

import org.cocos2dx.lib.lua.NativeBridgeHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：游戏输入输出信息的处理
 */
public class GameMessageHandler {
    private GamePlayer player = null;

    /**
     * 构造函数
     * @param gamePlayer 游戏管理者
     */
    public GameMessageHandler(GamePlayer gamePlayer) {
        player = gamePlayer;
    }

    /**
     * 异步消息处理
     * @param msg    消息名称
     * @param params 参数
     * @param seq    序号
     */
    public void handleAsyncMsg(String msg, Map<String, Object> params, int seq) {
        // The incoming seq is not used; every reply below is sent with seq 0.
        Log.d("MessageHandler", "handleAsyncMsg: " + msg);
        // Names are matched exactly and case-sensitively; seqId values are read as long, and stage
        // and event as int.
        if ("onGameComeTo".equals(msg)) {
            String c = TypeCastUtils.asString(params.get("context"));
            long s = TypeCastUtils.asLong(params.get("seqId"));
            int st = TypeCastUtils.asInt(params.get("stage"));
            // args arrives as a Vector of strings and is only logged by the handlers.
            Vector<String> a = TypeCastUtils.asVector(params.get("args"));
            handleGameComeTo(c, s, st, a);
        } else if ("getDeviceInfoFromApp".equals(msg)) {
            String c = TypeCastUtils.asString(params.get("context"));
            long s = TypeCastUtils.asLong(params.get("seqId"));
            Vector<String> a = TypeCastUtils.asVector(params.get("args"));
            handleGetDeviceInfo(c, s, a);
        } else if ("getUserInfoFromApp".equals(msg)) {
            String c = TypeCastUtils.asString(params.get("context"));
            long s = TypeCastUtils.asLong(params.get("seqId"));
            Vector<String> a = TypeCastUtils.asVector(params.get("args"));
            handleGetUserInfo(c, s, a);
        } else if ("getInfoFromApp".equals(msg)) {
            String c = TypeCastUtils.asString(params.get("context"));
            long s = TypeCastUtils.asLong(params.get("seqId"));
            Vector<String> a = TypeCastUtils.asVector(params.get("args"));
            handleGetInfo(c, s, a);
        } else if ("getImageData".equals(msg)) {
            String c = TypeCastUtils.asString(params.get("context"));
            // getImageData carries no seqId; the scale sizes are read as int and only logged.
            String url = TypeCastUtils.asString(params.get("fileUrl"));
            int w = TypeCastUtils.asInt(params.get("scaleWidth"));
            int h = TypeCastUtils.asInt(params.get("scaleHeight"));
            handleGetImageData(c, url, w, h);
        } else if ("sendGameEventToApp".equals(msg)) {
            String c = TypeCastUtils.asString(params.get("context"));
            long s = TypeCastUtils.asLong(params.get("seqId"));
            int e = TypeCastUtils.asInt(params.get("event"));
            Vector<String> a = TypeCastUtils.asVector(params.get("args"));
            sendGameEvent(c, s, e, a);
        } else if ("testCallApp".equals(msg)) {
            Log.d("MessageHandler", "testCallApp: " + params.get("0"));
            // testCallApp replies with the key names themselves as the values, without reading the
            // request's parameters.
            Map<String, Object> jsonParams = NativeBridgeHelper.createMapByParamsWithStringKey(new String[] {"context", "seqId", "jsonData"}, "context", "seqId", "jsonData");
            player.getGameLauncher().sendMessage("appGetUserInfoCallback", jsonParams, 0);
        }
    }

    /**
     * 同步消息处理
     * @param msg    消息名称
     * @param params 消息参数
     * @param seq    序号
     * @return 始终为null
     */
    public Object handleSyncMsg(String msg, Map<String, Object> params, int seq) {
        // No synchronous message is handled; the caller always gets null.
        Log.d("MessageHandler", "handleSyncMsg: " + msg);
        return null;
    }

    /**
     * 释放
     */
    public void release() {

    }

    //////////////////////////// async src msg ///////////////////////////////

    /**
     * 游戏进入
     * @param context 上下文
     * @param seqId 序号
     * @param stage 阶段
     * @param args 参数
     */
    public void handleGameComeTo(String context, long seqId, int stage, Vector<String> args) {
        Log.d("MessageHandler", "onGameComeTo: context=" + context + " seqId=" + seqId + " stage=" + stage + " args=" + args);

        // Each handler returns without a reply when it has no player.
        if (player == null) {
            Log.w("MessageHandler", "onGameComeTo: mGamePlayer is null");
            return;
        }
        //0x08和0x07都算退出游戏
        if (stage == 0x08 || stage == 0x07) {
            // Exiting is posted to the UI thread; every other stage is only logged.
            player.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // exitGame runs later on the UI thread, so handleGameComeTo returns before the
                    // game has left.
                    player.exitGame();
                }
            });
        }
    }

    /**
     * 向游戏发送事件
     * @param context 上下文
     * @param seqId 序号
     * @param event 事件
     * @param args 参数
     */
    public void sendGameEvent(String context, long seqId, int event, Vector<String> args) {
        Log.d("MessageHandler", "sendGameEventToApp: context=" + context + " seqId=" + seqId + " event=" + event + " args=" + args);

        if (player == null) {
            Log.w("MessageHandler", "sendGameEventToApp: mGamePlayer is null");
            return;
        }
        GameLauncher launcher = player.getGameLauncher();
        // The event number is sent both as its own field and quoted as a string in jsonData, e.g.
        // event 5 gives {"event":"5"}; the sequence id goes out under the key reqId rather than
        // seqId.
        String jsonData = "{ \"event\":\"" + event + "\"}";
        Map<String, Object> jsonParams = NativeBridgeHelper.createMapByParamsWithStringKey(new String[] {"context", "reqId", "event", "jsonData"}, context, seqId, event, jsonData);
        // The reply goes out as appSentEventToGame; args is only logged, as in the other handlers.
        launcher.sendMessage("appSentEventToGame", jsonParams, 0);
    }

    /**
     * 取得图片的信息
     * @param context 上下文
     * @param url 地址
     * @param width 宽度
     * @param height 高度
     */
    public void handleGetImageData(String context, String url, int width, int height) {
        Log.d("MessageHandler", "getImageData: context=" + context + " url=" + url + " w=" + width + " h=" + height);
        if (player == null) {
            Log.w("MessageHandler", "getImageData: mGamePlayer is null");
            return;
        }

        GameLauncher launcher = player.getGameLauncher();
        // The image data sent back is a 20-byte array holding 0 to 19, the same for any URL and
        // size.
        byte imageData[] = new byte[20];
        for (int i=0; i<imageData.length; ++i) {
            imageData[i] = (byte)i;
        }
        Map<String, Object> params = NativeBridgeHelper.createMapByParamsWithStringKey(new String[] {"context", "imageUrl", "imageData"}, context, url, imageData);
        launcher.sendMessage("appGetImageDataCallback", params, 0);
    }

    /**
     * 获取信息
     * @param context 上下文
     * @param seqId 序号
     * @param args 参数
     */
    public void handleGetInfo(String context, long seqId, Vector<String> args) {
        Log.d("MessageHandler", "getInfoFromApp: context=" + context + " seqId=" + seqId + " args=" + args);

        if (player == null) {
            Log.w("MessageHandler", "getInfoFromApp: mGamePlayer is null");
            return;
        }
        GameLauncher launcher = player.getGameLauncher();
        // For seqId 42 this gives {"getInfoFromApp":"42"}, with the seqId quoted as a string.
        String jsonData = "{ \"getInfoFromApp\":\"" + seqId + "\"}";
        Map<String, Object> jsonParams = NativeBridgeHelper.createMapByParamsWithStringKey(new String[] {"context", "seqId", "jsonData"}, context, seqId, jsonData);
        launcher.sendMessage("appGetInfoFromAppCallback", jsonParams, 0);
    }

    /**
     * 取得用户的信息
     * @param context 上下文
     * @param seqId 序号
     * @param args 参数
     */
    public void handleGetUserInfo(String context, long seqId, Vector<String> args) {
        Log.d("MessageHandler", "getUserInfoFromApp: context=" + context + " seqId=" + seqId + " args=" + args);

        if (player == null) {
            Log.w("MessageHandler", "getUserInfoFromApp: mGamePlayer is null");
            return;
        }
        GameLauncher launcher = player.getGameLauncher();

        // Two entries are built from the sequence id, so seqId 7 yields
        // [{"UserInfo":7},{"UserInfo":8}], with the numbers unquoted here.
        JSONArray jary = new JSONArray();
        try {
            JSONObject userInfo1 = new JSONObject();
            userInfo1.put("UserInfo", seqId);
            jary.put(userInfo1);
            JSONObject userInfo2 = new JSONObject();
            userInfo2.put("UserInfo", 1L + seqId);
            jary.put(userInfo2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonData = jary.toString();
        Map<String, Object> jsonParams = NativeBridgeHelper.createMapByParamsWithStringKey(new String[] {"context", "seqId", "jsonData"}, context, seqId, jsonData);
        launcher.sendMessage("appGetUserInfoCallback", jsonParams, 0);
    }

    /**
     * 取得设备信息
     * @param context 上下文
     * @param seqId 序号
     * @param args 参数
     */
    public void handleGetDeviceInfo(String context, long seqId, Vector<String> args) {
        Log.d("MessageHandler", "getDeviceInfoFromApp: context=" + context + " seqId=" + seqId + " args=" + args);

        if (player == null) {
            Log.w("MessageHandler", "getDeviceInfoFromApp: mGamePlayer is null");
            return;
        }
        GameLauncher launcher = player.getGameLauncher();
        // For seqId 42 this sends {"deviceInfo":"42"} under appGetDeviceInfoCallback.
        String jsonData = "{ \"deviceInfo\":\"" + seqId + "\"}";
        Map<String, Object> jsonParams = NativeBridgeHelper.createMapByParamsWithStringKey(new String[] {"context", "seqId", "jsonData"}, context, seqId, jsonData);
        launcher.sendMessage("appGetDeviceInfoCallback", jsonParams, 0);
    }
}
