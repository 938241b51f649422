/*
 * Forwards playback, mute and volume requests for remote streams and groups to ThunderNative,
 * while keeping a Java-side list of subscribed video streams matched by speaker uid.
 * startPlayStreams appends each video stream with its subscribe time, stopPlayStreams and
 * removeSubscribeStreamByUid drop entries, and setSubscribeStreamWHByUid and
 * getSubscribeStreamByUid update or read them. The list therefore reflects the start and stop
 * calls made through this object. The two volume setters clamp to 0..100 before the native call.
 */
package com.yy.yylivesdk4cloud;

import com.yy.videoplayer.utils.YMFLog;
import com.yy.yylivesdk4cloud.helper.ThunderLog;
import com.yy.yylivesdk4cloud.helper.ThunderNative;
import com.yy.yylivesdk4cloud.video.ThunderVideoLogCallback;

import java.util.ArrayList;

public class ThunderPlayer {


    /**
     * Package-private, so instances come from inside this package; it registers the video player's
     * logger with the shared callback and starts the subscription list empty.
     */
    ThunderPlayer()
    {
        YMFLog.registerLogger(ThunderVideoLogCallback.sharedInstance());
        subscribeStreams = new ArrayList<ThunderStream>(0);

    }

    /**
     * Null lists are treated as empty. When both are empty it returns -1 without a native call;
     * otherwise it returns the native result. Only streams with bVideo set are recorded, and
     * audio-only streams go straight to native.
     */
    public int startPlayStreams(java.util.ArrayList<ThunderStream> streamList, java.util.ArrayList<ThunderGroup> groupList) {
        if(streamList == null)
            streamList = new ArrayList<ThunderStream>(0);
        if(groupList == null)
            groupList = new ArrayList<ThunderGroup>(0);
        if (streamList.size() == 0 && groupList.size() == 0) {
            ThunderLog.warn("ycall-Java", "startPlayStreams both stream list and group list is empty");
            return -1;
        }
        // remember subscribed video streams so their size can be looked up by uid
        for (ThunderStream stream:streamList) {
            if(stream.bVideo){
                // Wall-clock milliseconds at subscription; the stream object itself is added to
                // the list, so later width and height updates land on that same instance.
                stream.startSubscribeTime = System.currentTimeMillis();
                subscribeStreams.add(stream);
                ThunderLog.release("ycall-Java", "startPlayStreams video streamName "+stream.streamName+"spkUid:"+stream.speakerUid+"toVideo: "+stream.toView);
            }

        }
        ThunderLog.release("ycall-Java", "startPlayStreams list size: %d %d", streamList.size(),groupList.size());
        return ThunderNative.startPlayStreams(streamList, groupList);
    }

    public int stopPlayStreams(java.util.ArrayList<ThunderStream> streamList, java.util.ArrayList<ThunderGroup> groupList) {
        if(streamList == null)
            streamList = new ArrayList<ThunderStream>(0);
        if(groupList == null)
            groupList = new ArrayList<ThunderGroup>(0);
        if (streamList.size() == 0 && groupList.size() == 0) {
            ThunderLog.warn("ycall-Java", "stopPlayStreams both stream list and group list is empty");
            return -1;
        }

        // For each video stream being stopped, only the first subscribed video entry with the same
        // speakerUid is removed. The break right after removal also stops the for-each from going
        // on over the list it just changed. If a uid was subscribed twice, one entry remains after
        // a single stop.
        for (ThunderStream stream:streamList) {
            if(stream.bVideo){
                for (ThunderStream subscribed:subscribeStreams) {
                    if(subscribed.bVideo){
                        if(subscribed.speakerUid == stream.speakerUid){
                            subscribeStreams.remove(subscribed);
                            break;
                        }

                    }

                }
            }

        }
        ThunderLog.release("ycall-Java", "stopPlayStreams list size: %d %d", streamList.size(),groupList.size());
        return ThunderNative.stopPlayStreams(streamList, groupList);
    }
    public boolean enableHardwareDecoder(boolean enableHardwareDecoder)
    {
        ThunderLog.release("ycall-Java", "enableHardwareDecoder:%b", enableHardwareDecoder);
        return ThunderNative.enableHardwareDecoder(enableHardwareDecoder, 1);
    }

    public boolean enableMute(boolean enable, ThunderStream playingStream)
    {
        // A null stream returns false with no log and no native call.
        if (playingStream == null)
            return false;
        ThunderLog.release("ycall-Java", "enableMute %b for stream %s", enable, playingStream.streamName);
        return ThunderNative.enableMuteStream(enable, playingStream);
    }

    /**
     * The string is passed on unchecked and names the stream by a uid string rather than a
     * ThunderStream.
     */
    public boolean enableMute(boolean enable, String playingStream)
    {
        ThunderLog.release("ycall-Java", "enableMute %b for %s", enable, playingStream);
        return ThunderNative.enableMuteStringUid(enable, playingStream);
    }

    public boolean enableAllMute(boolean enable) {
        ThunderLog.release("ycall-Java", "enableAllMute %b", enable);
        // The native result is not read, so this returns true whatever happened.
        ThunderNative.enableAllMute(enable);
        return true;
    }
    public boolean setPlayVolume(int volume, ThunderStream playingStream)
    {
        if (playingStream == null)
            return false;
        // Clamped into 0..100, e.g. 150 becomes 100, -5 becomes 0 and 40 is unchanged.
        if (volume < 0)
            volume = 0;
        else if (volume > 100)
            volume = 100;
        ThunderLog.release("ycall-Java", "setPlayVolume %d for stream %s", volume, playingStream.streamName);
        return ThunderNative.setStreamPlayVolume(volume, playingStream);
    }

    /**
     * Same clamp as setPlayVolume, but applied to overall speaker output with no stream argument.
     */
    public boolean setSpeakerVolume(int volume)
    {
        if (volume < 0)
            volume = 0;
        else if (volume > 100)
            volume = 100;
        ThunderLog.release("ycall-Java", "setSpeakerVolume %d", volume);
        return ThunderNative.setSpeakerVolume(volume);
    }

    public void enableLoudSpeaker(boolean enable)
    {
        ThunderLog.release("ycall-Java", "enableLoudSpeaker %b", enable);
        ThunderNative.enableLoudSpeaker(enable);
    }

    public boolean getLoudSpeakerEnabled()
    {
        ThunderLog.release("ycall-Java", "getLoudSpeakerEnabled");
        return ThunderNative.getLoudSpeakerEnabled();
    }

    public boolean isSupportPlayH265() {
        return ThunderNative.isSupportPlayH265();
    }

    /**
     * Updates every subscribed video entry with this uid, not just the first; an unknown uid
     * changes nothing.
     */
    public void setSubscribeStreamWHByUid(long uid, int width, int height) {
        for (ThunderStream subscribeStream : subscribeStreams) {
            if (subscribeStream.bVideo && subscribeStream.speakerUid == uid) {
                subscribeStream.width = width;
                subscribeStream.height = height;
            }
        }
    }

    /**
     * Public and shared by the lookup methods; it stays null until the constructor assigns the
     * empty list.
     */
    public java.util.ArrayList<ThunderStream> subscribeStreams = null;



    /**
     * Returns the first video entry in insertion order for the uid, or null when none matches.
     */
    public ThunderStream getSubscribeStreamByUid(long spkUid) {
        for (ThunderStream subscribeStream : subscribeStreams) {
            if (subscribeStream.bVideo && subscribeStream.speakerUid == spkUid) {
                return subscribeStream;
            }
        }
        return null;
    }

    /**
     * Scans the whole list and keeps the last match, so with duplicates the most recently added
     * entry is removed. Removal happens after the loop, so the list is not changed while it is
     * being iterated.
     */
    public void removeSubscribeStreamByUid(long spkUid) {
        ThunderStream removeStream = null;
        for (ThunderStream subscribeStream : subscribeStreams) {
            if (subscribeStream.bVideo && subscribeStream.speakerUid == spkUid) {
                removeStream = subscribeStream;
            }
        }
        if (removeStream != null) {
            subscribeStreams.remove(removeStream);
        }
    }
}
