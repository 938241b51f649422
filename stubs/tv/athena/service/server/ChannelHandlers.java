// Stand-in for the room server (igameChannel): entering and leaving rooms (audience), the room's users, managers'
// actions (mute, kick, password) and the owner's channel; the audience is pushed to the room's group
// (channelUserNotice) whenever it changes, the lock (editVoiceRoomLock) when the password does; room chat from
// the channel sdk (sendTextChat), pushed to the room's chat group (textChatBroadcast).
package tv.athena.service.server;

import com.google.protobuf.nano.MessageNano;
import com.yy.igame.channel.protocol.yyp.bean.nano.Channel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class ChannelHandlers {
    static final String SERVER = "igameChannel";
    static final String USER_NOTICE = "channelUserNotice";
    static final String LOCK_NOTICE = "editVoiceRoomLock";
    static final String SEND_TEXT = "sendTextChat";
    static final String TEXT_BROADCAST = "textChatBroadcast";
    /** The room's chat group type: the group the public screen joins for the room (DefaultConfig.maxSequence). */
    static final long CHAT_GROUP = 2147483654L;
    /** The room's group type that the lock's reader (VoiceChannelImpl) and a show room's audience list join. */
    static final long ROOM_GROUP = 2147483676L;
    /** sendTextChat results as the public screen reads them: 0 sent, 74 the sender is muted in the room. */
    static final int TEXT_OK = 0;
    static final int TEXT_MUTED = 74;

    private ChannelHandlers() {
    }

    static void register(StandInServer s) {
        s.on(SERVER, "commonInfo", Channel.d::new, ChannelHandlers::commonInfo);
        s.on(SERVER, "createChannel", Channel.Notify2::new, ChannelHandlers::createChannel);
        s.on(SERVER, "entranceChannel", Channel.q::new, ChannelHandlers::entranceChannel);
        s.on(SERVER, "entranceVideoRoom", Channel.s::new, ChannelHandlers::entranceVideoRoom);
        s.on(SERVER, "entranceVoiceRoom", Channel.u::new, ChannelHandlers::entranceVoiceRoom);
        s.on(SERVER, "getChannelUsers", Channel.z::new, ChannelHandlers::getChannelUsers);
        s.onRaw(SERVER, "getDisableTextUsers", ChannelHandlers::getDisableTextUsers);
        s.on(SERVER, "isDisableTextUser", Channel.ad::new, ChannelHandlers::isDisableTextUser);
        s.on(SERVER, "disableUser", Channel.h::new, ChannelHandlers::disableUser);
        s.on(SERVER, "kickUser", Channel.af::new, ChannelHandlers::kickUser);
        s.on(SERVER, "editChannelPassword", Channel.i::new, ChannelHandlers::editChannelPassword);
        s.onRaw(SERVER, SEND_TEXT, ChannelHandlers::sendTextChat);
    }

    /**
     * A chat message (JSON: uid, topSid, message, props) said in the room: kept in the room's chat
     * and pushed to the room's chat group (JSON: time, from, topSid, sid, message, props), unless
     * the sender is muted there. Answers JSON {result}.
     */
    static byte[] sendTextChat(byte[] request, StandInServer.Call c) throws Exception {
        JSONObject q = new JSONObject(new String(request, StandardCharsets.UTF_8));
        World.Room room = room(c, q.optLong("topSid"));
        long uid = q.optLong("uid");
        JSONObject r = new JSONObject();
        if (room.textBanned.contains(uid)) {
            r.put("result", TEXT_MUTED);
            return r.toString().getBytes(StandardCharsets.UTF_8);
        }
        World.Chat chat = new World.Chat();
        chat.uid = uid;
        chat.text = q.optString("message");
        chat.time = c.world.now();
        room.chat.add(chat);
        JSONObject push = new JSONObject();
        push.put("time", chat.time);
        push.put("from", uid);
        push.put("topSid", room.sid);
        push.put("sid", room.sid);
        push.put("message", chat.text);
        push.put("props", q.optJSONObject("props") == null ? new JSONObject() : q.optJSONObject("props"));
        c.pushes.toGroupRaw(CHAT_GROUP, room.sid, SERVER, TEXT_BROADCAST, push.toString().getBytes(StandardCharsets.UTF_8));
        r.put("result", TEXT_OK);
        return r.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The common settings: the system notice shown in rooms. */
    static MessageNano commonInfo(Channel.d q, StandInServer.Call c) {
        Channel.Attributes r = new Channel.Attributes();
        r.data = new java.util.HashMap<>(c.world.config);
        return r;
    }

    /** The caller's own channel, made on first use; the title is set when given. */
    static MessageNano createChannel(Channel.Notify2 q, StandInServer.Call c) throws StandInServer.Refused {
        long uid = c.self();
        if (uid <= 0) {
            throw new StandInServer.Refused("not logged in");
        }
        World.Room room = c.world.ownRoom(uid, World.LIVE_SHOW);
        if (q.title != null && !q.title.isEmpty()) {
            room.title = q.title;
        }
        Channel.Subscription r = new Channel.Subscription();
        r.sid = room.sid;
        r.title = room.title;
        return r;
    }

    /** Enters the room (password checked, kicked users refused); the audience is pushed. */
    static MessageNano entranceChannel(Channel.q q, StandInServer.Call c) {
        Channel.ErrorInfo r = new Channel.ErrorInfo();
        World.Room room = c.world.room(q.c);
        if (room == null) {
            r.code = 404;
            r.message = "no such room";
            return r;
        }
        World.User user = c.world.user(q.a);
        if (q.b != null && !q.b.isEmpty() && user.nick.equals(String.valueOf(user.uid))) {
            user.nick = q.b;
        }
        if (!c.world.enter(room, q.a, q.d)) {
            r.code = room.kicked.contains(q.a) ? 403 : 401;
            r.message = room.kicked.contains(q.a) ? "kicked out" : "wrong password";
            return r;
        }
        pushAudience(c, room);
        return r;
    }

    static MessageNano entranceVideoRoom(Channel.s q, StandInServer.Call c) throws StandInServer.Refused {
        enter(c, q.b, q.a, q.c);
        return new Channel.t();
    }

    static MessageNano entranceVoiceRoom(Channel.u q, StandInServer.Call c) throws StandInServer.Refused {
        enter(c, q.b, q.a, q.c);
        return new Channel.v();
    }

    /** The user enters room sid (in) or leaves it (not in: the app reports a room it leaves); the audience is pushed. */
    private static void enter(StandInServer.Call c, long sid, long uid, boolean in) throws StandInServer.Refused {
        World.Room room = room(c, sid);
        long who = uid > 0 ? uid : c.self();
        if (who > 0 && !in) {
            c.world.leave(room, who);
        } else if (who <= 0 || !c.world.enter(room, who, room.password)) {
            // The password was checked when the room was entered (entranceChannel); kicked users stay out.
            throw new StandInServer.Refused("cannot enter " + sid);
        }
        pushAudience(c, room);
    }

    static MessageNano getChannelUsers(Channel.z q, StandInServer.Call c) throws StandInServer.Refused {
        return audience(c.world, room(c, q.a));
    }

    /**
     * The users muted in the room. The live room's block list asks with the room in a Channel.ab
     * and reads userInfos; the voice room's asks with it as a Channel.Ping's uid and reads result.
     */
    static byte[] getDisableTextUsers(byte[] request, StandInServer.Call c) throws Exception {
        long sid = MessageNano.mergeFrom(new Channel.ab(), request).a;
        World.Room room = room(c, sid != 0 ? sid : MessageNano.mergeFrom(new Channel.Ping(), request).uid);
        Channel.ChannelBrief r = new Channel.ChannelBrief();
        r.userInfos = users(c.world, room, new ArrayList<>(room.textBanned));
        r.result = r.userInfos;
        return MessageNano.toByteArray(r);
    }

    /** Whether user b is muted in room a: the live room's card reads userDisabled, the voice room's disable. */
    static MessageNano isDisableTextUser(Channel.ad q, StandInServer.Call c) throws StandInServer.Refused {
        Channel.ChannelOptions r = new Channel.ChannelOptions();
        r.userDisabled = room(c, q.a).textBanned.contains(q.b);
        r.disable = r.userDisabled;
        return r;
    }

    /** Mutes or unmutes users in the room; only the owner and managers may. */
    static MessageNano disableUser(Channel.h q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = managed(c, q.a);
        for (long uid : q.b) {
            if (q.c) {
                room.textBanned.add(uid);
            } else {
                room.textBanned.remove(uid);
            }
        }
        return new Channel.ChatRoom();
    }

    /**
     * Kicks users out of the room; they cannot come back. Only the owner and managers may. The
     * audience is pushed, and the seats when a kicked user sat on one.
     */
    static MessageNano kickUser(Channel.af q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = managed(c, q.a);
        for (long uid : q.b) {
            if (uid != room.owner) {
                World.Seat seat = c.world.seatOf(room, uid);
                c.world.leave(room, uid);
                room.kicked.add(uid);
                if (seat != null && room.liveType == World.LIVE_VOICE) {
                    MediaHandlers.pushMics(c, room);
                } else if (seat != null) {
                    TemplateHandlers.push(c, room, seat, TemplateHandlers.ACT_PULLED_OFF);
                }
            }
        }
        pushAudience(c, room);
        return new Channel.ChatRoom();
    }

    /**
     * Sets (or with an empty one, clears) the room's password; only the owner may. The room hears
     * its lock status (editVoiceRoomLock: 1 locked, 0 open).
     */
    static MessageNano editChannelPassword(Channel.i q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = room(c, q.a);
        if (room.owner != c.self()) {
            throw new StandInServer.Refused("only the owner sets the password");
        }
        room.password = q.b == null ? "" : q.b;
        Channel.ChannelLockNotice notice = new Channel.ChannelLockNotice();
        notice.lockStatus = room.password.isEmpty() ? 0 : 1;
        c.pushes.toGroup(ROOM_GROUP, room.sid, SERVER, LOCK_NOTICE, notice);
        return new Channel.Login();
    }

    static World.Room room(StandInServer.Call c, long sid) throws StandInServer.Refused {
        World.Room room = c.world.room(sid);
        if (room == null) {
            throw new StandInServer.Refused("no such room " + sid);
        }
        return room;
    }

    static World.Room owned(StandInServer.Call c, long sid) throws StandInServer.Refused {
        World.Room room = room(c, sid);
        if (room.owner != c.self()) {
            throw new StandInServer.Refused("not the owner of " + sid);
        }
        return room;
    }

    static World.Room managed(StandInServer.Call c, long sid) throws StandInServer.Refused {
        World.Room room = room(c, sid);
        if (c.world.role(room, c.self()) == 0) {
            throw new StandInServer.Refused("not a manager of " + sid);
        }
        return room;
    }

    /** The room's audience, as the query answers it and the notice pushes it. */
    static Channel.ChannelQuery audience(World w, World.Room room) {
        Channel.ChannelQuery r = new Channel.ChannelQuery();
        r.users = users(w, room, new ArrayList<>(room.audience));
        r.userCount = room.audience.size();
        return r;
    }

    /** The audience list (AuditoriumApiImpl) joins the chat group in a voice room, the room's group elsewhere. */
    static void pushAudience(StandInServer.Call c, World.Room room) {
        long group = room.liveType == World.LIVE_VOICE ? CHAT_GROUP : ROOM_GROUP;
        c.pushes.toGroup(group, room.sid, SERVER, USER_NOTICE, audience(c.world, room));
    }

    static Channel.ChannelInfo2[] users(World w, World.Room room, List<Long> uids) {
        Channel.ChannelInfo2[] list = new Channel.ChannelInfo2[uids.size()];
        for (int i = 0; i < list.length; i++) {
            World.User u = w.user(uids.get(i));
            Channel.ChannelInfo2 info = new Channel.ChannelInfo2();
            info.uid = u.uid;
            info.nickName = u.nick;
            info.name = u.nick;
            info.avatarUrl = u.avatar;
            info.avatar = u.avatar;
            int role = w.role(room, u.uid);
            if (role != 0) {
                Channel.ChannelRole r = new Channel.ChannelRole();
                r.sid = room.sid;
                r.uid = u.uid;
                r.role = role;
                info.roles = new Channel.ChannelRole[]{r};
            }
            list[i] = info;
        }
        return list;
    }
}
