// Stand-in for the face-detection library's device-direction helper (quarter turns 0..3).
package com.sensetime.stmobile.utils;

public class Accelerometer {
    private static volatile int sDirection = 0;

    public static int getDirection() {
        return sDirection;
    }

    public static void setDirection(int direction) {
        sDirection = direction & 3;
    }
}
