/*
 * Sends chat messages and delivers incoming ones to registered listeners. Sending runs on the work
 * queue: the message is checked, filled in if new, optionally prepared, then sent through
 * RPCSendMessage, and its state moves Init, Preparing, Delivering, then Archived or Failed. Each
 * state change and each listener call is made synchronously on the main queue. Incoming messages
 * come from the message-queue service. Each UUID sent is cached, so when the server echoes that
 * message back it is dropped once instead of being reported as received. openService subscribes to
 * the message-queue service and closeService unsubscribes and clears the UUID cache.
 */
package com.yy.cim._internals.chatsvc;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.yy.cim.CIM;
import com.yy.cim._internals.PostFailure;
import com.yy.cim._internals.PostSuccess;
import com.yy.cim._internals.mq.MQService;
import com.yy.cim.builtin.AudioChatMessage;
import com.yy.cim.builtin.ImageChatMessage;
import com.yy.cim.builtin.TextChatMessage;
import com.yy.cim.builtin.UrlChatMessage;
import com.yy.cim.builtin.VideoChatMessage;
import com.yy.cim.channel.Channel;
import com.yy.cim.services.UserService;
import com.yy.cim.services.chat.ChatMessage;
import com.yy.cim.services.chat.ChatMessageStates;
import com.yy.cim.services.chat.ChatService;
import com.yy.cim.shared.DispatchQueue;
import com.yy.cim.shared.ServiceProvider;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import junit.framework.Assert;

public class ChatServiceImpl implements MQService.MQSubscriber, ChatService {
    public static final String TAG = "ChatService";
    private final Set<ChatService.Listener> mListeners = new HashSet<>();
    /**
     * UUIDs of messages handed to the channel; an entry is removed when its echo arrives, when
     * sending fails, or when the service closes.
     */
    private final Set<String> mUUIDsSent = new HashSet<>();

    private void cacheMessageUUID(String uuid) {
        mUUIDsSent.add(uuid);
    }

    /**
     * Returns true and forgets the UUID when the message is this client's own send coming back, so
     * each send is swallowed once. Example: after sending UUID u, the first incoming message with
     * u is dropped and a second one with u is delivered.
     */
    private boolean conflateLocalSent(ChatMessage msg) {
        if (mUUIDsSent.contains(msg.getUuid())) {
            mUUIDsSent.remove(msg.getUuid());
            return true;
        }

        return false;
    }

    /**
     * Runs the listeners on the main queue and waits, so the work-queue caller continues only
     * after every listener has seen the message.
     */
    private void notifyAfterReceiveMessage(final ChatMessage msg) {
        DispatchQueue.main.sync(new Runnable() {
            @Override
            public void run() {
                for (ChatService.Listener l : mListeners) {
                    l.afterReceivingChatMessage(msg);
                }
            }
        });
    }

    private void notifyAfterSendingMessage(final ChatMessage msg) {
        DispatchQueue.main.sync(new Runnable() {
            @Override
            public void run() {
                for (ChatService.Listener l : mListeners) {
                    l.afterSendingChatMessage(msg);
                }
            }
        });
    }

    private void notifyBeforeReceiveMessage(final ChatMessage msg) {
        DispatchQueue.main.sync(new Runnable() {
            @Override
            public void run() {
                for (ChatService.Listener l : mListeners) {
                    l.beforeReceivingChatMessage(msg);
                }
            }
        });
    }

    private void notifyBeforeSendingMessage(final ChatMessage msg) {
        DispatchQueue.main.sync(new Runnable() {
            @Override
            public void run() {
                for (ChatService.Listener l : mListeners) {
                    l.beforeSendingChatMessage(msg);
                }
            }
        });
    }

    private void uncacheMessageUUID(String uuid) {
        mUUIDsSent.remove(uuid);
    }

    /**
     * The listener set is changed on the work queue, so a listener added here is not in place
     * until that task runs.
     */
    @Override
    public void addListener(final ChatService.Listener l) {
        DispatchQueue.work.async(new Runnable() {
            @Override
            public void run() {
                mListeners.add(l);
                Log.i(TAG, Trace.once()
                        .method("addListener")
                        .info("name", l.getClass().getSimpleName())
                        .info("size", mListeners.size()));
            }
        });
    }

    @Override
    public void closeService() {
        // Unsubscribing comes first so no new incoming message is queued, then the UUID cache is
        // cleared on the work queue like its other users.
        CIM.getService(MQService.class).removeSubscriber(this);
        DispatchQueue.work.async(new Runnable() {
            @Override
            public void run() {
                mUUIDsSent.clear();
            }
        });
    }

    @Override
    public Class[] inherentDynamicDependencies() {
        // UserService is needed because senders and receivers of incoming messages are resolved
        // through it.
        return new Class[]{UserService.class};
    }

    @Override
    public void initService() {
        // The parser and the built-in message types are registered together, so the sharedCodecs
        // that the parser decodes with know these types.
        CIM.getService(MQService.class).registerMsgParser(new MQSChatMsgParser());
        TextChatMessage.performRegistering();
        UrlChatMessage.performRegistering();
        ImageChatMessage.performRegistering();
        VideoChatMessage.performRegistering();
        AudioChatMessage.performRegistering();
    }

    @Override
    public void onReceiveMessage(CIM.Message msg) {
        // shouldReceiveMessage only accepts ChatMessage instances, so this cast holds for messages
        // routed through that check.
        Assert.assertTrue(msg instanceof ChatMessage);
        final ChatMessage message = (ChatMessage) msg;

        DispatchQueue.work.async(new Runnable() {
            @Override
            public void run() {
                // Echoes of this client's own sends stop here, so listeners only hear about
                // messages sent from elsewhere.
                if (conflateLocalSent(message)) {
                    return;
                }
                notifyBeforeReceiveMessage(message);
                notifyAfterReceiveMessage(message);
            }
        });
    }

    @Override
    public void openService(CIM.Environment env, CIM.Completion completion) {
        CIM.getService(MQService.class).addSubscriber(this);
        // Opening never fails: success is posted as soon as the subscriber is added.
        DispatchQueue.main.async(new PostSuccess(completion));
    }

    @Override
    public Class[] plantingDynamicDependencies() {
        return new Class[]{MQService.class};
    }

    @Override
    public void removeListener(final ChatService.Listener l) {
        DispatchQueue.work.async(new Runnable() {
            @Override
            public void run() {
                mListeners.remove(l);
                Log.i(TAG, Trace.once()
                        .method("removeListener")
                        .info("name", l.getClass().getSimpleName())
                        .info("size", mListeners.size()));
            }
        });
    }

    @Override
    public void send(@NonNull final ChatMessage message, @Nullable final CIM.Completion completion) {
        DispatchQueue.work.async(new SendingFlow() {
            final Trace.Flow flow = new Trace.Flow();

            // Fields for a first send: the current account as sender, the current time, a new
            // random UUID, and the Init state.
            private void fillFirstSendingProperties() {
                message.setSender(CIM.me());
                message.setTimestamp(System.currentTimeMillis());
                message.setUuid(UUID.randomUUID().toString());
                message.setState(new ChatMessageStates.Init());
            }

            // Logs the result, calls the after-sending listeners, then the completion, all
            // synchronously on the main queue. A null error means success.
            private void finish(@Nullable CIM.Error error) {
                String msg = (error == null ? "SUCCESS" : "FAILED - " + error);
                Log.i(TAG, flow.trace().msg(msg));
                notifyAfterSendingMessage(message);
                if (error == null) {
                    DispatchQueue.main.sync(new PostSuccess(completion));
                } else {
                    DispatchQueue.main.sync(new PostFailure(completion, error));
                }
            }

            private void performSending() {
                Log.i(TAG, flow.trace().method("performSending"));
                setMessageState(new ChatMessageStates.Delivering());
                // The UUID is cached before the RPC runs, so an echo that arrives before the RPC
                // reply is still recognised.
                cacheMessageUUID(message.getUuid());
                ServiceProvider.get(Channel.class).run(new RPCSendMessage(message, this));
            }

            // State is always set on the main queue and waited for, so listeners and UI reading
            // the message there see states in order.
            private void setMessageState(final ChatMessageStates.State state) {
                DispatchQueue.main.sync(new Runnable() {
                    @Override
                    public void run() {
                        message.setState(state);
                    }
                });
            }

            private void start() {
                Log.i(TAG, flow.trace().method("start").info("msg", message));
                notifyBeforeSendingMessage(message);
                setMessageState(new ChatMessageStates.Preparing());
                // Messages that need work first, such as an upload, prepare themselves and report
                // progress; other messages go straight to Delivering.
                if (message instanceof ChatMessage.Prepare) {
                    ((ChatMessage.Prepare) message).doPrepare(new ChatMessage.PrepareCompletion() {
                        @Override
                        public void onFailed(CIM.Error error) {
                            // The prepare error given here is not passed on; both the Failed state
                            // and the reported error use code 1003.
                            final ChatMessageStates.Failed failed = new ChatMessageStates.Failed(
                                    new CIM.Error(1003, "doPrepare Failed"));
                            setMessageState(failed);
                            CIM.Error eError = new CIM.Error(1003, "doPrepare Failed");
                            onPrepareFailed(eError);
                        }

                        @Override
                        public void onProgress(ChatMessageStates.Preparing.PreparingState state) {
                            final ChatMessageStates.Preparing preparing = new ChatMessageStates.Preparing(state);
                            setMessageState(preparing);
                        }

                        @Override
                        public void onSuccess() {
                            final ChatMessageStates.Delivering delivering = new ChatMessageStates.Delivering();
                            setMessageState(delivering);
                            onPrepareSuccess();
                        }
                    });
                } else {
                    setMessageState(new ChatMessageStates.Delivering());
                    onPrepareSuccess();
                }
            }

            @Override
            public void onMessageSendingFailed(@NonNull final CIM.Error error) {
                Log.i(TAG, flow.trace().info("error", error));
                // RPC callbacks hop back to the work queue, so the state change, cache cleanup and
                // finish run in the same place as the rest of the flow.
                DispatchQueue.work.async(new Runnable() {
                    @Override
                    public void run() {
                        final ChatMessageStates.Failed failed = new ChatMessageStates.Failed(error);
                        setMessageState(failed);
                        // A failed send leaves no cached UUID behind, so a later resend with the
                        // same UUID is not confused with a stale entry.
                        uncacheMessageUUID(message.getUuid());
                        finish(error);
                    }
                });
            }

            @Override
            public void onMessageSendingSucceed() {
                Log.i(TAG, flow.trace().method("onMessageSendingSucceed"));
                DispatchQueue.work.async(new Runnable() {
                    @Override
                    public void run() {
                        final ChatMessageStates.Archived archived = new ChatMessageStates.Archived();
                        setMessageState(archived);
                        finish(null);
                    }
                });
            }

            @Override
            public void onPrepareFailed(@Nullable CIM.Error error) {
                Log.e(TAG, flow.trace().method("onPrepareFailed").info("error", error));
                finish(error);
            }

            @Override
            public void onPrepareSuccess() {
                Log.i(TAG, flow.trace().method("onPrepareSuccess"));
                // Sending is queued on the work queue because prepare callbacks may come from any
                // thread.
                DispatchQueue.work.async(new Runnable() {
                    @Override
                    public void run() {
                        performSending();
                    }
                });
            }

            @Override
            public void run() {
                // Checks run in order and each one that fails replaces the error, so the last
                // failing check wins. Example: not logged in and no receiver gives error 1002, not
                // 1000.
                CIM.Error eError = null;

                if (CIM.state() != CIM.State.Opened) {
                    eError = new CIM.Error(1000, "User not login");
                }

                if (message.getReceiver() == null) {
                    eError = new CIM.Error(1002, "Bad message, no receiver found");
                }

                // Only a new message, with null state, or one that failed before can be sent; a
                // message already in progress or archived is refused.
                if (message.getState() != null && !(message.getState() instanceof ChatMessageStates.Failed)) {
                    eError = new CIM.Error(1002, "Bad message, unexpected state: " + message.getState());
                }

                // A resent message must still have the sender and UUID from its first attempt,
                // since these are only filled in for new messages.
                if (message.getState() != null && (message.getSender() == null || message.getUuid() == null)) {
                    eError = new CIM.Error(1002, "Bad message: " + message.toString());
                }

                if (eError != null) {
                    finish(eError);
                    return;
                }

                // A resent failed message keeps its UUID and timestamp, so both attempts share one
                // identity.
                if (message.getState() == null) {
                    fillFirstSendingProperties();
                }

                start();
            }
        });
    }

    @Override
    public boolean shouldReceiveMessage(CIM.Message msg) {
        return msg instanceof ChatMessage;
    }

    @Override
    public Class[] staticDependencies() {
        return new Class[]{MQService.class};
    }

    /**
     * Joins the Runnable, prepare-completion and RPC-completion roles so one anonymous object can
     * serve as all three.
     */
    private interface SendingFlow extends RPCSendMessage.Completion, ChatMessage.PreparingCompletion, Runnable {
    }
}
