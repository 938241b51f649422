/*
 * Describes one stream to subscribe to or render, identified by app id plus stream name. Equality
 * and hashing both use only those two fields, so the other fields, such as view, size, line and
 * timing, do not affect lookups in hash-based collections. Width, height and lineSeq start at -1.
 */
package com.yy.yylivesdk4cloud;

public class ThunderStream {
    public Object toView;
    public String streamName;
    public long speakerUid;

    public int lineSeq = -1;
    public long appId;
    public boolean bVideo;
    public int width = -1;
    public int height = -1;
    public int scaleMode;
    public long startSubscribeTime = 0;

    public boolean isEqualToStream(ThunderStream stream) {
        // Same identity rule as equals but without a type check; streamName must be non-null on
        // this object.
        return (this.appId == stream.appId) && (this.streamName.equals(stream.streamName));
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof ThunderStream)){
            return false;
        }

        ThunderStream target = (ThunderStream) obj;
        return target.appId == this.appId && this.streamName.equals(target.streamName);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit app id into 32 bits, then combines it with the name hash, so equal
        // streams by equals always share a hash code.
        int result = (int) (appId ^ (appId >>> 32));
        return 31 * result + (streamName == null ? 0 : streamName.hashCode());
    }
}
