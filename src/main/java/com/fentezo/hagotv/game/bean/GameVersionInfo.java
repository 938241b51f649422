/*
 * Records the version of a game kept on the device; GameInfoManager stores it as JSON in shared
 * preferences and reads it back with Gson.
 */
package com.fentezo.hagotv.game.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

/**
 * 游戏版本信息的Model
 */
@DontProguardClass
public class  GameVersionInfo {

    public String gameName = "";

    public String gameVersion = "";

    /**
     * A value of -1, like the empty strings above, marks information that was never filled in.
     */
    public int gameId = -1;

    @Override
    public String toString() {
        return "{" +
                "gameName ='" + gameName + '\'' +
                ", gameVersion ='" + gameVersion + '\'' +
                ", gameId ='" + gameId + '\'' +
                '}';
    }
}
