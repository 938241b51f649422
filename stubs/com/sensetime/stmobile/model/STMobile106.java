// Stand-in for the face-detection library's 106-point face landmarks.
package com.sensetime.stmobile.model;

public class STMobile106 {
    private STPoint[] points = new STPoint[0];

    public STMobile106(STPoint[] points) {
        this.points = points;
    }

    public STPoint[] getPointsArray() {
        return points;
    }
}
