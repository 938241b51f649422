// Stand-in for the video player's runtime figures, per speaker uid.
package com.yy.videoplayer;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayer {
    public enum VideoPlayerInfoEnum {
        FRAME,
        RESOLUTION
    }

    private static final VideoPlayer INSTANCE = new VideoPlayer();
    private final Map<Long, long[]> mInfo = new HashMap<>();

    public static VideoPlayer getInstance() {
        return INSTANCE;
    }

    /** Records the frame rate and size of a playing stream; the size is packed as width << 16 | height. */
    public synchronized void updatePlayerInfo(long uid, int frameRate, int width, int height) {
        mInfo.put(uid, new long[]{frameRate, ((long) width << 16) | (height & 0xFFFF)});
    }

    public synchronized long getPlayerInfo(long uid, VideoPlayerInfoEnum type) {
        long[] info = mInfo.get(uid);
        if (info == null) return 0;
        return type == VideoPlayerInfoEnum.FRAME ? info[0] : info[1];
    }
}
