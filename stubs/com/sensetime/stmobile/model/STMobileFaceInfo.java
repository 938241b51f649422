// Stand-in for the face-detection library's per-face result: landmarks plus an action bit mask.
package com.sensetime.stmobile.model;

public class STMobileFaceInfo {
    public long faceAction;
    private STMobile106 face;

    public STMobileFaceInfo(STMobile106 face, long faceAction) {
        this.face = face;
        this.faceAction = faceAction;
    }

    public STMobile106 getFace() {
        return face;
    }
}
