// Stand-in for the face-detection library's 2D point.
package com.sensetime.stmobile.model;

public class STPoint {
    private final float x;
    private final float y;

    public STPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
