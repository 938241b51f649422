// Stand-in for the face-detection library's detection result, with the rotate and mirror helpers
// that map points between image orientations.
package com.sensetime.stmobile.model;

public class STHumanAction {
    public int faceCount;
    public STMobileFaceInfo[] faces = new STMobileFaceInfo[0];
    public int bodyCount;
    public STMobileBodyInfo[] bodys = new STMobileBodyInfo[0];

    /** Rotates every point by quarter turns (1 = 90, 3 = 270 degrees) in an image of width x height. */
    public static STHumanAction humanActionRotate(int width, int height, int rotation, boolean justAttribute,
                                                  STHumanAction action) {
        // This stub ignores justAttribute: every face landmark and body key point is rotated the
        // same way whatever its value.
        if (action == null) return null;
        STHumanAction out = new STHumanAction();
        out.faceCount = action.faceCount;
        out.faces = new STMobileFaceInfo[action.faces.length];
        for (int i = 0; i < action.faces.length; i++) {
            STMobileFaceInfo f = action.faces[i];
            out.faces[i] = new STMobileFaceInfo(new STMobile106(rotate(f.getFace().getPointsArray(), width, height, rotation)),
                    f.faceAction);
        }
        out.bodyCount = action.bodyCount;
        out.bodys = new STMobileBodyInfo[action.bodys.length];
        for (int i = 0; i < action.bodys.length; i++) {
            STMobileBodyInfo b = action.bodys[i];
            out.bodys[i] = new STMobileBodyInfo(rotate(b.getKeyPoints(), width, height, rotation), b.getKeyPointsScore());
        }
        return out;
    }

    /** Mirrors every point horizontally in an image of the given width. */
    public static STHumanAction humanActionMirror(int width, STHumanAction action) {
        if (action == null) return null;
        STHumanAction out = new STHumanAction();
        out.faceCount = action.faceCount;
        out.faces = new STMobileFaceInfo[action.faces.length];
        for (int i = 0; i < action.faces.length; i++) {
            STMobileFaceInfo f = action.faces[i];
            out.faces[i] = new STMobileFaceInfo(new STMobile106(mirror(f.getFace().getPointsArray(), width)), f.faceAction);
        }
        out.bodyCount = action.bodyCount;
        out.bodys = new STMobileBodyInfo[action.bodys.length];
        for (int i = 0; i < action.bodys.length; i++) {
            STMobileBodyInfo b = action.bodys[i];
            out.bodys[i] = new STMobileBodyInfo(mirror(b.getKeyPoints(), width), b.getKeyPointsScore());
        }
        return out;
    }

    private static STPoint[] rotate(STPoint[] points, int width, int height, int rotation) {
        STPoint[] out = new STPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            float x = points[i].getX();
            float y = points[i].getY();
            switch (rotation & 3) {
                case 1:
                    out[i] = new STPoint(height - 1 - y, x);
                    break;
                case 2:
                    out[i] = new STPoint(width - 1 - x, height - 1 - y);
                    break;
                case 3:
                    out[i] = new STPoint(y, width - 1 - x);
                    break;
                default:
                    out[i] = new STPoint(x, y);
            }
        }
        return out;
    }

    private static STPoint[] mirror(STPoint[] points, int width) {
        STPoint[] out = new STPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            out[i] = new STPoint(width - 1 - points[i].getX(), points[i].getY());
        }
        return out;
    }
}
