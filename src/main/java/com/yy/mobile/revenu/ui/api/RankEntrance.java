/*
 * Plain data holder with public mutable fields for codes, type strings, two display flags and a
 * time parameter.
 */
package com.yy.mobile.revenu.ui.api;

public class RankEntrance {
    public String liveRoomCode;
    public String voiceRoomCode;
    public String broadCastCode;
    public String rtype;
    public String ctype;

    public boolean showNew;

    public boolean latest;

    public int timeParam;
}
