// Stand-in for the audio/video SDK's notification payloads. Each goes out as Message.obj, with the
// message number below as Message.what, to the handlers registered with ThunderAPI.
package com.yy.yylivesdk4cloud;

import java.util.ArrayList;
import java.util.List;

/**
 * Each payload is immutable: constructors store their arguments and getters return them.
 */
public class ThunderNotification {
    /**
     * Only these message numbers are defined here; they go out as Message.what.
     */
    public static final int kThunderAPINotification_PublishRunTimeInfo = 1;
    public static final int kThunderAPINotification_PlayRunTimeInfo = 2;
    /**
     * ThunderNative posts this with status 1, and 10 when video is sent, on starting a publish,
     * and with 8 on every stopPublishLive.
     */
    public static final int kThunderAPINotification_RtmpPublishStatus = 12;
    public static final int kThunderAPINotification_PublishLossResult = 20;
    /**
     * ThunderNative sends status 0 here once a room's publish starts.
     */
    public static final int kThunderAPINotification_PublishRoomStatus = 21;
    /**
     * Carries "a_" plus the room id, then "v_" plus the room id when video is sent.
     */
    public static final int kThunderAPINotification_PublishRoomStreamInfo = 22;
    public static final int kThunderAPINotification_StreamStatusInfo = 24;

    /** Rates and size of one stream at one moment; quality runs 0 (unknown) .. 6 (down). */
    public static class ThunderRunTimeInfo {
        /**
         * When ThunderNative reports a publish, the rates and size come from the publish
         * configuration, with audioBitrate 64 and quality 1.
         */
        private final int fps;
        private final int bitrate;
        private final int width;
        private final int height;
        private final int audioBitrate;
        private final int quality;
        private final int publishRealBitrate;

        public ThunderRunTimeInfo(int fps, int bitrate, int width, int height, int audioBitrate, int quality,
                                  int publishRealBitrate) {
            this.fps = fps;
            this.bitrate = bitrate;
            this.width = width;
            this.height = height;
            this.audioBitrate = audioBitrate;
            this.quality = quality;
            this.publishRealBitrate = publishRealBitrate;
        }

        public int getFps() {
            return fps;
        }

        public int getBitrate() {
            return bitrate;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getAudioBitrate() {
            return audioBitrate;
        }

        public int getQuality() {
            return quality;
        }

        public int getPublishRealBitrate() {
            return publishRealBitrate;
        }
    }

    /**
     * ThunderNative names this after the video stream, "v_" plus the room id.
     */
    public static class PublishRunTimeInfo {
        private final String streamName;
        private final ThunderRunTimeInfo info;

        public PublishRunTimeInfo(String streamName, ThunderRunTimeInfo info) {
            this.streamName = streamName;
            this.info = info;
        }

        public String getStreamName() {
            return streamName;
        }

        public ThunderRunTimeInfo getInfo() {
            return info;
        }
    }

    /**
     * Pairs one played stream with its rates and size.
     */
    public static class PlayRunTimeInfo {
        private final ThunderStream stream;
        private final ThunderRunTimeInfo info;

        public PlayRunTimeInfo(ThunderStream stream, ThunderRunTimeInfo info) {
            this.stream = stream;
            this.info = info;
        }

        public ThunderStream getStream() {
            return stream;
        }

        public ThunderRunTimeInfo getInfo() {
            return info;
        }
    }

    /** 1 success, 2 stream published, 3..9 failures, 10 first frame sent, 11 deleted, 12 read failure. */
    public static class RtmpPublishStatus {
        private final long appid;
        private final int status;

        public RtmpPublishStatus(long appid, int status) {
            this.appid = appid;
            this.status = status;
        }

        public long getAppid() {
            return appid;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class PublishLossResult {
        /**
         * Holds the raw result number as given.
         */
        private final int result;

        public PublishLossResult(int result) {
            this.result = result;
        }

        public int getResult() {
            return result;
        }
    }

    /** 0 published, 1 bad parameters, 2 server failure, 3 auth failure, 4 not an anchor. */
    public static class PublishRoomStatus {
        private final String roomId;
        private final int status;

        public PublishRoomStatus(String roomId, int status) {
            this.roomId = roomId;
            this.status = status;
        }

        public String getRoomId() {
            return roomId;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class PublishRoomStreamInfo {
        private final String roomId;
        private final List<String> streams;

        public PublishRoomStreamInfo(String roomId, List<String> streams) {
            this.roomId = roomId;
            // A null list becomes an empty one, so getStreams never returns null; a given list is
            // stored as is, so later changes by the caller show through.
            this.streams = streams == null ? new ArrayList<String>() : streams;
        }

        public String getRoomId() {
            return roomId;
        }

        public List<String> getStreams() {
            return streams;
        }
    }

    public static class StreamStatusInfo {
        /**
         * Holds a stream name and its status number as given.
         */
        private final String streamName;
        private final int status;

        public StreamStatusInfo(String streamName, int status) {
            this.streamName = streamName;
            this.status = status;
        }

        public String getStreamName() {
            return streamName;
        }

        public int getStatus() {
            return status;
        }
    }
}
