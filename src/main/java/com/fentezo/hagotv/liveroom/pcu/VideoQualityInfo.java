/*
 * Holds the resolution and rate pairs and a seconds value as strings, which TerminalChannelReport
 * copies into each report. reset restores the literal "null" and "0" defaults, so reports carry
 * those until new values are set.
 */
package com.fentezo.hagotv.liveroom.pcu;

public class VideoQualityInfo {
    public String resolution = "null";
    public String rate = "null";
    public String resolution2 = "null";
    public String rate2 = "null";
    public String second = "0";

    public VideoQualityInfo() {
    }

    public void reset() {
        this.resolution = "null";
        this.resolution2 = "null";
        this.rate = "null";
        this.rate2 = "null";
        this.second = "0";
    }

    @Override
    public String toString() {
        return "resolution='" + this.resolution + '\'' + ", rate='" + this.rate + '\'' + ", resolution2='" + this.resolution2 + '\'' + ", rate2='" + this.rate2 + '\'' + ", second='" + this.second + '\'' + '}';
    }
}
