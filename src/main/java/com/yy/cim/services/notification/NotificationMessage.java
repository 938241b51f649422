/*
 * Immutable notification message holding sender, receiver, uuid, timestamp, sequence id, optional
 * push content and a payload decoded from raw bytes. The constructor turns the bytes into a
 * Content by asking the registered factories in the order they were added. The first non-null
 * result is kept; if none gives one, the bytes are wrapped in BytesContent. The factory list is
 * static and shared by every message, so a factory only affects messages built after it is
 * registered.
 */
package com.yy.cim.services.notification;

import android.support.annotation.Nullable;

import com.yy.cim.CIM;
import com.yy.cim.id.Identifiable;
import com.yy.cim.services.chat.PushContent;

import java.util.LinkedList;
import java.util.List;

public final class NotificationMessage implements CIM.Message {

    private final Identifiable mSender;
    private final Identifiable mReceiver;
    private final String mUuid;
    private final long mTimestamp;
    private final long mSeqId;
    private final PushContent mPushContent;

    /**
     * Decided once in the constructor; registering a factory later never changes the content of an
     * existing message.
     */
    private final Content mContent;

    public NotificationMessage(Identifiable sender,
                               Identifiable receiver,
                               String uuid, long timestamp,
                               long seqId, byte[] data,
                               @Nullable PushContent pushContent) {
        mSender = sender;
        mReceiver = receiver;
        mUuid = uuid;
        mTimestamp = timestamp;
        mSeqId = seqId;
        mContent = createContent(data);
        mPushContent = pushContent;
    }

    /**
     * Empty marker type: the concrete class returned by a factory, or BytesContent, is what tells
     * a reader how the payload was decoded.
     */
    public interface Content {
    }

    public interface ContentFactory {
        /**
         * Return null to decline the data, so the next factory in the list is tried.
         */
        Content create(byte[] data);
    }

    public static final class BytesContent implements Content {

        private final byte[] bytes;

        /**
         * Keeps the array reference as given, and getBytes returns that same array, so changes to
         * it show through.
         */
        BytesContent(byte[] bytes) {
            this.bytes = bytes;
        }

        public byte[] getBytes() {
            return bytes;
        }
    }

    /**
     * One list for the whole process, walked in insertion order by createContent.
     */
    private static final List<ContentFactory> sContentFactories = new LinkedList<>();

    // The first registered factory that recognizes the data wins; raw bytes otherwise.
    private static Content createContent(byte[] data) {
        for (ContentFactory factory : sContentFactories) {
            Content content = factory.create(data);
            if (null != content) {
                return content;
            }
        }
        return new BytesContent(data);
    }

    /**
     * Appends without checking for duplicates, so a factory added twice is asked twice.
     */
    public static void registerContentFactory(ContentFactory factory) {
        sContentFactories.add(factory);
    }

    public Content getContent() {
        return mContent;
    }

    public PushContent getPushContent() {
        return mPushContent;
    }

    public Identifiable getReceiver() {
        return mReceiver;
    }

    public Identifiable getSender() {
        return mSender;
    }

    public long getSeqId() {
        return mSeqId;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public String getUUID() {
        return mUuid;
    }

    @Override
    public String toString() {
        // Content is printed through its own toString; BytesContent does not override it.
        return "NotificationMessage{" +
                "sender=" + mSender +
                ", receiver=" + mReceiver +
                ", uuid='" + mUuid + '\'' +
                ", timestamp=" + mTimestamp +
                ", seqId=" + mSeqId +
                ", pushContent=" + mPushContent +
                ", content=" + mContent +
                '}';
    }
}
