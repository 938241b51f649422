// Stand-in for the audio/video SDK's room event callback.
package com.yy.yylivesdk4cloud;

public interface ThunderEventHandler {
    /** Statistics of a room session, reported when the room is left. */
    class RoomStats {
        public int totalDuration;
        public int txBytes;
        public int rxBytes;
    }

    /** The volume (0..100) of one speaker. */
    class AudioVolumeInfo {
        public String uid;
        public int volume;
        public int pts;
    }

    void onError(int error);

    void onJoinRoomSuccess(String room, String uid, int elapsed);

    void onLeaveRoom(RoomStats stats);

    void onBizAuthResult(boolean bPublish, int result);

    void onSdkAuthResult(int result);

    void onPlayVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume);

    void onCaptureVolumeIndication(int totalVolume, int cpt, int micVolume);

    void onAudioQuality(String uid, int quality, short delay, short lost);

    void onConnectionLost();

    void onConnectionInterrupted();

    void onAudioRouteChanged(int routing);

    void onAudioPlayData(byte[] data, long cpt, long pts, String uid, long duration);

    void onAudioPlaySpectrumData(byte[] data);

    void onAudioCapturePcmData(byte[] data, int sampleRate, int channel, int bitPerSample);

    void onAudioRenderPcmData(byte[] data, int sampleRate, long duration, int channel, int bitPerSample);

    void onRecvUserAppMsgData(byte[] data, String uid);

    void onSendAppMsgDataFailedStatus(int status);

    void onRemoteAudioStopped(String uid, boolean stop);

    void onRemoteVideoStopped(String uid, boolean stop);

    void onRemoteVideoPlay(long uid, int width, int height, int elapsed);

    void onVideoSizeChanged(long uid, int width, int height, int rotation);
}
