/*
 * Shows the game dialog in an activity and keeps download results between calls. initGame
 * subscribes to Sly messages and fetches the game list. GameDataMessage posts carrying a
 * DownLoadInfo are cached by sequence id, and showDialog passes a cached entry to the dialog only
 * if its game entry path still resolves. onDestroy unsubscribes and drops the cached entry for the
 * given id.
 */
package com.fentezo.hagotv.game.service;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.fentezo.hagotv.game.GameDialogFragment;
import com.fentezo.hagotv.game.api.GameDataMessage;
import com.fentezo.hagotv.game.api.IGameService;
import com.fentezo.hagotv.game.bean.DownLoadInfo;
import com.fentezo.hagotv.game.cache.GameDirectoryManager;
import com.fentezo.hagotv.game.gamelaunch.GameInfoManager;
import com.fentezo.hagotv.game.race.GameServiceApi;

import java.util.HashMap;

import tv.athena.annotation.MessageBinding;
import tv.athena.annotation.ServiceRegister;
import tv.athena.core.sly.Sly;
import tv.athena.klog.api.KLog;

@ServiceRegister(serviceInterface = IGameService.class)
public class GameService implements IGameService {
    private static String TAG = GameService.class.getSimpleName();
    /**
     * Entries are stored under a message's seqId, read back under uid in showDialog and removed
     * under the tid passed to onDestroy.
     */
    private HashMap<Long, DownLoadInfo> downLoadInfos = new HashMap<>();

    public GameService() {
    }

    @Override
    public void showGameDialogFragment(Activity activity, long uid, long sid, int connectMode, int gameId, String gameName,
                                       int type, String extend, String token, String channelId) {
        // Any connectMode other than 0 is ignored, with no dialog and no version check.
        if (connectMode == 0) {
            showDialog(activity, uid, sid, gameId, gameName, type, extend, token, channelId);
        }
    }

    private void showDialog(Activity activity, long uid, long sid, int gameId, String gameName,
                            int type, String extend, String token, String channelId) {
        DownLoadInfo downLoadInfo = downLoadInfos.get(uid);
        if (downLoadInfo != null) {
            // A cached entry whose entry path comes back empty is discarded, so the dialog is
            // created with null download info.
            String checkPath = GameDirectoryManager.getEntryPath(downLoadInfo.gameName, downLoadInfo.gameVersion, downLoadInfo.gameId, true);
            if (TextUtils.isEmpty(checkPath)) {
                downLoadInfo = null;
                downLoadInfos.remove(uid);
            }
        }
        try {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                // The cast assumes a FragmentActivity; any other Activity throws here, which the
                // catch below logs, skipping the version check as well.
                FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                // The fixed tag keeps a second dialog from being added while one is already
                // attached.
                if (fragmentManager != null && fragmentManager.findFragmentByTag("dialogFragment") == null) {
                    GameDialogFragment.newInstance(channelId, uid, sid, gameId, downLoadInfo).show(fragmentManager, "dialogFragment");
                } else {
                    KLog.info(TAG, "manager is null");
                }
            } else {
                KLog.info(TAG, "activity is finish or null");
            }
            // The version check runs whether or not the dialog was shown, as long as nothing above
            // threw.
            GameInfoManager.checkGameVersion(uid, gameName, type, extend, token);
        } catch (Throwable e) {
            KLog.info(TAG, "GameService e =" + e);
        }
    }

    @Override
    public void initGame(long topSid) {
        // Subscribing lets GameDataMessage posts reach onDownloadSuccessEvent through the
        // generated binder; onDestroy reverses it.
        Sly.subscribe(this);
        GameInfoManager.fetchGameList(topSid);
        KLog.info(TAG, "this = " + this + ", topSid =" + topSid);
    }

    @Override
    public void ackUnicastReq(long uid) {
        GameServiceApi.ackUnicast(uid);
    }

    @MessageBinding
    public void onDownloadSuccessEvent(GameDataMessage gameDataMessage) {
        // Only DownLoadInfo payloads with a positive seqId are kept, and a later message with the
        // same seqId replaces the earlier one.
        if (gameDataMessage.data != null && gameDataMessage.data instanceof DownLoadInfo && gameDataMessage.seqId > 0) {
            downLoadInfos.put(gameDataMessage.seqId, (DownLoadInfo) gameDataMessage.data);
        }
    }

    @Override
    public void onDestroy(long tid) {
        KLog.info(TAG, "onDestroy sid =" + tid);
        Sly.unSubscribe(this);
        downLoadInfos.remove(tid);
    }
}
