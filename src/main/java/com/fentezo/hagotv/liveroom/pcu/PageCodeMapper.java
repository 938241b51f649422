/*
 * Maps known page names, compared case-insensitively, to fixed code strings; for example "HOME"
 * gives "1002".
 */
package com.fentezo.hagotv.liveroom.pcu;

/**
 * A mapper which used to map page name into page code.
 */
public class PageCodeMapper {
    public static String toPageCode(String in) {
        if ("splash".equalsIgnoreCase(in)) return "1001";
        if ("home".equalsIgnoreCase(in)) return "1002";
        if ("search".equalsIgnoreCase(in)) return "1003";
        if ("banner".equalsIgnoreCase(in)) return "1004";
        if ("home_hot".equalsIgnoreCase(in)) return "1005";
        if ("category".equalsIgnoreCase(in)) return "1006";
        if ("push".equalsIgnoreCase(in)) return "1007";
        if ("followPageLive".equalsIgnoreCase(in)) return "1008";
        if ("followPageHot".equalsIgnoreCase(in)) return "1009";
        if ("h5".equalsIgnoreCase(in)) return "1010";
        if ("liveRoomRecomm".equalsIgnoreCase(in)) return "1012";
        if ("deep_link".equalsIgnoreCase(in)) return "1013";

        // Unrecognised names come back unchanged, and null returns null, because equalsIgnoreCase
        // against a literal is false for null.
        return in;
    }

}
