// Stand-in for the audio/video SDK's publish type and mode request.
package com.yy.yylivesdk4cloud;

public class ThunderVideoEncoderConfiguration {
    public int playType = 0;
    public int publishMode = -1;
}
