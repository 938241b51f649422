// Stand-in for the effect engine. Effect files cannot be loaded here: creating an effect returns 0
// (no effect), and applying one does nothing.
package com.orangefilter;

public class OrangeFilter {
    /** Face and body points handed to an effect for one frame. */
    public static class OF_FrameData {
        public OF_FaceFrameData[] faceFrameDataArr;
        public OF_BodyFrameData[] bodyFrameDataArr;
    }

    public static class OF_FaceFrameData {
        public float[] facePoints;
        public boolean isBrowJump;
        public boolean isEyeBlink;
        public boolean isMouthOpen;
        public boolean isHeadYaw;
        public boolean isHeadPitch;
    }

    public static class OF_BodyFrameData {
        public float[] bodyPoints;
        public float[] bodyPointsScore;
    }

    /** Result code of a finished one-shot animation. */
    public static final int OF_Result_Finished = 7;
    public static final int OF_Result_Failed = 1;

    public static int createEffectFromFile(int contextId, String effectPath, String resourceDir) {
        return 0;
    }

    public static int applyEffect(int contextId, int effectId, int inputTexture, int inputTarget, int outputTexture,
                                  int outputTarget, int x, int y, int width, int height, OF_FrameData frameData) {
        return OF_Result_Failed;
    }

    public static void destroyEffect(int contextId, int effectId) {
    }
}
