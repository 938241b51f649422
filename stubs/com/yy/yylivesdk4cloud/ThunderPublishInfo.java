// Stand-in for the audio/video SDK's report of the current publish.
package com.yy.yylivesdk4cloud;

public class ThunderPublishInfo {
    public int publishOrientation;
    public int cameraPosition;
    public int encodeWidth;
    public int encodeHeight;
    public int frameRate;
    public int bitrate;
    public boolean videoPublishing;
    public boolean audioPublishing;
}
