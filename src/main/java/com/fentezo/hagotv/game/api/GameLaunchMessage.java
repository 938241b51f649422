package com.fentezo.hagotv.game.api;

import tv.athena.core.sly.SlyMessage;

/**
 * Posted by GameInfoManager when the server names a race game for the room; RaceGameImpl turns it
 * into the room's game entry and, for web games (type 1), preloads the page.
 */
public class GameLaunchMessage implements SlyMessage {
    /**
     * @param gameUrl     the game page
     * @param initData    data handed to the game when it starts (the game's entry data)
     * @param gameIds     ids of every game in the answer, the launched one first
     * @param height      the game's design height, 0 when unknown
     * @param width       the game's design width, 0 when unknown (with height, sets the aspect)
     * @param autoShow    open the game (or its entry tips) without a tap
     * @param gameName    the game's name
     * @param gameId      the launched game's id
     * @param iconUrl     the entry icon, may be empty
     * @param type        1 a web game shown over the room, 0 a game shown in the game dialog
     * @param gameVersion the game's version string
     */
    public GameLaunchMessage(String gameUrl, String initData, int[] gameIds, int height, int width,
                             boolean autoShow, String gameName, int gameId, String iconUrl, int type,
                             String gameVersion) {
        this.gameUrl = gameUrl;
        this.initData = initData;
        // The array is stored by reference, so later changes by the caller show up in this
        // message.
        this.gameIds = gameIds;
        this.height = height;
        this.width = width;
        this.autoShow = autoShow;
        this.gameName = gameName;
        this.gameId = gameId;
        this.iconUrl = iconUrl;
        this.type = type;
        this.gameVersion = gameVersion;
    }

    public String gameUrl;
    public String initData;
    public int[] gameIds;
    public int height;
    public int width;
    public boolean autoShow;
    public String gameName;
    public int gameId;
    public String iconUrl;
    public int type;
    public String gameVersion;
}
