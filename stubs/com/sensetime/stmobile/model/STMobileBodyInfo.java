// Stand-in for the face-detection library's per-body result: 14 key points and their scores.
package com.sensetime.stmobile.model;

public class STMobileBodyInfo {
    private STPoint[] keyPoints;
    private float[] keyPointsScore;

    public STMobileBodyInfo(STPoint[] keyPoints, float[] keyPointsScore) {
        this.keyPoints = keyPoints;
        this.keyPointsScore = keyPointsScore;
    }

    public STPoint[] getKeyPoints() {
        return keyPoints;
    }

    public float[] getKeyPointsScore() {
        return keyPointsScore;
    }
}
