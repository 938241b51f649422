/*
 * Plain data for one game download: where to fetch it, where to store it, the game's name, version
 * and id, whether it is a JS game, and a download count.
 */
package com.fentezo.hagotv.game.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

/**
 * 下载游戏的信息model
 */
@DontProguardClass
public class DownLoadInfo {

    public String downLoadUrl;

    public String filePath;

    public String gameName;

    public String gameVersion;

    public boolean  isJsGame;

    public int downLoadCount = 0;

    public int gameId = -1;




    /**
     * Every field is set from its argument, so the initial values given to downLoadCount and
     * gameId never apply to objects built here.
     */
    public DownLoadInfo(String downLoadUrl, String filePath, String gameName, String gameVersion, boolean isJsGame, int downLoadCount, int gameId) {
        this.downLoadUrl = downLoadUrl;
        this.filePath = filePath;
        this.gameName = gameName;
        this.gameVersion = gameVersion;
        this.isJsGame = isJsGame;
        this.downLoadCount = downLoadCount;
        this.gameId = gameId;

    }
}
