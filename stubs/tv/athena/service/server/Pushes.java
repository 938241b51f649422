// Stand-in for the servers' push side: messages the stand-in server sends to broadcast groups and to
// single users, delivered the way the service channel delivers them (SvcBroadcastEvent /
// UnicastEvent on the app's message bus, on the main thread).
package tv.athena.service.server;

import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import tv.athena.service.api.ServiceGroup;
import tv.athena.service.api.SvcChannel;
import tv.athena.service.api.event.SvcBroadcastEvent;
import tv.athena.service.api.event.UnicastEvent;

/**
 * A broadcast reaches the app only on groups it joined through the channel (subscribeBroadcast*);
 * a room's push goes out once, on the group type (with the room's sid as group id) that its reader
 * joins. Every push is also kept in {@link #sent()}.
 */
public final class Pushes {

    /** Where pushes go: by default the app's message bus. */
    public interface Sink {
        void post(Object event);
    }

    /** One push as sent. */
    public static final class Push {
        public final long uid;
        public final long groupType;
        public final long groupId;
        public final String server;
        public final String function;
        public final byte[] data;

        Push(long uid, long groupType, long groupId, String server, String function, byte[] data) {
            this.uid = uid;
            this.groupType = groupType;
            this.groupId = groupId;
            this.server = server;
            this.function = function;
            this.data = data;
        }
    }

    public static volatile Sink sink = new BusSink();

    private final List<Push> sent = new ArrayList<>();
    private final List<Push> held = new ArrayList<>();
    private Handler main;

    /**
     * Pushes bytes (not a message of the project: the revenue server's packets) to the room once, on
     * one of its joined groups: their reader (the revenue SDK) takes a room's broadcasts by the group
     * id alone, so one on each group would reach each screen once per group.
     */
    public int toRoomRaw(long sid, String server, String function, byte[] data) {
        for (ServiceGroup group : SvcChannel.subscribedGroups()) {
            if (group.getGroupId() == sid) {
                return toGroupRaw(group.getGroupType(), sid, server, function, data);
            }
        }
        return 0;
    }

    /** Pushes to the joined group. Returns how many got it. */
    public int toGroup(long groupType, long groupId, String server, String function, MessageNano message) {
        return toGroupRaw(groupType, groupId, server, function, MessageNano.toByteArray(message));
    }

    /** Pushes bytes (not a message of the project) to the joined group. */
    public int toGroupRaw(long groupType, long groupId, String server, String function, byte[] data) {
        int delivered = 0;
        for (ServiceGroup group : SvcChannel.subscribedGroups()) {
            if (group.getGroupId() == groupId && group.getGroupType() == groupType) {
                record(new Push(0L, group.getGroupType(), groupId, server, function, data));
                deliver(new SvcBroadcastEvent(0L, group.getGroupType(), groupId, server, function, data));
                delivered++;
            }
        }
        return delivered;
    }

    /**
     * Pushes to one user: delivered when the user is the one bound to the channel, else held until
     * that user binds ({@link #bound}).
     */
    public void toUser(long uid, String server, String function, MessageNano message) {
        toUserRaw(uid, server, function, MessageNano.toByteArray(message));
    }

    /** Pushes bytes (not a message of the project) to one user, as {@link #toUser} does. */
    public void toUserRaw(long uid, String server, String function, byte[] data) {
        Push push = new Push(uid, 0L, 0L, server, function, data);
        record(push);
        if (uid == tv.athena.service.api.ServiceManager.getBindUid()) {
            deliver(new UnicastEvent(uid, server, function, data));
        } else {
            synchronized (this) {
                held.add(push);
            }
        }
    }

    /** The user has bound to the channel: the pushes held for it are delivered, oldest first. */
    public void bound(long uid) {
        List<Push> due = new ArrayList<>();
        synchronized (this) {
            for (java.util.Iterator<Push> it = held.iterator(); it.hasNext(); ) {
                Push push = it.next();
                if (push.uid == uid) {
                    due.add(push);
                    it.remove();
                }
            }
        }
        for (Push push : due) {
            deliver(new UnicastEvent(uid, push.server, push.function, push.data));
        }
    }

    /** The pushes sent so far, oldest first. */
    public synchronized List<Push> sent() {
        return new ArrayList<>(sent);
    }

    private synchronized void record(Push push) {
        sent.add(push);
    }

    /** Runs [task] on the main thread, where pushes are delivered, [delayMs] from now: what ends by itself (a gift combo). */
    public void later(long delayMs, Runnable task) {
        main().postDelayed(task, delayMs);
    }

    private synchronized Handler main() {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    private void deliver(final Object event) {
        final Sink target = sink;
        if (target == null) {
            return;
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                target.post(event);
            }
        });
    }

    /** Posts to the app's message bus (tv.athena.core.sly.SlyRegistry), when the app has one. */
    static final class BusSink implements Sink {
        private Method post;
        private boolean looked;

        @Override
        public void post(Object event) {
            Method m = bus();
            if (m == null) {
                return;
            }
            try {
                m.invoke(null, event);
            } catch (Exception ex) {
                throw new IllegalStateException("push delivery failed", ex);
            }
        }

        private synchronized Method bus() {
            if (!looked) {
                looked = true;
                try {
                    post = Class.forName("tv.athena.core.sly.SlyRegistry").getMethod("post", Object.class);
                } catch (Exception ex) {
                    post = null;
                }
            }
            return post;
        }
    }
}
