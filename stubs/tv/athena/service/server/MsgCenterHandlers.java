// Stand-in for the message centre (inaMsgCenter): each user's messages by type (1 notifications),
// read and deleted by the user; unread counts and red points computed from them.
package tv.athena.service.server;

import com.google.protobuf.nano.MessageNano;
import com.yy.msgcenter.bean.proto.nano.MsgCenter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class MsgCenterHandlers {
    static final String SERVER = "inaMsgCenter";

    private MsgCenterHandlers() {
    }

    static void register(StandInServer s) {
        s.on(SERVER, "getMsgs", MsgCenter.e::new, MsgCenterHandlers::getMsgs);
        s.on(SERVER, "markMessagesRead", MsgCenter.g::new, MsgCenterHandlers::markMessagesRead);
        s.on(SERVER, "redPointStat", MsgCenter.j::new, MsgCenterHandlers::redPointStat);
        s.on(SERVER, "deleteUserMessage", MsgCenter.c::new, MsgCenterHandlers::deleteUserMessage);
        s.on(SERVER, "deleteAllUserMessage", MsgCenter.c::new, MsgCenterHandlers::deleteAllUserMessage);
        s.on(SERVER, "unreadStat", MsgCenter.n::new, MsgCenterHandlers::unreadStat);
    }

    /** The caller's messages of type b, newest first, from offset c, d at most. */
    static MessageNano getMsgs(MsgCenter.e q, StandInServer.Call c) {
        List<World.Message> page = World.slice(c.world.messages(c.uidOr(q.e), q.b), q.c, q.d);
        MsgCenter.Message2[] list = new MsgCenter.Message2[page.size()];
        for (int k = 0; k < list.length; k++) {
            World.Message m = page.get(k);
            MsgCenter.Message2 msg = new MsgCenter.Message2();
            msg.msgId = String.valueOf(m.id);
            msg.title = m.title;
            msg.content = m.content;
            msg.time = m.time;
            msg.timestamp = m.time;
            msg.readStatus = m.read;
            msg.redirect = new MsgCenter.Redirect();
            msg.redirect.type = m.redirectType;
            msg.redirect.url = m.redirectUrl;
            list[k] = msg;
        }
        MsgCenter.f r = new MsgCenter.f();
        r.b = list;
        return r;
    }

    /** Marks the caller's messages of type b with the ids d read (no ids: all of that type). */
    static MessageNano markMessagesRead(MsgCenter.g q, StandInServer.Call c) {
        Set<String> ids = ids(q.d);
        for (World.Message m : c.world.messages(c.self(), q.b)) {
            if (ids.isEmpty() || ids.contains(String.valueOf(m.id))) {
                m.read = true;
            }
        }
        return new MsgCenter.h();
    }

    /** For each type asked (c), whether the user (b) has unread messages of it. */
    static MessageNano redPointStat(MsgCenter.j q, StandInServer.Call c) {
        long uid = c.uidOr(q.b);
        MsgCenter.k r = new MsgCenter.k();
        r.c = new HashMap<>();
        if (q.c != null) {
            for (int type : q.c) {
                r.c.put(type, c.world.unread(uid, type) > 0);
            }
        }
        return r;
    }

    /** One entry per type asked (b): the caller's unread messages of it (weight), whether any (enabled). */
    static MessageNano unreadStat(MsgCenter.n q, StandInServer.Call c) {
        int n = q.b == null ? 0 : q.b.length;
        MsgCenter.Option[] stats = new MsgCenter.Option[n];
        for (int i = 0; i < n; i++) {
            stats[i] = new MsgCenter.Option();
            stats[i].weight = c.world.unread(c.self(), q.b[i]);
            stats[i].enabled = stats[i].weight > 0;
        }
        MsgCenter.o r = new MsgCenter.o();
        r.b = stats;
        return r;
    }

    /** Deletes the caller's messages of type c with the ids d. */
    static MessageNano deleteUserMessage(MsgCenter.c q, StandInServer.Call c) throws StandInServer.Refused {
        Set<String> ids = ids(q.d);
        if (ids.isEmpty()) {
            throw new StandInServer.Refused("no message ids");
        }
        delete(c, q.c, ids);
        return new MsgCenter.d();
    }

    /** Deletes all the caller's messages of type c. */
    static MessageNano deleteAllUserMessage(MsgCenter.c q, StandInServer.Call c) {
        delete(c, q.c, null);
        return new MsgCenter.d();
    }

    private static void delete(StandInServer.Call c, int type, Set<String> ids) {
        long uid = c.self();
        for (Iterator<World.Message> it = c.world.messages.iterator(); it.hasNext(); ) {
            World.Message m = it.next();
            if (m.uid == uid && (type == 0 || m.type == type) && (ids == null || ids.contains(String.valueOf(m.id)))) {
                it.remove();
            }
        }
    }

    private static Set<String> ids(String[] ids) {
        Set<String> set = new HashSet<>();
        if (ids != null) {
            for (String id : ids) {
                if (id != null && !id.isEmpty()) {
                    set.add(id);
                }
            }
        }
        return set;
    }
}
