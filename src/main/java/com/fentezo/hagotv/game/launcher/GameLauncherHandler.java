package com.fentezo.hagotv.game.launcher;

import com.fentezo.hagotv.game.gamelaunch.GameCallbackDispatcher;

/**
 * The launcher callback under the name the game player uses; it routes every launcher callback
 * through GameCallbackDispatcher.
 */
public class GameLauncherHandler extends GameCallbackDispatcher {
}
