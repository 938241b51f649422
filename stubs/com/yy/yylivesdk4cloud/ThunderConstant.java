// Stand-in for the audio/video SDK's constants.
package com.yy.yylivesdk4cloud;

public class ThunderConstant {
    public enum ThunderVideoEncodeType {
        THUNDERVIDEO_ENCODE_TYPE_H264,
        THUNDERVIDEO_ENCODE_TYPE_H265
    }
}
