package com.fentezo.hagotv.game.launcher;

import com.fentezo.hagotv.game.gamelaunch.GameConfigBuilder;

/**
 * The launch configuration builder under the name the game player uses; all of it is
 * GameConfigBuilder's.
 */
public class GameConfBuilder extends GameConfigBuilder {
}
