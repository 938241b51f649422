/*
 * Holds the play state of one video stream as public fields, with -1 marking an unset uid, code
 * rate, frame rate and layout mode. equals and hashCode use only uid, so objects for different
 * streams of the same uid count as equal in sets and as map keys. hashCode folds the 64-bit uid
 * the same way Long.hashCode does, and toString lists most fields but not sessionTimeMillis.
 */
package com.fentezo.hagotv.liveroom.pcu;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayInfo {
    public long uid = -1;
    public long streamId;
    public int codeRate = -1;
    public int frameRate = -1;
    public long appId;
    public boolean isMixLayout;
    public int layoutMode = -1;
    public int videoIndex;
    public long playStartMillis;
    public long loadDuration;
    public long playDuration;
    public int width;
    public int height;
    public long sessionTimeMillis;
    /**
     * Created per instance, so each object owns its own map.
     */
    public Map<String, String> bizInfoMap = new HashMap<>();

    public VideoPlayInfo() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            VideoPlayInfo videoPlayInfo = (VideoPlayInfo)o;
            return this.uid == videoPlayInfo.uid;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
                return (int) (this.uid ^ (this.uid >>> 32));
    }

    @Override
    public String toString() {
        return "VideoPlayInfo{uid=" + this.uid + ", streamId=" + this.streamId + ", codeRate=" + this.codeRate + ", frameRate=" + this.frameRate + ", appId=" + this.appId + ", isMixLayout=" + this.isMixLayout + "" + this.layoutMode + ", videoIndex=" + this.videoIndex + ", playStartMillis=" + this.playStartMillis + ", loadDuration=" + this.loadDuration + ", playDuration=" + this.playDuration + ", width=" + this.width + ", height=" + this.height + ", bizInfoMap=" + this.bizInfoMap + '}';
    }
}
