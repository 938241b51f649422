/*
 * Declares an empty final class with no fields or methods.
 */
package com.fentezo.hagotv.game_sdk;

public final class GameSdkStub {}
