// Stand-in for the media framework's encoder kinds.
package com.yy.mediaframework.base;

public enum VideoEncoderType {
    DEFAULT,
    HARD_ENCODER_H264,
    SOFT_ENCODER_X264,
    HARD_ENCODER_H265,
    SOFT_ENCODER_H265,
    ERROR
}
