/*
 * Immutable pair of longs used as a map key, with value equality on both fields.
 */
package com.fentezo.hagotv.liveroom.pcu;

public class StreamKey {

    public final long streamId;

    public final long subId;

    public StreamKey(long streamId, long subId) {
        this.streamId = streamId;
        this.subId = subId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StreamKey streamKey = (StreamKey) o;

        if (streamId != streamKey.streamId) return false;
        return subId == streamKey.subId;
    }

    @Override
    public int hashCode() {
        // Folds each long to an int as Long.hashCode does; for example (1, 2) gives 1, then 31*1+2
        // = 33.
        int result = (int) (streamId ^ (streamId >>> 32));
        result = 31 * result + (int) (subId ^ (subId >>> 32));
        return result;
    }
}
