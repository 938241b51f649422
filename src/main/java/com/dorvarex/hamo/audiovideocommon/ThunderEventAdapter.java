/*
 * Gives each ThunderEventListener callback an empty body, so a subclass overrides only the events
 * it needs and every other event is ignored. The class is abstract, so it has to be subclassed
 * before use, for example to build a listener for ThunderEventForwarder.setListener.
 */
package com.dorvarex.hamo.audiovideocommon;

public abstract class ThunderEventAdapter implements ThunderEventListener {
    @Override
    public void onError(int i) {
    }

    @Override
    public void onJoinRoomSuccess(String channel, String uid, int elapsed) {
    }

    @Override
    public void onLeaveRoom(RoomStats stats) {
    }

    @Override
    public void onBizAuthResult(boolean bPublish, int result) {

    }

    @Override
    public void onSdkAuthResult(int result) {
    }


    /**
     * Both the per-speaker array and the total volume are ignored unless a subclass overrides
     * this.
     */
    @Override
    public void onPlayVolumeIndication(AudioVolumeInfo[] speakers, final int totalVolume) {
    }

    @Override
    public void onCaptureVolumeIndication(int volume, int cpt, int vad) {
    }

    @Override
    public void onAudioQuality(String uid, int quality, short delay, short lost) {
    }

    @Override
    public void onConnectionLost() {
    }

    @Override
    public void onConnectionInterrupted() {
    }

    @Override
    public void onAudioRouteChanged(int i) {

    }

    /**
     * The raw audio buffers given to this and the following PCM and spectrum callbacks are dropped
     * by default.
     */
    @Override
    public void onAudioPlayData(byte[] frameData, long sampleRate, long channel, String uid, long perBits) {
    }

    @Override
    public void onAudioPlaySpectrumData(byte[] bytes) {
    }

    @Override
    public void onAudioCapturePcmData(byte[] data, int sampleRate, int channelNum, int perbits) {
    }

    @Override
    public void onAudioRenderPcmData(byte[] data, int sampleRate, long timeMillis, int channelNum, int perbits) {
    }

    @Override
    public void onRecvUserAppMsgData(byte[] bytes, String userId) {
    }

    @Override
    public void onSendAppMsgDataFailedStatus(int error) {
    }

    @Override
    public void onRemoteAudioStopped(String uid, boolean stop) {
    }

    @Override
    public void onRemoteVideoStopped(String uid, boolean stop) {
    }

    /**
     * Remote video callbacks take a long uid, unlike the String uid of the stopped callbacks
     * above.
     */
    @Override
    public void onRemoteVideoPlay(long uid, int width, int height, int elapsed) {

    }

    @Override
    public void onVideoSizeChanged(long uid, int width, int height, int rotation) {

    }
}
