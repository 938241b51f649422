/*
 * Receives ThunderEventHandler callbacks, writes a KLog info line for many of them, and passes
 * each one with unchanged arguments to a single listener when one is set. setListener replaces any
 * earlier listener and clearListener removes it. While no listener is set, events are only logged,
 * for those that log, and are otherwise discarded. Each callback reads the listener field when the
 * event arrives, so the listener has to be set before the events it should see.
 */
package com.dorvarex.hamo.audiovideocommon;

import com.yy.yylivesdk4cloud.ThunderEventHandler;

import tv.athena.klog.api.KLog;

/**
 * 记录雷的sdk的事件，并转发给设置的监听
 *
 */
public class ThunderEventForwarder implements ThunderEventHandler {
    /**
     * The one tag used for every log line written here.
     */
    private static String            TAG      = "YYThunderEventCallback";

    /**
     * 监听
     */
    private ThunderEventHandler            listener = null;

    /**
     * 设置接收转发事件的监听
     */
    public void setListener(ThunderEventListener listener) {
        // Stored as the wider ThunderEventHandler type; passing null has the same effect as
        // clearListener.
        this.listener= listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    @Override
    public void onError(int i) {
        KLog.info(TAG, "onError i =" + i);
        // Every callback checks the listener for null first, so events that arrive before
        // setListener or after clearListener are dropped without error.
        if (listener != null)
            listener.onError(i);
    }

    @Override
    public void onJoinRoomSuccess(String channel, String uid, int elapsed) {
        KLog.info(TAG, "onJoinChannelSuccess channel =" + channel + "uid = " + uid + "elapsed = "+ + elapsed);
        if (listener != null) {
            listener.onJoinRoomSuccess(channel, uid, elapsed);
        }
    }

    /**
     * Forwarded without a log line, like the volume, quality, raw audio and app message callbacks
     * below.
     */
    @Override
    public void onLeaveRoom(RoomStats stats) {
        if(listener != null) {
            listener.onLeaveRoom(stats);
        }
    }

    @Override
    public void onBizAuthResult(boolean bPublish, int result) {
        KLog.info(TAG, " onBizAuthResult bPublish =" + bPublish + "result = "+ result);
        if (listener != null) {
            listener.onBizAuthResult(bPublish, result);
        }
    }

    @Override
    public void onSdkAuthResult(final int result) {
        KLog.info(TAG, "onSdkAuthResult result = " + result);
        if (listener != null) {
            listener.onSdkAuthResult(result);
        }
    }

    @Override
    public void onPlayVolumeIndication(AudioVolumeInfo[] speakers, final int totalVolume) {
        if (listener != null) {
            // The speakers array is passed on as the same reference, not a copy.
            listener.onPlayVolumeIndication(speakers, totalVolume);
        }

    }

    @Override
    public void onCaptureVolumeIndication(int volume, int cpt, int vad) {
        // The vad value is forwarded but left out of the log line.
        KLog.info(TAG, "onCaptureVolumeIndication volume = " + volume + "cpt = "+ cpt);
        if (listener != null) {
            listener.onCaptureVolumeIndication(volume, cpt, vad);
        }
    }

    @Override
    public void onAudioQuality(String uid, int quality, short delay, short lost) {
        if (listener != null) {
            listener.onAudioQuality(uid, quality, delay, lost);
        }
    }

    @Override
    public void onConnectionLost() {
        KLog.info(TAG, "onConnectionLost");
        if (listener != null) {
            listener.onConnectionLost();
        }
    }

    @Override
    public void onConnectionInterrupted() {
        KLog.info(TAG, "onConnectionInterrupted");
        if (listener != null) {
            listener.onConnectionInterrupted();
        }
    }

    @Override
    public void onAudioRouteChanged(int i) {
        KLog.info(TAG, "onAudioRouteChanged i =" + i);
        if (listener != null) {
            listener.onAudioRouteChanged(i);
        }

    }

    @Override
    public void onAudioPlayData(byte[] frameData, long sampleRate, long channel, String uid, long perBits) {
        if (listener != null) {
            // The frame buffer passed on is the same array object the sdk supplied.
            listener.onAudioPlayData(frameData,  sampleRate,  channel,  uid, perBits);
        }

    }

    @Override
    public void onAudioPlaySpectrumData(byte[] bytes) {
        if (listener != null) {
            listener.onAudioPlaySpectrumData(bytes);
        }

    }

    @Override
    public void onAudioCapturePcmData(byte[] data, int sampleRate, int channelNum, int perbits) {
        if (listener != null)
            listener.onAudioCapturePcmData(data,  sampleRate,  channelNum,  perbits);

    }

    @Override
    public void onAudioRenderPcmData(byte[] data, int sampleRate, long timeMillis, int channelNum, int perbits) {
        if (listener != null) {
            listener.onAudioRenderPcmData(data,  sampleRate,  timeMillis, channelNum, perbits);
        }
    }

    @Override
    public void onRecvUserAppMsgData(byte[] bytes, String userId) {
        if (listener != null) {
            listener.onRecvUserAppMsgData(bytes, userId);
        }
    }

    @Override
    public void onSendAppMsgDataFailedStatus(int error) {
        if (listener != null) {
            listener.onSendAppMsgDataFailedStatus(error);
        }
    }

    @Override
    public void onRemoteAudioStopped(String uid, boolean stop) {
        // The log text reads onRemoteAudioStoped, so a log search should use that spelling.
        KLog.info(TAG, "onRemoteAudioStoped uid " + uid + " stop " + stop);
        if (listener != null) {
            listener.onRemoteAudioStopped(uid, stop);
        }
    }

    @Override
    public void onRemoteVideoStopped(String uid, boolean stop) {
        KLog.info(TAG, "onRemoteVideoStoped uid " + uid + " stop " + stop);
        if (listener != null) {
            listener.onRemoteVideoStopped(uid, stop);
        }
    }

    @Override
    public void onRemoteVideoPlay(long uid, int width, int height, int elapsed) {
        // Width, height and elapsed are logged together with the uid as they arrive, before being
        // forwarded.
        KLog.info(TAG, "onRemoteVideoPlay uid " + uid + " width " + width + " height " + height + " elapsed " + elapsed);
        if (listener != null) {
            listener.onRemoteVideoPlay(uid, width, height, elapsed);
        }
    }

    @Override
    public void onVideoSizeChanged(long userId, int width, int height, int rotation) {
        // The numbers are joined to their labels with no separators, so a log line reads like uid:
        // 5width:640height:480rotation90.
        KLog.info(TAG, "onVideoSizeChanged uid: " + userId + "width:" + width + "height:" + height + "rotation" + rotation);
        if (listener != null) {
            listener.onVideoSizeChanged(userId, width, height, rotation);
        }
    }
}
