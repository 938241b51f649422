/*
 * Holds two public static int values, typeOne (1) and typeTwo (2).
 */
package com.fentezo.hagotv.game.bean;

public class GameConstants {
    public static int typeOne = 1;
    public static int typeTwo = 2;

}
