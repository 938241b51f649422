// Stand-in for the media framework's anchor-side video statistics.
package com.yy.mediaframework.stat;

import java.util.HashMap;
import java.util.Map;

public class VideoDataStat {
    private static final VideoDataStat INSTANCE = new VideoDataStat();
    private final Map<Long, String> mAnchorData = new HashMap<>();

    public static VideoDataStat getInstance() {
        return INSTANCE;
    }

    public synchronized void putAnchorVideoData(long uid, String data) {
        mAnchorData.put(uid, data);
    }

    public synchronized String getAnchorVideoData(long uid) {
        String data = mAnchorData.get(uid);
        return data == null ? "" : data;
    }
}
