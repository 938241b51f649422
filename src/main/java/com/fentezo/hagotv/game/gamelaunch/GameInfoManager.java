/*
 * Fetches the game list from the platform and keeps the local copy of a game at the requested
 * version. Results are announced through SlyRegistry messages. fetchGameList asks GameServiceApi
 * for the games; a successful, non-empty reply reaches handleGameList, which posts a
 * GameLaunchMessage built from the first game. checkGameVersion runs on a background coroutine and
 * does four things in order. It reads the cached version from CommonPref and deletes the old
 * folder if the version differs. It then posts a GameVersionEvent, saves the new version and
 * starts a download. Download progress and success are posted as GameSeqMessage and
 * GameDataMessage, both carrying the userId.
 */
package com.fentezo.hagotv.game.gamelaunch;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentezo.hagotv.game.api.GameDataMessage;
import com.fentezo.hagotv.game.api.GameLaunchMessage;
import com.fentezo.hagotv.game.api.GameSeqMessage;
import com.fentezo.hagotv.game.api.GameVersionEvent;
import com.fentezo.hagotv.game.bean.DownLoadInfo;
import com.fentezo.hagotv.game.bean.GameVersionInfo;
import com.fentezo.hagotv.game.cache.GameDirectoryManager;
import com.fentezo.hagotv.game.cache.ResourceKeyUtils;
import com.fentezo.hagotv.game.cache.ZipUtils;
import com.fentezo.hagotv.game.gamedownload.IGameDownloadCallback;
import com.fentezo.hagotv.game.race.GameServiceApi;
import com.fentezo.hagotv.game.service.GameDownLoadService;
import com.yy.igame.games.pojo.proto.nano.IgameGames;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.athena.core.sly.registry.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.IMessageCallback;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.util.pref.CommonPref;
import tv.athena.util.taskexecutor.CoroutineTask;

/**
 * 获取要起的游戏等信息统一管理
 */

public class GameInfoManager {

    private static String logTag = "b";

    //调用平台接口返回的游戏信息
    public static void fetchGameList(final long userId) {
        // Only a reply with code 0 and result code 200 moves on. Other codes, an empty list and
        // transport failures are only logged, and no launch message is sent.
        GameServiceApi.getGames(userId, new IMessageCallback<IgameGames.GetGamesRes>() {
            @Override
            public void onMessageSuccess(@NotNull MessageResponse<IgameGames.GetGamesRes> response) {
                KLog.info(logTag, "getGame success code = " + response.getMessage().code + ", resultCode = " + response.getResultCode());
                if (response.getMessage().code == 0 && response.getResultCode() == 200) {
                    IgameGames.GameInfo[] games = response.getMessage().games;
                    if (games == null || games.length == 0) {
                        KLog.info(logTag, "list is empty");
                        return;
                    }
                    GameInfoManager.handleGameList(userId, games, response.getMessage().flag);
                }
            }

            @Override
            public void onMessageFail(@NotNull ServiceFailResult result, @Nullable Exception exception) {
                KLog.info(logTag, "requestFailed  getGameInfo result =" + result.getFailCode());
            }

            @NotNull
            public IgameGames.GetGamesRes newRequest() {
                return new IgameGames.GetGamesRes();
            }

            @NotNull
            @Override
            public IgameGames.GetGamesRes get() {
                return newRequest();
            }
        });
    }

    private static void handleGameList(long userId, IgameGames.GameInfo[] list, boolean flag) {
        // The caller guarantees a non-empty list. The first entry supplies url, name, entry, type
        // and extra, while every entry's id goes into gameIds.
        IgameGames.GameInfo game = list[0];
        int gameId = game.id;
        int gameType = game.type; //游戏类型
        String gameUrl = game.url;
        String gameName = game.name;
        // A null or empty name is replaced by the literal text "null", so the launch message
        // always carries a name.
        if (TextUtils.isEmpty(gameName)) {
            gameName = "null";
        }

        KLog.info(logTag, "gameUrl =" + gameUrl);
        // With no URL, nothing is posted and the list is dropped.
        if (!TextUtils.isEmpty(gameUrl)) {
            int[] playerIds = new int[list.length];
            for (int i = 0; i < list.length; i++) {
                playerIds[i] = list[i].id;
            }
            String gameEntry = game.entry;
            // The answer carries no design size and no entry icon: 0 x 0 lets the room fall back
            // to half the screen height, and the entry keeps its default icon. extra carries the
            // game's version.
            GameLaunchMessage msg = new GameLaunchMessage(gameUrl, gameEntry, playerIds, 0, 0, flag,
                    gameName, gameId, "", gameType, game.extra);

            SlyRegistry.sendMessage(msg);

        }
    }

    /*
     * delete the cached game dir if its version differs from gameVersion,
     * then save the version info and download the game
     */
    public static void checkGameVersion(final long userId, final String gameName, final int gameId, final String gameDownUrl, final String gameVersion) {
        // Returns at once; all the work runs on a background coroutine, and the Boolean result is
        // not used.
        new CoroutineTask<Boolean>(new Function1<CoroutineScope, Boolean>() {
            @Override
            public Boolean invoke(CoroutineScope coroutineScope) {
                GameVersionInfo gameVersionInfo = getNativeGameInfo(gameName ,gameId);
                // An empty cached version means nothing usable was stored, so nothing is deleted.
                // For example, a cached "1.0.2" with a requested "1.0.3" deletes the 1.0.2 folder.
                // A matching version keeps the folder, but the steps below still save the version
                // and start a download.
                if (!TextUtils.isEmpty(gameVersionInfo.gameVersion)) {
                    if (!gameVersionInfo.gameVersion.equals(gameVersion)) {
                        String delteDirPath = GameDirectoryManager.getGameParentDir(gameVersionInfo.gameName, gameVersionInfo.gameVersion, gameVersionInfo.gameId, true);
                        ZipUtils.deleteGameDir(delteDirPath);
                    }
                }

                KLog.info(logTag, "gameName = %s, gameId = %d, gameDownUrl = %s, gameVersion = %s", gameName, gameId, gameDownUrl, gameVersion);
                SlyRegistry.sendMessage(new GameVersionEvent(gameName, gameVersion, gameId));

                // The new version is saved before the download finishes. getNativeGameInfo only
                // trusts a saved version when getEntryPath returns a non-empty path for it.
                saveNativeGameInfo(gameName, gameVersion, gameId);
                downloadGame(userId, gameDownUrl, gameName, gameVersion, gameId);
                return false;
            }
        }).runOn(CoroutineTask.BACKGROUND).start();
    }

    /**
     * Never returns null. It gives a default GameVersionInfo (empty name and version, id -1) when
     * the key is unset, Gson yields null, the entry path is empty, or anything throws. fileRoot
     * serves as the name part of the preference key, matching the gameName used when saving.
     */
    public static GameVersionInfo getNativeGameInfo(String fileRoot, int gameId) {
        GameVersionInfo gameVersionInfo = new GameVersionInfo();
        try {
            String jsonKey = ResourceKeyUtils.buildJsonKey(fileRoot, gameId);

            Object cachVersionObj = CommonPref.getSharedInstance().getString(jsonKey, "");
            if (!TextUtils.isEmpty((String) cachVersionObj)) {
                Gson parser = new Gson();
                GameVersionInfo gameVersion = parser.fromJson((String) cachVersionObj, GameVersionInfo.class);
                if (gameVersion != null) {
                    String entryFilePath = GameDirectoryManager.getEntryPath(gameVersion.gameName, gameVersion.gameVersion, gameVersion.gameId, true);

                    if (!TextUtils.isEmpty(entryFilePath)) {
                        gameVersionInfo = gameVersion;
                    } else {
                        KLog.info(logTag, "版本号Json字符串没问题，但是游戏路径找不到，仍然需要下载 gameVersion = " + gameVersion.gameVersion);
                    }
                }
            }
        } catch (Throwable e) {
            KLog.info(logTag, "getNativeGameInfo e = " + e.toString());
        }
        return gameVersionInfo;

    }

    private static void saveNativeGameInfo(String gameName, String gameVersion, int gameId) {
        try {
            // Nothing is stored when the name or version is empty. Otherwise the JSON replaces
            // whatever was stored under the same name and id key.
            if (!TextUtils.isEmpty(gameName) && !TextUtils.isEmpty(gameVersion)) {
                Gson parser = new Gson();
                GameVersionInfo gameVersionInfo = new GameVersionInfo();
                gameVersionInfo.gameId = gameId;
                gameVersionInfo.gameVersion = gameVersion;
                gameVersionInfo.gameName = gameName;
                String gameJsonVersion = parser.toJson(gameVersionInfo);
                CommonPref.getSharedInstance().putString(ResourceKeyUtils.buildJsonKey(gameName, gameId), gameJsonVersion);
            }
        } catch (Throwable e) {
            KLog.info(logTag, "e =" + e.toString());
        }
    }

    /**
     * Each call creates its own download service. Failed downloads and illegal URLs are ignored,
     * so only success and progress reach listeners.
     */
    private static void downloadGame(final long userId, String url, String gameName, String gameVersion, final int gameId) {
        GameDownLoadService service = new GameDownLoadService();
        service.setCallback(new IGameDownloadCallback() {
            @Override
            public void downLoadSuccess(DownLoadInfo downLoadInfo) {
                SlyRegistry.sendMessage(new GameDataMessage(downLoadInfo, userId));
            }

            @Override
            public void downLoading(float seq) {
                // Progress is truncated, not rounded: 42.9 is reported as 42.
                SlyRegistry.sendMessage(new GameSeqMessage((int) seq, userId));
            }

            @Override
            public void downFailed(DownLoadInfo downLoadInfo) {
            }

            @Override
            public void downloadUrlIllegal(String paramsError) {
            }
        });
        // The folder is created with the JS flag set to true, the same flag getNativeGameInfo and
        // checkGameVersion use to find it again.
        String downFilePath = GameDirectoryManager.createGameRootDir(gameName, gameVersion, gameId, true);
        DownLoadInfo info = new DownLoadInfo(url, downFilePath, gameName, gameVersion, true, 0, gameId);
        service.startDownload(info);
    }

}
