// Stand-in for the video player's audience-side statistics.
package com.yy.videoplayer.stat;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerDataStat {
    private static final VideoPlayerDataStat INSTANCE = new VideoPlayerDataStat();
    private final Map<Long, String> mAudienceData = new HashMap<>();

    public static VideoPlayerDataStat getInstance() {
        return INSTANCE;
    }

    public synchronized void putAudienceVideoData(long uid, String data) {
        mAudienceData.put(uid, data);
    }

    public synchronized String getAudienceVideoData(long uid) {
        String data = mAudienceData.get(uid);
        return data == null ? "" : data;
    }
}
