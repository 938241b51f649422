/*
 * Forwards each asynchronous game message to GameApiDispatcher, using the message name as the
 * module type together with the player's launcher and web API; synchronous messages always get
 * null.
 */
package com.fentezo.hagotv.game.message;

import com.fentezo.hagotv.game.player.GamePlayer;
import com.fentezo.hagotv.game.jsapi.GameApiDispatcher;
import com.yy.webgame.runtime.GameLauncher;

import java.util.Map;

import tv.athena.klog.api.KLog;

/**
 * 描述：游戏消息的路由
 */
public class GameMessageRouter {
    private GamePlayer player = null;
    private GameApiDispatcher apiDispatcher = null;

    /**
     * 构造函数
     * @param gamePlayer 游戏信息
     */
    public GameMessageRouter(GamePlayer gamePlayer) {
        player = gamePlayer;
        apiDispatcher = new GameApiDispatcher();
    }

    /**
     * 异步消息的路由
     *
     * @param msg    消息内容
     * @param params 参数
     * @param seq    序号
     */
    public void routeAsyncMessage(String msg, Map<String, Object> params, int seq) {
        KLog.info("HamoMessageHandler", "handleAsyncMsg: " + msg);
        // After release the player is null, so later messages are dropped here.
        if (player == null) {
            KLog.info("HamoMessageHandler", "getImageData: mGamePlayer is null");
            return;
        }

        GameLauncher launcher = player.getGameLauncher();
        if (apiDispatcher != null) {
            // A null launcher is passed through; dispatch itself drops the request in that case.
            apiDispatcher.dispatch(msg, params, seq, launcher, player.getWebApi());
        }
    }

    /**
     * 同步信息的路由
     * @param msg    消息内容
     * @param params 参数
     * @param seq    序号
     * @return 始终为null
     */
    public Object routeSyncMessage(String msg, Map<String, Object> params, int seq) {
        KLog.info("HamoMessageHandler", "handleSyncMsg: " + msg);
        return null;
    }

    /**
     * 释放
     */
    public void release() {
        // Clearing both references makes every later routeAsyncMessage return at the player check.
        player = null;
        apiDispatcher = null;
    }
}
