package com.fentezo.hagotv.game.api;

import tv.athena.core.sly.SlyMessage;

/**
 * Announces the game version the server asked for, before its package is downloaded. The game
 * dialog starts a downloaded package only when it matches the last announced name and version.
 */
public class GameVersionEvent implements SlyMessage {
    public GameVersionEvent(String gameName, String gameVersion, int gameId) {
        this.gameName = gameName;
        this.gameVersion = gameVersion;
        this.gameId = gameId;
    }

    public String gameName;
    public String gameVersion;
    public int gameId;
}
