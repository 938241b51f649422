// Stand-in for the audio/video SDK's audio publish settings.
package com.yy.yylivesdk4cloud;

public class ThunderPublishAudioConfig {
    public int audioMode;
    public boolean bUseAudioProfile;
    public int audioConfig;
    public int commutMode;
    public int scenarioMode;
    public int roomConfig;

    public ThunderPublishAudioConfig(int audioMode) {
        this.audioMode = audioMode;
    }

    @Override
    public String toString() {
        return "ThunderPublishAudioConfig{mode=" + audioMode + ", profile=" + audioConfig + ", commut=" + commutMode
                + ", scenario=" + scenarioMode + ", room=" + roomConfig + "}";
    }
}
