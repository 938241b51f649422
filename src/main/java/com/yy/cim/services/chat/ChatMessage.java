/*
 * Abstract base for chat messages that holds sender, receiver, uuid, sequence id, timestamp,
 * extension, push content and a delivery state, while subclasses describe their own content.
 * Custom codecs go into one static CodecManager shared by every message, guarded by a minimum type
 * value. State changes go through setState, which swaps the state under the message's own lock and
 * then notifies listeners under the list lock. A new listener first receives the current state,
 * and equality and hashing depend on the uuid.
 */
package com.yy.cim.services.chat;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.yy.cim.CIM;
import com.yy.cim.id.Identifiable;
import com.yy.cim.services.chat.ChatMessageStates.State;
import com.yy.cim.shared.CodecManager;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

/**
 * 聊天消息
 */
public abstract class ChatMessage implements CIM.Message {
    public static final String TAG = "ChatMessage";

    // 自定义消息次序值必须从此开始
    public final static int CustomTypeStart = 10000;

    private Identifiable mSender;
    private Identifiable mReceiver;

    /**
     * Sole basis of equals and hashCode, so it must be set before the message is hashed.
     */
    private String mUuid;

    /**
     * Boxed, so getSequenceId returns null until setSequenceId has been called.
     */
    private Long sequenceId;

    private String mExtension;
    private Long mTimeStamp;
    private PushContent mPushContent;

    private State mState;

    /**
     * Static, so a codec registered once is visible to every message.
     */
    public static final CodecManager<Integer, byte[], ChatMessage> sharedCodecs = new CodecManager<>();

    /**
     * Types below CustomTypeStart are refused by assertion before registering; type 10000 passes
     * and 9999 fails.
     */
    public static void registerCustomCodec(CodecManager.Codec<Integer, byte[], ChatMessage> codec) {
        // 自定义类型必须不小于指定值
        Assert.assertTrue(
                "Custom ChatContent type must be Larger than or Equal to CustomTypeStart("
                        + CustomTypeStart + ")",
                codec.getDataType() >= CustomTypeStart);
        sharedCodecs.register(codec);
    }

    public interface StateListener {
        void onCurrentState(State state);
        void onStateChanged(State from, State to);
    }

    private final List<StateListener> mListeners = new ArrayList<>();

    public void addStateListener(@NonNull StateListener listener) {
        synchronized (mListeners) {
            // A repeated registration returns early, so the listener gets neither a second
            // current-state callback nor a second entry.
            if (mListeners.contains(listener)) return;

            // The state is reported and the listener added while the list lock is held, so a
            // concurrent setState's notification loop, which needs the same lock, runs wholly
            // before or after this block. The reported state is null if none was ever set.
            listener.onCurrentState(mState);
            mListeners.add(listener);
        }
    }

    public abstract String contentDescription();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ChatMessage)) {
            return false;
        }

        ChatMessage message = (ChatMessage) o;

        // Both uuids must be non-null and match, so two messages with null uuids are unequal even
        // when they are the same in every other field.
        return (mUuid != null) && (message.mUuid != null) && mUuid.equals(message.getUuid());
    }

    public String getExtension() {
        return mExtension;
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

    public Long getSequenceId() {
        return sequenceId;
    }

    public State getState() {
        return mState;
    }

    /**
     * Unboxes the stored Long, so setTimestamp must have been called first.
     */
    public long getTimestamp() {
        return mTimeStamp;
    }

    public String getUuid() {
        return mUuid;
    }

    @Override
    public int hashCode() {
        // Requires a non-null uuid; it agrees with equals because equal messages share the same
        // uuid.
        return mUuid.hashCode();
    }

    public void removeStateListener(@NonNull StateListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    public void setExtension(String ext) {
        mExtension = ext;
    }

    public void setPushContent(PushContent pushContent) {
        mPushContent = pushContent;
    }

    public void setReceiver(Identifiable receiver) {
        mReceiver = receiver;
    }

    public void setSender(Identifiable sender) {
        mSender = sender;
    }

    public void setSequenceId(long sid) {
        sequenceId = sid;
    }

    public void setState(@NonNull State state) {
        Assert.assertNotNull(state);

        State previous = null;

        // The read and write of mState happen as one step under the message's own lock, so
        // previous is the exact state this call replaced.
        synchronized (this) {
            previous = mState;
            mState = state;
        }

        // Listeners run while the list lock is held, so add or remove on another thread waits
        // until every listener has been notified.
        synchronized (mListeners) {
            for (StateListener listener : mListeners) {
                listener.onStateChanged(previous, state);
            }
        }
    }

    public void setTimestamp(long ts) {
        mTimeStamp = ts;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }

    @Override
    public String toString() {
        return "ChatMessage{"
                + ", from=" + mSender
                + ", to=" + mReceiver
                + ", id='" + mUuid + '\''
                + ", ts=" + mTimeStamp
                + ", st=" + mState
                + ", push=" + mPushContent
                + ", ext=" + mExtension
                + ", cont=" + contentDescription()
                + '}';
    }

    public interface Prepare {
        void doPrepare(PrepareCompletion completion);
        void doPrepareCancel();
    }

    /**
     * onProgress carries the same PreparingState type that a Preparing state can hold.
     */
    public interface PrepareCompletion {
        void onProgress(ChatMessageStates.Preparing.PreparingState state);
        void onFailed(CIM.Error error);
        void onSuccess();
    }

    public interface PreparingCompletion {
        void onPrepareFailed(@Nullable CIM.Error error);
        void onPrepareSuccess();
    }
}
