package com.fentezo.hagotv.liveroom.pcu;

import android.os.SystemClock;

import tv.athena.core.axis.Axis;
import tv.athena.hiido.api.IHiidoService;
import tv.athena.klog.api.KLog;

/**
 * Watching statistics of one played stream: start is reported when playing begins, the stop report
 * carries how long the stream was watched, and orientation changes are reported as they happen.
 * The reports go to the statistics service with the stream's size, rates and ids.
 */
public class StreamInfoPcuStatistics {

    private static final String TAG = "StreamInfoPcuStatistics";
    private static final String ACT = "videopcu";

    private VideoPlayInfo videoPlayInfo;
    /** Elapsed-realtime millis when the current run began, 0 while not running. */
    private long runStartMillis;
    private int orientation = -1;
    private boolean released;

    public StreamInfoPcuStatistics(VideoPlayInfo videoPlayInfo) {
        this.videoPlayInfo = videoPlayInfo;
    }

    public VideoPlayInfo getVideoPlayInfo() {
        return videoPlayInfo;
    }

    public void setVideoPlayInfo(VideoPlayInfo videoPlayInfo) {
        this.videoPlayInfo = videoPlayInfo;
    }

    public void reportStartPlay() {
        if (videoPlayInfo != null) {
            videoPlayInfo.playStartMillis = System.currentTimeMillis();
        }
        report("start");
    }

    /** Starts counting watched time; a run already going keeps its start. */
    public void startVideoRun() {
        if (runStartMillis == 0) {
            runStartMillis = SystemClock.elapsedRealtime();
        }
    }

    /** Ends the current run, adds it to the watched time and reports the stop. */
    public void reportStop() {
        if (runStartMillis != 0 && videoPlayInfo != null) {
            videoPlayInfo.playDuration += SystemClock.elapsedRealtime() - runStartMillis;
        }
        runStartMillis = 0;
        report("stop");
    }

    public void reportOrientationChange(int screen) {
        if (orientation == screen) {
            return;
        }
        orientation = screen;
        report("orientation");
    }

    /** After release nothing more is reported. */
    public void release() {
        released = true;
        runStartMillis = 0;
    }

    private void report(String event) {
        if (released || videoPlayInfo == null) {
            return;
        }
        PcuStatisContent content = new PcuStatisContent();
        content.put("event", event);
        content.put("uid", String.valueOf(videoPlayInfo.uid));
        content.put("streamId", String.valueOf(videoPlayInfo.streamId));
        content.put("appId", String.valueOf(videoPlayInfo.appId));
        content.put("width", String.valueOf(videoPlayInfo.width));
        content.put("height", String.valueOf(videoPlayInfo.height));
        content.put("codeRate", String.valueOf(videoPlayInfo.codeRate));
        content.put("frameRate", String.valueOf(videoPlayInfo.frameRate));
        content.put("playDuration", String.valueOf(videoPlayInfo.playDuration));
        content.put("orientation", String.valueOf(orientation));
        KLog.info(TAG, "report " + event + " " + videoPlayInfo);
        IHiidoService hiido = Axis.getService(IHiidoService.class);
        if (hiido != null) {
            hiido.reportStatisticContent(ACT, content);
        }
    }

    @Override
    public String toString() {
        return "StreamInfoPcuStatistics{" + videoPlayInfo + ", orientation=" + orientation + '}';
    }
}
