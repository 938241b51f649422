/*
 * Keeps an in-memory map of chat conversations, keyed by each conversation's target, in step with
 * the database and with chat traffic. On open it repairs stored conversation data, loads the
 * stored conversations into the map, marks messages left in the pending table as failed and
 * re-adds them, and only then starts listening to ChatService. Sent and received messages reach
 * their conversation through setupConversationIfNeeded, which creates the message table and the
 * conversation row on first contact. A sent message also sits in the pending table between the
 * before-send and after-send callbacks. Listeners hear of adds, removes and the full list on the
 * main queue, and five JSON codecs registered in initService turn the built-in message types into
 * stored rows and back.
 */
package com.yy.cim.conversation._internals;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.yy.cim.CIM;
import com.yy.cim._internals.PostFailure;
import com.yy.cim.builtin.AudioChatMessage;
import com.yy.cim.builtin.ImageChatMessage;
import com.yy.cim.builtin.TextChatMessage;
import com.yy.cim.builtin.UrlChatMessage;
import com.yy.cim.builtin.VideoChatMessage;
import com.yy.cim.conversation.Conversation;
import com.yy.cim.conversation.ConversationService;
import com.yy.cim.conversation.db.DBActions;
import com.yy.cim.conversation.db.DBService;
import com.yy.cim.id.Group;
import com.yy.cim.id.IDFactory;
import com.yy.cim.id.Identifiable;
import com.yy.cim.services.UserService;
import com.yy.cim.services.chat.ChatMessage;
import com.yy.cim.services.chat.ChatMessageStateFactory;
import com.yy.cim.services.chat.ChatMessageStates;
import com.yy.cim.services.chat.ChatService;
import com.yy.cim.shared.CodecManager;
import com.yy.cim.shared.DispatchQueue;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import junit.framework.Assert;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the conversation service and as a ChatService listener; the listener side is
 * attached in openService and detached in closeService.
 */
public class ImplConversationService implements ConversationService, ChatService.Listener {
    private final static String TAG = "ConversationService";

    /**
     * Maps each target (the other user, or the group) to its conversation. It is written by open,
     * add, remove, setup and close, and read from work-queue tasks, DB action callbacks and
     * main-queue notifications, so it must stay a concurrent map.
     */
    private Map<Identifiable, Conversation> conversations = new ConcurrentHashMap<>();
    /**
     * The copy-on-write set lets the main-queue loops iterate while addListener and removeListener
     * change it from the work queue, without a ConcurrentModificationException.
     */
    private final Set<ConversationServiceListener> mObservers = new CopyOnWriteArraySet<>();

    @Override
    public Class[] staticDependencies() {
        // ChatService is the service this one registers with in openService and leaves in
        // closeService.
        return new Class[]{
                ChatService.class
        };
    }

    private void notifyAfterAddingConversation(@NonNull final Conversation conversation){
        // With no listeners, no main-queue task is scheduled at all.
        if(mObservers.size() == 0){
            return;
        }

        // Posted asynchronously, so the snapshot of all conversations is taken when the task runs
        // on main and can already include changes made after this call.
        DispatchQueue.main.async(new Runnable() {
            @Override
            public void run() {
                // Each listener gets the single-item event first and then its own fresh copy of
                // every conversation, so one listener changing its list does not affect the next
                // listener.
                for (ConversationServiceListener listener : mObservers) {
                    listener.onAddConversation(conversation);
                    listener.onUpdateConversations(new ArrayList<Conversation>(conversations.values()));
                }

            }
        });
    }

    private void notifyAfterRemovingConversation(@NonNull final Conversation conversation){
        if(mObservers.size() == 0){
            return;
        }

        // Mirrors the add path: the snapshot is taken on main at run time, after the map entry has
        // been removed.
        DispatchQueue.main.async(new Runnable() {
            @Override
            public void run() {
                for (ConversationServiceListener listener : mObservers) {
                    listener.onRemoveConversation(conversation);
                    listener.onUpdateConversations(new ArrayList<Conversation>(conversations.values()));
                }
            }
        });
    }

    private void notifyUpdateConversations(){
        // Uses sync rather than async, so the caller (the work-queue task in closeService, the run
        // step in openService) waits until every listener has seen the list. Unlike the add and
        // remove paths, this runs even when there are no listeners.
        DispatchQueue.main.sync(new Runnable() {
            @Override
            public void run() {
                for (ConversationServiceListener listener : mObservers) {
                    listener.onUpdateConversations(new ArrayList<Conversation>(conversations.values()));
                }
            }
        });
    }

    private static void registerAudioChatMessageCodec() {
        // Stores an AudioChatMessage as one JSON string. The encode and decode methods must use
        // the same keys, or rows written earlier stop decoding.
        BeanMessage.shared.register(new CodecManager.Codec<String, BeanMessage.DBMessageData, CIM.Message>() {

            @Override
            public CIM.Message decode(BeanMessage.DBMessageData dbMessageData) {
                try {
                    // getString, getInt and getLong throw JSONException for a missing or mistyped
                    // key, so a row lacking any one of these fields decodes to null, never to a
                    // partial message.
                    JSONObject object = new JSONObject(dbMessageData.content);

                    AudioChatMessage message = new AudioChatMessage();
                    message.setUrl(object.getString("url"));
                    message.setDuration(object.getInt("duration"));
                    message.setStorageProvider(object.getInt("storageProvider"));
                    message.setUuid(object.getString("uuid"));
                    message.setTimestamp(object.getLong("ts"));
                    message.setSender(IDFactory.fromString(object.getString("sender")));
                    message.setReceiver(IDFactory.fromString(object.getString("receiver")));
                    message.setState( ChatMessageStateFactory.fromString(object.getString("state")));

                    return message;
                } catch (JSONException e) {
                    return null;
                }
            }

            @Override
            public BeanMessage.DBMessageData encode(CIM.Message message) {
                // Unchecked cast: the codec only handles the class returned by getModelClass, and
                // any other message type throws ClassCastException here.
                AudioChatMessage audioChatMessage = (AudioChatMessage) message;
                try {
                    final JSONObject json = new JSONObject();
                    json.put("url", audioChatMessage.getUrl());
                    json.put("duration", audioChatMessage.getDuration());
                    json.put("storageProvider", audioChatMessage.getStorageProvider());
                    json.put("uuid", audioChatMessage.getUuid());
                    json.put("ts", audioChatMessage.getTimestamp());
                    json.put("sender", IDFactory.toString(audioChatMessage.getSender()));
                    json.put("receiver", IDFactory.toString(audioChatMessage.getReceiver()));
                    json.put("state", ChatMessageStateFactory.toString(audioChatMessage.getState()));

                    String result = json.toString();
                    // The uuid goes in as the row's id; afterSendingChatMessage later passes the
                    // same uuid to deleteById to clear the pending row.
                    return new BeanMessage.DBMessageData(audioChatMessage.getUuid(), result);
                } catch (JSONException e) {
                    Log.e(TAG, "encode exception, " + e.toString());
                }
                // Reached only after a JSONException has been logged, so the caller gets null
                // instead of a row.
                return null;
            }

            @Override
            public String getDataType() {
                // Each of the five codecs returns a distinct data type string alongside its model
                // class. Two codecs must not share one.
                return "hmr_audio_message";
            }

            @Override
            public Class<? extends CIM.Message> getModelClass() {
                return AudioChatMessage.class;
            }
        });
    }

    private static void registerImageChatMessageCodec() {
        // Image codec: the original URL, width and height are stored under the plain keys "url",
        // "width" and "height", plus the fields common to every codec.
        BeanMessage.shared.register(new CodecManager.Codec<String, BeanMessage.DBMessageData, CIM.Message>() {

            @Override
            public CIM.Message decode(BeanMessage.DBMessageData dbMessageData) {
                try {
                    JSONObject object = new JSONObject(dbMessageData.content);

                    ImageChatMessage message = new ImageChatMessage();
                    message.setOriginalUrl(object.getString("url"));
                    message.setOriginalWidth(object.getInt("width"));
                    message.setOriginalHeight(object.getInt("height"));
                    message.setStorageProvider(object.getInt("storageProvider"));
                    message.setUuid(object.getString("uuid"));
                    message.setTimestamp(object.getLong("ts"));
                    message.setSender(IDFactory.fromString(object.getString("sender")));
                    message.setReceiver(IDFactory.fromString(object.getString("receiver")));
                    message.setState( ChatMessageStateFactory.fromString(object.getString("state")));

                    return message;
                } catch (JSONException e) {
                    return null;
                }
            }

            @Override
            public BeanMessage.DBMessageData encode(CIM.Message message) {
                ImageChatMessage imageChatMessage = (ImageChatMessage) message;
                try {
                    JSONObject json = new JSONObject();
                    json.put("url", imageChatMessage.getOriginalUrl());
                    json.put("width", imageChatMessage.getOriginalWidth());
                    json.put("height", imageChatMessage.getOriginalHeight());
                    json.put("storageProvider", imageChatMessage.getStorageProvider());
                    json.put("uuid", imageChatMessage.getUuid());
                    json.put("ts", imageChatMessage.getTimestamp());
                    json.put("sender", IDFactory.toString(imageChatMessage.getSender()));
                    json.put("receiver", IDFactory.toString(imageChatMessage.getReceiver()));
                    json.put("state", ChatMessageStateFactory.toString(imageChatMessage.getState()));

                    String result = json.toString();
                    return new BeanMessage.DBMessageData(imageChatMessage.getUuid(), result);
                } catch (JSONException e) {
                    Log.e(TAG, "encode exception, " + e.toString());
                }
                return null;
            }

            @Override
            public String getDataType() {
                return "hmr_image_message";
            }

            @Override
            public Class<? extends CIM.Message> getModelClass() {
                return ImageChatMessage.class;
            }
        });
    }

    private static void registerTextChatMessageCodec() {
        // Text codec: the text is passed to the constructor rather than set afterwards, and is
        // stored next to the common uuid, ts, sender, receiver and state fields.
        BeanMessage.shared.register(new CodecManager.Codec<String, BeanMessage.DBMessageData, CIM.Message>() {

            @Override
            public CIM.Message decode(BeanMessage.DBMessageData dbMessageData) {
                try {
                    JSONObject object = new JSONObject(dbMessageData.content);

                    TextChatMessage message = new TextChatMessage(object.getString("text"));
                    message.setUuid(object.getString("uuid"));
                    message.setTimestamp(object.getLong("ts"));
                    message.setSender(IDFactory.fromString(object.getString("sender")));
                    message.setReceiver(IDFactory.fromString(object.getString("receiver")));
                    message.setState(ChatMessageStateFactory.fromString(object.getString("state")));

                    return message;
                } catch (JSONException e) {
                    return null;
                }
            }

            @Override
            public BeanMessage.DBMessageData encode(CIM.Message message) {
                TextChatMessage textChatMessage = (TextChatMessage) message;
                try {
                    JSONObject json = new JSONObject();
                    json.put("text", textChatMessage.getText());
                    json.put("uuid", textChatMessage.getUuid());
                    json.put("ts", textChatMessage.getTimestamp());
                    json.put("sender", IDFactory.toString(textChatMessage.getSender()));
                    json.put("receiver", IDFactory.toString(textChatMessage.getReceiver()));
                    json.put("state", ChatMessageStateFactory.toString(textChatMessage.getState()));

                    String result = json.toString();
                    return new BeanMessage.DBMessageData(textChatMessage.getUuid(), result);
                } catch (JSONException e) {
                    Log.e(TAG, "encode exception, " + e.toString());
                }
                return null;
            }

            @Override
            public String getDataType() {
                return "hmr_text_message";
            }

            @Override
            public Class<? extends CIM.Message> getModelClass() {
                return TextChatMessage.class;
            }
        });
    }

    private static void registerUrlChatMessageCodec() {
        // Url codec: like the text codec, but with the URL passed to the constructor.
        BeanMessage.shared.register(new CodecManager.Codec<String, BeanMessage.DBMessageData, CIM.Message>() {

            @Override
            public CIM.Message decode(BeanMessage.DBMessageData dbMessageData) {
                try {
                    JSONObject object = new JSONObject(dbMessageData.content);

                    UrlChatMessage message = new UrlChatMessage(object.getString("url"));
                    message.setUuid(object.getString("uuid"));
                    message.setTimestamp(object.getLong("ts"));
                    message.setSender(IDFactory.fromString(object.getString("sender")));
                    message.setReceiver(IDFactory.fromString(object.getString("receiver")));
                    message.setState(ChatMessageStateFactory.fromString(object.getString("state")));

                    return message;
                } catch (JSONException e) {
                    return null;
                }
            }

            @Override
            public BeanMessage.DBMessageData encode(CIM.Message message) {
                UrlChatMessage urlChatMessage = (UrlChatMessage) message;
                try {
                    JSONObject json = new JSONObject();
                    json.put("url", urlChatMessage.getUrl());
                    json.put("uuid", urlChatMessage.getUuid());
                    json.put("ts", urlChatMessage.getTimestamp());
                    json.put("sender", IDFactory.toString(urlChatMessage.getSender()));
                    json.put("receiver", IDFactory.toString(urlChatMessage.getReceiver()));
                    json.put("state", ChatMessageStateFactory.toString(urlChatMessage.getState()));

                    String result = json.toString();
                    return new BeanMessage.DBMessageData(urlChatMessage.getUuid(), result);
                } catch (JSONException e) {
                    Log.e(TAG, "encode exception, " + e.toString());
                }
                return null;
            }

            @Override
            public String getDataType() {
                return "hmr_url_message";
            }

            @Override
            public Class<? extends CIM.Message> getModelClass() {
                return UrlChatMessage.class;
            }
        });
    }

    private static void registerVideoChatMessageCodec() {
        // Video codec: the width is stored and read under the key "wight" in both encode and
        // decode, so the two stay symmetric and existing rows depend on that exact key.
        BeanMessage.shared.register(new CodecManager.Codec<String, BeanMessage.DBMessageData, CIM.Message>() {

            @Override
            public CIM.Message decode(BeanMessage.DBMessageData dbMessageData) {
                try {
                    JSONObject object = new JSONObject(dbMessageData.content);

                    VideoChatMessage message = new VideoChatMessage();
                    message.setUrl(object.getString("url"));
                    message.setWidth(object.getInt("wight"));
                    message.setHeight(object.getInt("height"));
                    message.setDuration(object.getInt("duration"));
                    message.setStorageProvider(object.getInt("storageProvider"));
                    message.setUuid(object.getString("uuid"));
                    message.setTimestamp(object.getLong("ts"));
                    message.setSender(IDFactory.fromString(object.getString("sender")));
                    message.setReceiver(IDFactory.fromString(object.getString("receiver")));
                    message.setState(ChatMessageStateFactory.fromString(object.getString("state")));

                    return message;
                } catch (JSONException e) {
                    return null;
                }
            }

            @Override
            public BeanMessage.DBMessageData encode(CIM.Message message) {
                VideoChatMessage videoChatMessage = (VideoChatMessage) message;
                try {
                    JSONObject json = new JSONObject();
                    json.put("url", videoChatMessage.getUrl());
                    json.put("wight", videoChatMessage.getWidth());
                    json.put("height", videoChatMessage.getHeight());
                    json.put("duration", videoChatMessage.getDuration());
                    json.put("storageProvider", videoChatMessage.getStorageProvider());
                    json.put("uuid", videoChatMessage.getUuid());
                    json.put("ts", videoChatMessage.getTimestamp());
                    json.put("sender", IDFactory.toString(videoChatMessage.getSender()));
                    json.put("receiver", IDFactory.toString(videoChatMessage.getReceiver()));
                    json.put("state", ChatMessageStateFactory.toString(videoChatMessage.getState()));

                    String result = json.toString();
                    return new BeanMessage.DBMessageData(videoChatMessage.getUuid(), result);
                } catch (JSONException e) {
                    Log.e(TAG, "encode exception, " + e.toString());
                }
                return null;
            }

            @Override
            public String getDataType() {
                return "hmr_video_message";
            }

            @Override
            public Class<? extends CIM.Message> getModelClass() {
                return VideoChatMessage.class;
            }
        });
    }



    /**
     * Returns the conversation for the message's target, creating one when the map has none. A new
     * conversation is returned at once, whether or not the DB action has reached its run step;
     * only that step puts it in the map and notifies listeners. Callers can therefore add the
     * message to it right away.
     */
    private Conversation setupConversationIfNeeded(ChatMessage chatMessage) {
        final Identifiable target = targetFromMessage(chatMessage);
        // getConversation returns null whenever the SDK is not Opened, so in that state this
        // method always builds a new conversation.
        Conversation c = getConversation(target);
        if (c != null) {
            return c;
        }

        // 建表, 存儲消息用
        final Conversation conversation = new ImplConversation(target, null);
        CIM.getService(DBService.class)
                .execute(new DBActions()
                        .guard(null,  new DBActions.Guarder() {
                            @Override
                            public boolean shouldBreak() {
                                // The guard re-reads the map inside the DB action, so a target
                                // added between getConversation above and this action is seen.
                                // Unlike addConversation's guard, this one carries a null error.
                                return conversations.containsKey(target);
                            }
                        } )
                        .createTableIfNeeded(BeanMessage.conversationConfig(target))
                        .createIfNotExists(BeanConversation.fromConversation(conversation), null)
                        .run(new Runnable() {
                            @Override
                            public void run() {
                                // The map entry and the notification come only after the table and
                                // row steps in this action.
                                conversations.put(target, conversation);
                                Log.w(TAG, Trace.once().msg("Conversation Created!"));
                                notifyAfterAddingConversation(conversation);
                            }
                        })
                );

        return conversation;
    }

    private Identifiable targetFromMessage(ChatMessage chatMessage) {
        if (chatMessage.getSender().equals(CIM.me())) {
            return chatMessage.getReceiver();
        }
        if (chatMessage.getReceiver() instanceof Group) {
            return chatMessage.getReceiver();
        }
        return chatMessage.getSender();
    }

    @Override
    public void createConversation(@NonNull final Identifiable identifiable,
                                   @NonNull final CIM.ArgCompletion<Conversation> completion) {
        // The not-logged-in failure is posted to the work queue, while the already-exists failure
        // below is posted to the main queue.
        if (CIM.state() != CIM.State.Opened) {
            DispatchQueue.work.async(new PostFailure(completion, new CIM.Error(1000, "User not login")));
            return;
        }

        // This map check is advisory: addConversation's guard checks again inside the DB action,
        // so a target added in between still fails, with 1002.
        if (getConversation(identifiable) == null) {
            final Conversation conversation = new ImplConversation(identifiable, null);
            // Adapts the plain completion so that, on success, the caller receives the
            // conversation object built just above.
            addConversation(conversation, new CIM.Completion() {

                @Override
                public void onFailed(CIM.Error error) {
                    completion.onFailed(error);
                }

                @Override
                public void onSuccess() {
                    completion.onSuccess(conversation);
                }
            });
        } else {
            CIM.Error error = new CIM.Error(1002, "会话已存在");
            DispatchQueue.main.async(new PostFailure(completion, error));
        }
    }


    @Override
    public void addConversation(@NonNull final Conversation conversation, @Nullable final CIM.Completion completion) {
        // When not Opened, this fails with error 1000 and touches neither the DB nor the map. The
        // completion may be null.
        if (CIM.state() != CIM.State.Opened) {
            DispatchQueue.work.async(new PostFailure(completion, new CIM.Error(1000, "User not login")));
            return;
        }

        final Identifiable target = conversation.getTarget();
        // The action's outcome, success or the guard's 1002 error, goes to completion on
        // DispatchQueue.main, as passed at the end of this call.
        CIM.getService(DBService.class)
                .execute(new DBActions()
                        .guard(new CIM.Error(1002, "会话已存在"), new DBActions.Guarder() {
                            @Override
                            public boolean shouldBreak() {
                                return conversations.containsKey(target);
                            }
                        })
                        .createTableIfNeeded(BeanMessage.conversationConfig(target))
                        .create(BeanConversation.fromConversation(conversation), null)
                        .run(new Runnable() {
                            @Override
                            public void run() {
                                // 添加会话记录到map跟DB
                                conversations.put(target, conversation);
                                notifyAfterAddingConversation(conversation);
                            }
                        }), DispatchQueue.main, completion

                );
    }

    @Override
    public void removeConversation(@NonNull final Conversation conversation, @Nullable final CIM.Completion completion) {
        if (CIM.state() != CIM.State.Opened) {
            DispatchQueue.work.async(
                    new PostFailure(completion,
                            new CIM.Error(1000, "User not login")));
            return;
        }

        final Identifiable target = conversation.getTarget();
        // Steps run in order: the guard fails with 1002 if the target is not in the map, then the
        // conversation row is deleted and its message table dropped. Only then is the map entry
        // removed and listeners told.
        CIM.getService(DBService.class)
                .execute(new DBActions()
                        .guard(new CIM.Error(1002, "会话不存在"), new DBActions.Guarder() {
                            @Override
                            public boolean shouldBreak() {
                                return !conversations.containsKey(target);
                            }
                        })
                        .delete(BeanConversation.fromConversation(conversation), null)
                        .dropTableIfExist(BeanMessage.conversationConfig(target))
                        .run(new Runnable() {
                            @Override
                            public void run() {
                                // 移除会话记录到map跟DB
                                conversations.remove(target);
                                notifyAfterRemovingConversation(conversation);
                            }
                        }), DispatchQueue.main, completion

                );
    }

    @Override
    @Nullable
    public Conversation getConversation(@NonNull Identifiable identifiable) {
        if (CIM.state() != CIM.State.Opened) {
            Log.e(TAG, Trace.once().method("getConversation").msg("User not login"));
            return null;
        }

        return conversations.get(identifiable);
    }

    @Override
    @NonNull
    public List<Conversation> allConversations() {
        // Returns an empty list when not Opened. Otherwise it returns a copy, so callers can
        // change the result without touching the map.
        if (CIM.state() != CIM.State.Opened) {
            Log.e(TAG, Trace.once().method("getConversation").msg("User not login"));
            return new ArrayList<>();
        }

        return new ArrayList<>(conversations.values());
    }

    @Override
    public void addListener(@NonNull final ConversationServiceListener listener) {
        // Registration is queued on the work queue, so the listener is not yet in mObservers when
        // this returns and can miss notifications scheduled before the task runs.
        DispatchQueue.work.async(new Runnable() {
            @Override
            public void run() {
                mObservers.add(listener);
                Log.i(TAG, Trace.once().method("addListener").info("listener", listener.getClass().getSimpleName()).info("size", mObservers.size()));
            }
        });
    }

    @Override
    public void removeListener(@NonNull final ConversationServiceListener listener) {
        // Removal is also deferred, so a main-queue notification already running can still reach
        // this listener.
        DispatchQueue.work.async(new Runnable() {
            @Override
            public void run() {
                mObservers.remove(listener);
                Log.i(TAG, Trace.once().method("removeListener").info("listener", listener.getClass().getSimpleName()).info("size", mObservers.size()));
            }
        });
    }

    @Override
    public void closeService() {
        // Detaches from ChatService before clearing, so later chat callbacks stop reaching this
        // service. Listeners then receive an empty list, synchronously on main.
        DispatchQueue.work.async(new Runnable() {
            @Override
            public void run() {
                
                CIM.getService(ChatService.class).removeListener(ImplConversationService.this);
                conversations.clear();
                notifyUpdateConversations();
            }
        });
    }

    @Override
    public Class[] inherentDynamicDependencies() {
        // UserService and DBService are the services used on the dynamic side; every DB step in
        // this class goes through DBService.
        return new Class[]{
                UserService.class,
                DBService.class
        };
    }

    @Override
    public Class[] plantingDynamicDependencies() {
        return new Class[]{
                ChatService.class
        };
    }

    @Override
    public void initService() {
        registerTextChatMessageCodec();
        registerAudioChatMessageCodec();
        registerImageChatMessageCodec();
        registerUrlChatMessageCodec();
        registerVideoChatMessageCodec();
    }

    @Override
    public void openService(@NonNull CIM.Environment environment, @NonNull CIM.Completion completion) {
        DBActions actConversations = new DBActions()
                .createTableIfNeeded(BeanConversation.class)
                .queryAll(BeanConversation.class, new DBActions.QueryAcceptor<BeanConversation>() {
                    @Override
                    public void onQueryResults(List<BeanConversation> beanConversations) {
                        for (BeanConversation beanConversation : beanConversations) {
                            Conversation conversation = BeanConversation.toConversation(beanConversation);
                            conversations.put(conversation.getTarget(), conversation);
                        }
                    }
                });

        // Rows still in the pending table were written by beforeSendingChatMessage but never
        // removed by afterSendingChatMessage. Each such message is marked Failed and added to its
        // conversation, then deleteAll empties the table.
        DBActions actFixPending = new DBActions().createTableIfNeeded(BeanMessage.pendingConfig())
                .custom(new ActGetPendingChatMessages(new ActGetPendingChatMessages.Acceptor() {
                    @Override
                    public void onAcquired(List<ChatMessage> chatMessages) {
                        // The same error object, with code -1, is attached to every recovered
                        // message.
                        CIM.Error anomalyError = new CIM.Error(-1, "\u4ece\u5f02\u5e38\u4e2d\u6062\u590d", null);

                        for (ChatMessage message : chatMessages) {
                            message.setState(new ChatMessageStates.Failed(anomalyError));

                            // A message whose target has no loaded conversation, or that is
                            // recovered while getConversation returns null, is skipped here but
                            // still removed by deleteAll.
                            Conversation c = getConversation(targetFromMessage(message));
                            if (c != null) {
                                c.add(message, null);
                            }
                        }
                    }
                }))
                .deleteAll(BeanMessage.pendingConfig());


        // fix message -> conversations -> fix pending messages

        CIM.getService(DBService.class)
                .execute(new DBActions()
                                // 修复会话消息数据
                                .custom(new ActFixConversationsIfNeeded())
                                // 获取数据库中已存在的会话
                                .custom(actConversations)
                                // 恢复未发送成功的消息
                                .custom(actFixPending)
                                .run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Chat callbacks begin only here, after the stored
                                        // conversations are in the map, so
                                        // setupConversationIfNeeded finds them instead of creating
                                        // new ones.
                                        CIM.getService(ChatService.class).addListener(ImplConversationService.this);
                                        notifyUpdateConversations();
                                    }
                                }), DispatchQueue.main, completion
                );
    }





    @Override
    public void beforeSendingChatMessage(@NonNull final ChatMessage message) {
        DispatchQueue.work.async(new Runnable() {
            @Override
            public void run() {
                // 将消息写入会话
                setupConversationIfNeeded(message).add(message, null);
                // 将消息写入Pending数据表
                CIM.getService(DBService.class).execute(
                        new DBActions().create(BeanMessage.fromMessage(message, System.currentTimeMillis()), BeanMessage.pendingConfig()));
            }
        });
    }

    @Override
    public void afterSendingChatMessage(@NonNull final ChatMessage message) {
        // Runs on the work queue: the message is added again so its conversation reflects the
        // post-send state, then its pending row is cleared.
        DispatchQueue.work.async(new Runnable() {
            @Override
            public void run() {
                // 获取消息对应的会话
                Conversation conversation = getConversation(targetFromMessage(message));
                // A new conversation is created only while Opened. Otherwise the message is not
                // added, but its pending row is still deleted below.
                if (conversation == null && CIM.state() == CIM.State.Opened) {
                    conversation = setupConversationIfNeeded(message);
                }
                // 添加消息到会话
                if (conversation != null) {
                    conversation.add(message, null);
                }
                // 将发送完成的消息从Pending数据表中删除
                DBActions act = new DBActions().deleteById(BeanMessage.pendingConfig(), message.getUuid());
                CIM.getService(DBService.class).execute(act);
            }
        });
    }

    @Override
    public void beforeReceivingChatMessage(@NonNull ChatMessage message) {
        // Do nothing
    }

    @Override
    public void afterReceivingChatMessage(final ChatMessage message) {
        DispatchQueue.work.async(new Runnable() {
            @Override
            public void run() {
                // setupConversationIfNeeded never returns null, so the add always runs, even if
                // the conversation is still being stored.
                setupConversationIfNeeded(message).add(message, null);
            }
        });

    }



}
