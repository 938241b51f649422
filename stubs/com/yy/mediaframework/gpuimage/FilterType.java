// Stand-in for the media framework's filter kinds.
package com.yy.mediaframework.gpuimage;

public enum FilterType {
    Normal,
    BeautyFace
}
