package com.fentezo.hagotv.game.api;

import tv.athena.core.sly.SlyMessage;

public class GameLaunchMessage implements SlyMessage {
    /**
     * The argument order differs from the field order. roundCount is the tenth argument, after
     * gameLanguage, and gameTag comes last.
     */
    public GameLaunchMessage(String gameId, String gameName, int[] playerIds,
                             int maxPlayers, int minPlayers, boolean isRanked, String gameVersion, int gameType, String gameLanguage, int roundCount, String gameTag) {
        this.gameId = gameId;
        this.gameName = gameName;
        // The array is stored by reference, so later changes by the caller show up in this
        // message.
        this.playerIds = playerIds;
        this.maxPlayers = maxPlayers;
        this.minPlayers = minPlayers;
        this.isRanked = isRanked;
        this.roundCount = roundCount;
        this.gameVersion = gameVersion;
        this.gameType = gameType;
        this.gameLanguage = gameLanguage;
        this.gameTag = gameTag;
    }

    public String gameId;
    public String gameName;
    public int[] playerIds;
    public int maxPlayers;
    public int minPlayers;
    public boolean isRanked;
    public int roundCount;
    public String gameVersion;
    public int gameType;
    public String gameLanguage;
    public String gameTag;
}
