/*
 * Manages one conversation through the DB service, running message adds, fetches and removals and
 * the extra-string update as DB actions whose caller completions are delivered on the main queue.
 * Listeners are notified on the main queue: "before" events go out before an action is submitted,
 * and "after" events follow a successful write. The listener set is changed on the work queue and
 * read during notifications, and the in-memory extra only changes once its DB update step has run.
 */
package com.yy.cim.conversation._internals;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.yy.cim.CIM;
import com.yy.cim.conversation.Conversation;
import com.yy.cim.conversation.FetchingClauses;
import com.yy.cim.conversation.RemovingClauses;
import com.yy.cim.conversation.db.DBActions;
import com.yy.cim.conversation.db.DBService;
import com.yy.cim.id.IDFactory;
import com.yy.cim.id.Identifiable;
import com.yy.cim.shared.DispatchQueue;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ImplConversation implements Conversation {

    private static final String TAG = "Conversation";

    private final Identifiable target;

    /**
     * A copy-on-write set lets the notification loops iterate a snapshot while addListener and
     * removeListener change it from the work queue; adding the same listener twice keeps one
     * entry.
     */
    private final Set<ConversationListener> observers = new CopyOnWriteArraySet<>();

    /**
     * In-memory copy that setExtra replaces only after its DB update step runs, so getExtra
     * returns the old value until then.
     */
    private String extra;

    ImplConversation(Identifiable target, String extra) {
        this.target = target;
        this.extra = extra;
    }

    private void notifyAfterMessageAdding(final CIM.Message added) {
        DispatchQueue.main.sync(new Runnable() {
            @Override
            public void run() {
                for (ConversationListener observer : observers) {
                    observer.afterAddingMessage(ImplConversation.this, added);
                }
            }
        });
    }

    private void notifyAfterMessagesRemoving(final RemovingClauses clauses) {
        DispatchQueue.main.sync(new Runnable() {
            @Override
            public void run() {
                for (ConversationListener observer : observers) {
                    // Null messages in the clauses means the whole conversation is cleared, so
                    // listeners get onClearMessages instead of a list of removed messages.
                    if (clauses.messages == null) {
                        observer.onClearMessages(ImplConversation.this);
                    } else {
                        observer.afterRemovingMessages(ImplConversation.this, clauses.messages);
                    }
                }
            }
        });
    }

    private void notifyBeforeMessageAdding(final CIM.Message adding) {
        DispatchQueue.main.sync(new Runnable() {
            @Override
            public void run() {
                for (ConversationListener observer : observers) {
                    observer.beforeAddingMessage(ImplConversation.this, adding);
                }
            }
        });
    }

    private void notifyBeforeMessagesRemoving(final RemovingClauses clauses) {
        DispatchQueue.main.sync(new Runnable() {
            @Override
            public void run() {
                for (ConversationListener observer : observers) {
                    // Clearing (null messages) sends no before-removal event; only removals of
                    // specific messages are announced beforehand.
                    if (clauses.messages != null) {
                        observer.beforeRemovingMessages(ImplConversation.this, clauses.messages);
                    }
                }
            }
        });
    }

    private void notifyExtraChanged(final String newExtra) {
        DispatchQueue.main.sync(new Runnable() {
            @Override
            public void run() {
                for (ConversationListener observer : observers) {
                    observer.onUpdateExtra(newExtra);
                }
            }
        });
    }

    @Override
    public void add(@NonNull final CIM.Message message, @Nullable CIM.Completion completion) {
        // Listeners hear about the add before the action is submitted, so they see it even if the
        // DB write later fails.
        notifyBeforeMessageAdding(message);
        ActAddMessage action = new ActAddMessage(this, message, new ActAddMessage.Completion() {
            @Override
            public void onSuccess(boolean result) {
                // The after-add event fires only when ActAddMessage reports a true result; a false
                // result leaves listeners with the before event alone.
                if (result) {
                    notifyAfterMessageAdding(message);
                }
            }
        });
        // The caller's completion goes to the DB service with the main queue, separately from the
        // listener notification above.
        CIM.getService(DBService.class).execute(new DBActions().custom(action), DispatchQueue.main, completion);
    }

    @Override
    public void addListener(@NonNull final ConversationListener listener) {
        DispatchQueue.work.async(new Runnable() {
            @Override
            public void run() {
                // Registration happens later on the work queue, so a change made right after
                // addListener returns may not reach this listener.
                observers.add(listener);
                Log.i(TAG, Trace.once()
                        .method("addListener")
                        .info("conversation", IDFactory.toString(getTarget()))
                        .info("listener", listener.getClass().getSimpleName())
                        .info("size", observers.size())
                );
            }
        });
    }

    @Override
    public void fetchBy(@NonNull FetchingClauses clauses, final CIM.ArgCompletion<List<CIM.Message>> argCompletion) {
        // The action holds its results, and onSuccess reads them only after the DB service has run
        // it.
        final ActFetchMessages action = new ActFetchMessages(this, clauses);
        CIM.Completion completion = new CIM.Completion() {
            @Override
            public void onSuccess() {
                // Both callbacks call argCompletion directly, so callers must pass a non-null one.
                argCompletion.onSuccess(action.results);
            }

            @Override
            public void onFailed(CIM.Error error) {
                argCompletion.onFailed(error);
            }
        };
        CIM.getService(DBService.class).execute(action, DispatchQueue.main, completion);
    }

    @Override
    @Nullable
    public String getExtra() {
        return extra;
    }

    @Override
    @NonNull
    public Identifiable getTarget() {
        return target;
    }

    @Override
    public void removeBy(@NonNull final RemovingClauses clauses, CIM.Completion completion) {
        notifyBeforeMessagesRemoving(clauses);
        ActRemoveMessages action = new ActRemoveMessages(this, clauses);
        // The runnable is chained after the custom removal action, so the after-removal event
        // follows the delete.
        CIM.getService(DBService.class).execute(new DBActions().custom(action).run(new Runnable() {
            @Override
            public void run() {
                notifyAfterMessagesRemoving(clauses);
            }
        }), DispatchQueue.main, completion);
    }

    @Override
    public void removeListener(@NonNull final ConversationListener listener) {
        DispatchQueue.work.async(new Runnable() {
            @Override
            public void run() {
                // Removing a listener that was never added leaves the set unchanged but is still
                // logged with the current size.
                observers.remove(listener);
                Log.i(TAG, Trace.once()
                        .method("removeListener")
                        .info("conversation", IDFactory.toString(getTarget()))
                        .info("listener", listener.getClass().getSimpleName())
                        .info("size", observers.size())
                );
            }
        });
    }

    @Override
    public void setExtra(@Nullable final String extra, @Nullable CIM.Completion completion) {
        // The bean starts from the current state, so only its extra field differs from what is
        // stored.
        BeanConversation bean = BeanConversation.fromConversation(this);
        bean.extra = extra;
        CIM.getService(DBService.class).execute(new DBActions().update(bean, null).run(new Runnable() {
            @Override
            public void run() {
                // The field is set before listeners are notified, so an observer calling getExtra
                // inside onUpdateExtra sees the new value.
                ImplConversation.this.extra = extra;
                notifyExtraChanged(extra);
            }
        }), DispatchQueue.main, completion);
    }
}
