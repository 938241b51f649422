/*
 * Keeps the client in step with the server by pulling personal messages and broadcast-group
 * notifications over the Channel and handing parsed messages to subscribers. Personal pulls are
 * driven by two sequence ids: a local one kept in Storage, marking how far messages have been
 * fetched, and a remote one learned from pushes or from the end of a pull. A personal pull runs
 * only while local is below remote or remote is unknown. Group pulls start from the stored group
 * id and continue batch by batch until the server reports no more. openService registers the push
 * handler whose identity gates every delayed task, closeService removes it, and a five-minute
 * timer re-pulls notifications, reports the local id and expires the remote id.
 */
package com.yy.cim._internals.mq;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.yy.cim.CIM;
import com.yy.cim._internals.Storage;
import com.yy.cim._internals.proto.Im;
import com.yy.cim._internals.proto.Pull;
import com.yy.cim._internals.proto.Push;
import com.yy.cim.channel.Channel;
import com.yy.cim.id.Me;
import com.yy.cim.services.UserService;
import com.yy.cim.shared.DispatchQueue;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import junit.framework.Assert;

public class MQService implements CIM.Service, Me.Listener {

    private static final String TAG = "MQService";

    // 批量拉取时，每批次的消息数
    private static final int sNumberOfMessagesBatch = 200;
  
    /**
     * Every parsed message is offered to each subscriber; only those answering true from
     * shouldReceiveMessage get onReceiveMessage.
     */
    public interface MQSubscriber {

        boolean shouldReceiveMessage(CIM.Message message);
        void onReceiveMessage(CIM.Message message);
    }

   
    /**
     * Each parser claims one or more actions via getActions; registerMsgParser maps each action to
     * it, and parseMsg picks the parser by the pulled message's action.
     */
    public interface MsgParser {

        List<Im.Action> getActions();

        CIM.Message parse(Pull.Msg msg);
    }

    private Channel.NotificationHandler unicastHandler;
    private Channel.StateChangedListener channelStateListener;
    private final Set<MQSubscriber> subscribers = new HashSet<>();

    /**
     * Guarded by synchronized(this) in open and close and read by the timer, so a second open
     * without a close is refused.
     */
    private Boolean mIsRunning = false;
    /**
     * Cleared by the channel listener on disconnect; while false the timer only reschedules itself
     * and the delayed report is skipped.
     */
    private boolean mIsChannelConnected = true;

    private final Object personalLocalSeqIdLock = new Object();
    private final Object personalRemoteSeqIdLock = new Object();

    private boolean mIsPullingPersonalMessages = false; //个人消息是否正在拉取
    /**
     * Passed to the pull RPC as its first argument; reset to true on open and on each reconnect,
     * and cleared once a personal pull reaches EOF.
     */
    private boolean mIsLoginPullingPersonalMessages = true; //个人消息是否是登录后的首次拉取
    /**
     * Null means the server's latest personal id is unknown, which lets pullPersonalMsgsIfNeeded
     * pull as soon as a local id exists.
     */
    private Long mPersonalRemoteSeqId = null;
    /**
     * Time of the last accepted change to the remote id; the timer treats the remote id as expired
     * 298 seconds after it.
     */
    private Long mPersonalRemoteSeqIdConfirmedAt = null;
    /**
     * Highest local id sent to the server; set before the report RPC finishes and restored if it
     * fails.
     */
    private Long mLastReportedLocalSeqId = null;
    /**
     * The broadcast group whose notifications are pulled and whose sequence id is stored.
     */
    private final static Long BcstGroupId = 1L;

    private boolean mIsPullingGroupNotifications = false; //群消息是否正在拉取
    private boolean mIsLoginPullingGroupNotifications = true; //群消息是否是登录后的首次拉取

    private final Map<Im.Action, MsgParser> mMsgParsers = new HashMap<>();

    /**
     * Counts consecutive personal pull failures; reset on success and on reaching 5, when a
     * ContinuePullErr statistic is reported.
     */
    private int mPullPersonMsgFailNum = 0; //拉取个人消息失败的次数

    private final int mMaxPullPersonMsgFailNum = 5;


    public MQService() {

    }

    @Override
    public Class[] staticDependencies() {

        return new Class[]{
                Channel.class
        };
    }

    @Override
    public Class[] inherentDynamicDependencies() {

        return new Class[]{
                UserService.class
        };
    }

    @Override
    public Class[] plantingDynamicDependencies() {

        return null;
    }

    @Override
    public void initService() {

    }

    @Override
    public void openService(CIM.Environment environment, CIM.Completion completion) {

        synchronized (this) {

            // A second open while running returns without calling completion and leaves the
            // current state untouched.
            if (mIsRunning) {

                Log.e(TAG, Trace.once("MQService wouldn't start unless you stop it first!"));
                return;
            }

            // Reset so a reopened service behaves like a fresh login: both pulls are marked as
            // first pulls and the remote id is unknown.
            mIsLoginPullingPersonalMessages = true;
            mIsLoginPullingGroupNotifications = true;
            mLastReportedLocalSeqId = null;
            mPersonalRemoteSeqId = null;
            mPersonalRemoteSeqIdConfirmedAt = null;
            mIsPullingPersonalMessages = false;
            mIsPullingGroupNotifications = false;
            mIsChannelConnected = true;
            mIsRunning = true;

            prepareChannel();

            // ForceReloadHistories stores 0, so the next personal pull starts from the beginning.
            // SkipFetched clears both stored ids, so the personal id becomes null and is later
            // seeded from the server's reported id.
            if (environment.fetchStrategy == CIM.Message.FetchStrategy.ForceReloadHistories) {

                // clear local personal seqId
                Storage.instance().clearPersonalSeqId();
                Storage.instance().storePersonalSeqId(0L);
            }
            else if (environment.fetchStrategy == CIM.Message.FetchStrategy.SkipFetched) {

                // clear local personal seqId
                Storage.instance().clearPersonalSeqId();
                // clear local group seqId
                Storage.instance().clearGroupSequenceId(BcstGroupId);
            }

            Long personalLocalSeqId = getPersonalLocalSeqId();
            Log.i(TAG, Trace.once().info("strategy", environment.fetchStrategy).info("seqId", personalLocalSeqId));

            if (personalLocalSeqId == null) {

                // localSeqId is null, we should fetch reportedSeqId from server for a rough estimate.
                fetchReportedSequenceId();
            }

            // These need unicastHandler, which prepareChannel has just set. Clearing the remote id
            // starts a personal pull if a local id is already stored, and the group pull starts at
            // once.
            scheduleInspectorTimer();
            clearPersonalRemoteSeqId();
            invalidateGroupNotificationsEOF();
        }

        // Registered outside the lock; onTagsChanged then sends tag changes to the server.
        CIM.me().addMeListener(this);
        completion.onSuccess();
    }

    @Override
    public void closeService() {

        // CIM.me() may be null at close, and then the listener removal is skipped.
        if (CIM.me() != null)
            CIM.me().removeMeListener(this);

        synchronized (this) {

            if (!mIsRunning) {

                Log.e(TAG, Trace.once("Could NOT stop since it is not RUNNING!"));
                return;
            }

            Log.i(TAG, Trace.once());
            // Nulling unicastHandler makes every pending delayed task see a changed handler and
            // stop.
            teardownChannel();
            mIsRunning = false;
        }
    }

    public void addSubscriber(MQSubscriber subscriber) {

        synchronized (subscribers) {
            subscribers.add(subscriber);
        }
    }

    public void removeSubscriber(MQSubscriber subscriber) {

        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
    }

    public void pullManually() {

        invalidateGroupNotificationsEOF();
    }

    /**
     * A later parser for the same action replaces the earlier one, with a warning.
     */
    public void registerMsgParser(MsgParser parser) {

        for (Im.Action action : parser.getActions()) {

            Assert.assertNotNull(action);

            if (mMsgParsers.get(action) != null) {

                Log.w(TAG, Trace.once("Parser for action already exist, will be replaced")
                        .info("action", action));
            }

            Log.i(TAG, Trace.once().info("action", action).info("parser", parser));
            mMsgParsers.put(action, parser);
        }
    }

    /**
     * A message whose action has no registered parser is logged and dropped by returning null.
     */
    private CIM.Message parseMsg(Pull.Msg pbMsg) {

        Im.Action action = pbMsg.getAction();

        MsgParser parser = mMsgParsers.get(action);
        if (parser == null) {

            Log.w(TAG, Trace.once("Unknown msg").info("msg", pbMsg));
            return null;
        }

        return parser.parse(pbMsg);
    }

    /**
     * All messages are parsed before the subscriber lock is taken. Delivery keeps the pulled
     * order, and each message is offered to every subscriber in turn.
     */
    private void dispatchMessages(List<Pull.Msg> pbMsgs) {

        List<CIM.Message> messages = new LinkedList<>();

        for (Pull.Msg pbMsg : pbMsgs) {

            CIM.Message message = parseMsg(pbMsg);

            if (message == null)
                continue;

            messages.add(message);
        }

        synchronized (subscribers) {

            for (CIM.Message message : messages) {

                for (MQSubscriber subscriber : subscribers) {

                    // Only send related messages to subscriber
                    if (subscriber.shouldReceiveMessage(message)) {

                        subscriber.onReceiveMessage(message);
                    }
                }
            }
        }
    }

    @Override
    public void onTagsChanged(Set<String> tags) {

        // Sends the current tags from CIM.me() rather than the passed set, with no completion.
        CIM.getService(Channel.class).run(new RPCSetUserTags(CIM.me().getTags(), null));
    }

    private void prepareChannel() {

        Assert.assertNull(unicastHandler);
        // Its identity also serves as a session token: delayed tasks capture it and do nothing
        // once close or reopen has replaced it.
        unicastHandler = new Channel.NotificationHandler() {
            @Override
            public String functionName() {

                return "cim.proto.PushService.IMPushMsg";
            }

            @Override
            public void onNotify(byte[] data) {

                Log.d(TAG, Trace.once().method("onNotify"));

                try {
                    final Push.IMPushMsgRequest syncRequest = Push.IMPushMsgRequest.newBuilder().mergeFrom(data).build();

                    //过滤不属于当前环境的pushlist
                    if (syncRequest.getEnvName() != null && !syncRequest.getEnvName().isEmpty()) {
                        CIM.Environment env = CIM.env();
                        String currentEnv = String.format(Locale.US, "%s_%s_%s", env.type, env.name, env.region);
                        String pushEnv = String.format(Locale.US, "%s_%s_%s", syncRequest.getEnvType(), syncRequest.getEnvName(), syncRequest.getRegion());
                        if (!pushEnv.equals(currentEnv)) {
                            return;
                        }
                    }
                    Log.i(TAG, Trace.once().info("seqId", syncRequest.getSeqId()));
                    final Long localSeqId = getPersonalLocalSeqId();
                    // A local id above the pushed id is only reported as a statistic; processing
                    // continues.
                    if (localSeqId != null && localSeqId > syncRequest.getSeqId())
                        Statistics.report(new Statistics.Fields() {{
                            mErrCode = Statistics.Codes.LocalMaxRemote;
                            mLocalSeqId = localSeqId;
                            mRemoteSeqId = syncRequest.getSeqId();
                        }});

                    // A push counts as confirmed, so it can set the remote id even when none is
                    // known, and then starts a pull if local is behind.
                    setPersonalRemoteSeqId(syncRequest.getSeqId(), true);

                } catch (Throwable e) {

                    // Any parse or processing error is logged and the push is ignored.
                    Log.e(TAG, Trace.once("Failed parsing IMPushMsgRequest").info("Exception", e));
                }
            }
        };
        CIM.getService(Channel.class).addNotificationHandler(unicastHandler);

        channelStateListener = new Channel.StateChangedListener() {
            @Override
            public void onChannelConnected() {

                // After a reconnect both pulls count as first pulls again, and clearing the remote
                // id forces a personal pull from the local id.
                mIsChannelConnected = true;

                Log.i(TAG, Trace.once());
                mIsLoginPullingPersonalMessages = true;
                mIsLoginPullingGroupNotifications = true;

                clearPersonalRemoteSeqId(); //重连之后 发送针对mPersonalRemoteSeqId的拉取
                invalidateGroupNotificationsEOF();
            }

            @Override
            public void onChannelDisconnected() {

                mIsChannelConnected = false;
            }
        };
        CIM.getService(Channel.class).addStateListener(channelStateListener);
    }

    private void teardownChannel() {

        CIM.getService(Channel.class).removeNotificationHandler(unicastHandler);
        unicastHandler = null;

        CIM.getService(Channel.class).removeStateListener(channelStateListener);
        channelStateListener = null;
    }

    /**
     * Seeds the local personal id from the server when none is stored. On failure it retries every
     * 3 seconds while the same handler is registered; success goes through setPersonalLocalSeqId,
     * which also starts a personal pull.
     */
    private void fetchReportedSequenceId() {

        final Object taskContext = unicastHandler;

        if (taskContext == null)
            return;

        CIM.getService(Channel.class).run(new RPCFetchPersonalSeqId(new RPCFetchPersonalSeqId.Completion() {
            @Override
            public void onFailedFetchingPersonalSeqId(@Nullable CIM.Error error) {

                Log.e(TAG, Trace.once(error));
                DispatchQueue.work.asyncAfter(3000, new Runnable() {
                    @Override
                    public void run() {

                        if (unicastHandler != taskContext)
                            return;

                        fetchReportedSequenceId();
                    }
                });
            }

            @Override
            public void onSucceedFetchingPersonalSeqId(long seqId) {

                Log.i(TAG, Trace.once().info("seqId", seqId));
                setPersonalLocalSeqId(seqId);
            }
        }));
    }

    private Long getPersonalLocalSeqId() {

        return Storage.instance().getPersonalSeqId();
    }

    private void reportPersonalLocalSeqIdIfNeeded() {

        final Long seqId = getPersonalLocalSeqId();

        if (seqId == null)
            return;

        // Only ids higher than the last report are sent. Example: last reported 10, local 15: the
        // field becomes 15 at once so a tick during the RPC does not resend, and it falls back to
        // 10 if the RPC fails so the next check retries.
        if (mLastReportedLocalSeqId == null || mLastReportedLocalSeqId < seqId) {

            final Long recoverValue = mLastReportedLocalSeqId;
            CIM.getService(Channel.class).run(new RPCReportPersonalSeqId(seqId, new RPCReportPersonalSeqId.Completion() {

                @Override
                public void onSucceedReportPersonalSeqId() {

                    Log.i(TAG, "reportPersonalLocalSeqIdIfNeeded: " + "Succeed - seqId(" + String.valueOf(seqId) + ")");
                }

                @Override
                public void onFailedReportPersonalSeqId(@Nullable CIM.Error error) {

                    Log.i(TAG, "reportPersonalLocalSeqIdIfNeeded: " + "Failed - seqId(" + String.valueOf(seqId) + ")");
                    mLastReportedLocalSeqId = recoverValue;
                }
            }));
            mLastReportedLocalSeqId = seqId;
        }
    }

    /**
     * Only moves the stored id forward; a target at or below the stored id is ignored. Example:
     * stored 100, target 150 stores 150 and lifts a known remote id below 150 to 150; target 90
     * does nothing.
     */
    private void setPersonalLocalSeqId(long toSeqId) {

        synchronized (personalLocalSeqIdLock) {

            final Long localSeqId = Storage.instance().getPersonalSeqId();

            if (localSeqId != null && toSeqId <= localSeqId) {

                Log.d(TAG, Trace.once("Pointless localSeqId(%d) <= toSeqId(%d)", localSeqId, toSeqId));
                return;
            }

            // As an unconfirmed value this raises the remote id only when one is already known,
            // keeping a known remote id at least as high as local.
            setPersonalRemoteSeqId(toSeqId, false);

            long newSeqId = toSeqId;

            if (localSeqId != null) {

                newSeqId = Math.max(localSeqId, toSeqId);
            }

            Storage.instance().storePersonalSeqId(newSeqId);
            Log.i(TAG, Trace.once().info("from", localSeqId).info("to", newSeqId));
            pullPersonalMsgsIfNeeded();
        }
    }

    /**
     * Rejects targets at or below the current remote id, and unconfirmed targets while remote is
     * null, so only a push or a finished pull can establish the remote id. Each accepted change
     * refreshes the time that the timer's expiry check reads.
     */
    private void setPersonalRemoteSeqId(long toSeqId, boolean isConfirmed) {

        synchronized (personalRemoteSeqIdLock) {

            if (mPersonalRemoteSeqId != null && toSeqId <= mPersonalRemoteSeqId) {

                Log.d(TAG, Trace.once("Pointless remoteSeqId(%d) >= toSeqId(%d)", mPersonalRemoteSeqId, toSeqId));
                return;
            }

            if (isConfirmed == false && mPersonalRemoteSeqId == null) {

                Log.d(TAG, Trace.once("Pointless since remoteSeqId is null"));
                return;
            }

            Log.i(TAG, Trace.once("%d -> %d", mPersonalRemoteSeqId, toSeqId));
            mPersonalRemoteSeqId = toSeqId;
            mPersonalRemoteSeqIdConfirmedAt = System.currentTimeMillis();
        }

        // Runs outside the lock, even when the update was rejected.
        pullPersonalMsgsIfNeeded();
    }

    private void clearPersonalRemoteSeqId() {

        synchronized (personalRemoteSeqIdLock) {

            mPersonalRemoteSeqId = null;
            mPersonalRemoteSeqIdConfirmedAt = null;
        }

        Log.i(TAG, Trace.once());
        pullPersonalMsgsIfNeeded();
    }

    /**
     * Pulls only when no pull is running, a local id exists, and the remote id is unknown or above
     * local. Example: local 40, remote 55 pulls from 40; local 55, remote 55 stops.
     */
    private void pullPersonalMsgsIfNeeded() {

        if (mIsPullingPersonalMessages) {

            Log.i(TAG, Trace.once().info("isPulling", mIsPullingPersonalMessages));
            return;
        }

        final Long localSeqId = getPersonalLocalSeqId();

        if (localSeqId == null) {

            Log.d(TAG, Trace.once("Ignored since localSeqId is uncertain(null)"));
            return;
        }

        if (mPersonalRemoteSeqId != null && localSeqId >= mPersonalRemoteSeqId) {

            Log.d(TAG, Trace.once("Ignored").info("localSeqId", localSeqId).info("remoteSeqId", mPersonalRemoteSeqId));
            return;
        }

        // Set before the RPC and cleared in both callbacks, so later calls return early until the
        // current pull ends.
        mIsPullingPersonalMessages = true;
        CIM.getService(Channel.class).run(new RPCPullPersonalMsgs(mIsLoginPullingPersonalMessages, localSeqId, sNumberOfMessagesBatch, new RPCPullPersonalMsgs.Completion() {
            @Override
            public void onFailedPullingPersonalMsgs(@Nullable CIM.Error error) {

                mIsPullingPersonalMessages = false;

                if (++mPullPersonMsgFailNum >= mMaxPullPersonMsgFailNum) {

                    mPullPersonMsgFailNum = 0;
                    Statistics.report(new Statistics.Fields() {{
                        mErrCode = Statistics.Codes.ContinuePullErr;
                        mLocalSeqId = localSeqId;
                        mRemoteSeqId = mPersonalRemoteSeqId;
                    }});
                }

                // An error code of 2000 also reports a ParseMsgErr statistic.
                if (error != null && error.code == 2000) {

                    Statistics.report(new Statistics.Fields() {{
                        mErrCode = Statistics.Codes.ParseMsgErr;
                        mLocalSeqId = localSeqId;
                        mRemoteSeqId = mPersonalRemoteSeqId;
                    }});
                }
            }

            @Override
            public void onSucceedPullingPersonalMsgs(@NonNull List<Pull.Msg> pbMsgs, @Nullable final Long maxSeqId, boolean hasMore) {

                dispatchMessages(pbMsgs);
                mPullPersonMsgFailNum = 0;

                // An empty batch while local is still below a known remote id is reported as
                // PullMsgNull.
                if (pbMsgs.size() == 0 && mPersonalRemoteSeqId != null && (localSeqId < mPersonalRemoteSeqId)) {

                    Statistics.report(new Statistics.Fields() {{
                        mErrCode = Statistics.Codes.PullMsgNull;
                        mLocalSeqId = localSeqId;
                        mMaxSeqId = maxSeqId;
                        mRemoteSeqId = mPersonalRemoteSeqId;
                    }});
                }

                if (hasMore) {

                    Log.i(TAG, Trace.once("Continue..."));
                }
                else {

                    Log.i(TAG, Trace.once("EOF"));

                    // At EOF the server's max id, or the local id when none is given, becomes the
                    // confirmed remote id, which ends the chain of pulls once local reaches it.
                    mIsLoginPullingPersonalMessages = false;

                    long newRemoteSeqId = maxSeqId == null? localSeqId : maxSeqId;
                    setPersonalRemoteSeqId(newRemoteSeqId, true);
                }

                // Cleared before the local id advances, because setPersonalLocalSeqId calls
                // pullPersonalMsgsIfNeeded, which would otherwise ignore the request; with hasMore
                // true this is how the next batch is fetched.
                mIsPullingPersonalMessages = false;

                if (maxSeqId != null) {

                    setPersonalLocalSeqId(maxSeqId);
                    // 拉取消息成功后,延时10秒判断是否上报本地seqId
                    checkReportPersonalLocalSeqId();
                }
            }
        }));
    }

    /**
     * 拉取消息成功后,延时10秒判断是否上报本地seqId
     */
    private void checkReportPersonalLocalSeqId() {

        // The delayed report is skipped if the service was closed or reopened, a pull is running,
        // or the channel is down; the timer reports again later.
        final Object taskContext = unicastHandler;
        if (taskContext == null) {

            return;
        }
        DispatchQueue.work.asyncAfter(10 * 1000, new Runnable() {
            @Override
            public void run() {

                if (unicastHandler != taskContext) {
                    return;
                }

                if(mIsPullingPersonalMessages) {
                    return;
                }

                if(!mIsChannelConnected) {
                    return;
                }

                reportPersonalLocalSeqIdIfNeeded();
            }
        });
    }

    private void invalidateGroupNotificationsEOF() {

        pullGroupNotificationsIfNeeded();
    }

    /**
     * Starts from the stored broadcast id, or 0 when none is stored, and stores each batch's max
     * id before deciding whether to continue.
     */
    private void pullGroupNotificationsIfNeeded() {

        if (mIsPullingGroupNotifications) {

            Log.d(TAG, Trace.once("Ignored").info("isPulling", mIsPullingGroupNotifications));
            return;
        }

        Long seqId = Storage.instance().getGroupSequenceId(BcstGroupId);

        final long _seqId = seqId == null? 0 : seqId;
        mIsPullingGroupNotifications = true;
        Set<String> tags = CIM.me().getTags();
        CIM.getService(Channel.class).run(new RPCPullNotificationMsgs(mIsLoginPullingGroupNotifications, BcstGroupId, _seqId, sNumberOfMessagesBatch, tags, new RPCPullNotificationMsgs.Completion() {
            @Override
            public void onFailedPullingNotificationMsgs(@Nullable CIM.Error error) {

                // A failure only resets the flag; the next attempt comes from the timer, a
                // reconnect or pullManually.
                mIsPullingGroupNotifications = false;
                Log.e(TAG, Trace.once(error));
            }

            @Override
            public void onSucceedPullingNotificationMsgs(@NonNull List<Pull.Msg> pbMsgs, @Nullable Long maxSeqId, boolean hasMore) {

                dispatchMessages(pbMsgs);

                if (maxSeqId != null) {

                    Storage.instance().storeGroupSequenceId(BcstGroupId, maxSeqId);
                }

                // Cleared before the follow-up call so that, when hasMore is true, the next batch
                // is requested at once instead of being ignored.
                mIsPullingGroupNotifications = false;
                if (hasMore) {

                    Log.i(TAG, Trace.once("Continue..."));
                    invalidateGroupNotificationsEOF();
                }
                else {

                    Log.i(TAG, Trace.once("EOF").info("group", BcstGroupId));
                    mIsLoginPullingGroupNotifications = false;
                }
            }
        }));
    }

    /**
     * Ticks every 300000 ms (5 minutes) while the same handler is registered. A disconnected
     * channel only reschedules; a stopped service returns without rescheduling, which ends the
     * chain.
     */
    private void scheduleInspectorTimer() {

        final Object taskContext = unicastHandler;

        if (taskContext == null)
            return;

        final Runnable timerTask = new Runnable() {
            @Override
            public void run() {

                if (unicastHandler != taskContext)
                    return;

                Log.i(TAG, Trace.once("schedule timer"));

                synchronized (MQService.this) {

                    if (!mIsChannelConnected) {
                        DispatchQueue.work.asyncAfter(300000/*5分钟后再次执行*/, this);
                        return;
                    }

                    if (mIsRunning == false)
                        return;

                    //拉取群广播notify消息
                    pullGroupNotificationsIfNeeded();

                    //告知服务器本地消息已经到达该seqId
                    reportPersonalLocalSeqIdIfNeeded();

                    Long now = System.currentTimeMillis();
                    // 298 seconds is just under the tick, so a remote id not refreshed since the
                    // previous tick is cleared on this one. Example: confirmed at T, tick at
                    // T+300000: 300000 >= 298000, so it is cleared and a personal pull follows.
                    if (mPersonalRemoteSeqIdConfirmedAt == null || now - mPersonalRemoteSeqIdConfirmedAt >= 298000 /* 超过298秒视为过期 */) {

                        Log.i(TAG, Trace.once("PersonalRemoteSeqId overdue, will force pulling personal messages"));
                        clearPersonalRemoteSeqId(); //remoteSeqId过期后重新拉取，看是否有最新的消息
                    }
                }

                DispatchQueue.work.asyncAfter(300000/*5分钟后再次执行*/, this);
            }
        };
        DispatchQueue.work.asyncAfter(300000/*5分钟后开启*/, timerTask);
    }
}
