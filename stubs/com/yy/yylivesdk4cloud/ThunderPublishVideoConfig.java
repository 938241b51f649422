// Stand-in for the audio/video SDK's video publish settings.
package com.yy.yylivesdk4cloud;

public class ThunderPublishVideoConfig {
    public int playType;
    public int publishMode = -1;
    public int encodeResolutionWidth = 368;
    public int encodeResolutionHeight = 640;
    public int encodeFrameRate = 15;
    public int encodeBitrate = 600;
    public int encodeType;

    @Override
    public String toString() {
        return "ThunderPublishVideoConfig{playType=" + playType + ", mode=" + publishMode + ", " + encodeResolutionWidth
                + "x" + encodeResolutionHeight + "@" + encodeFrameRate + ", " + encodeBitrate + "kbps}";
    }
}
