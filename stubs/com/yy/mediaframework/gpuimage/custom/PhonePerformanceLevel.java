// Stand-in for the media framework's device performance levels (Level_2 is the strongest).
package com.yy.mediaframework.gpuimage.custom;

public enum PhonePerformanceLevel {
    Level_0,
    Level_1,
    Level_2
}
