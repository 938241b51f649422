// Stand-in for the media server (igameMedia): voice rooms and their mics (taken, left, locked,
// muted, invited), media tokens, and the anchor's live show (prepare, publish, start, heartbeat,
// end). Mic changes are pushed to the room's group (voiceRoomMicStatusUpdateBroadcast).
package tv.athena.service.server;

import com.google.protobuf.nano.MessageNano;
import com.yy.igame.media.pojo.proto.nano.IgameMedia;

import java.util.HashMap;
import java.util.Map;

final class MediaHandlers {
    static final String SERVER = "igameMedia";
    static final String MIC_BROADCAST = "voiceRoomMicStatusUpdateBroadcast";
    static final String PULL_UNICAST = "pullUserVoiceRoomMicUnicast";
    /** The group type that the mics' reader (MicImpl) joins for the room (EnvServiceSetting.getOtherMsgGroupType, release). */
    static final long MIC_GROUP = 2147483672L;
    /** publishVoiceRoomMic types (count); a mic number (key) of -1 means the first free mic. */
    static final int TAKE = 1;
    static final int LEAVE = 2;
    static final int ANY_MIC = -1;
    /** Mic status as the voice room reads it (MicInfo.status, Segment.rate, Cue.width). */
    static final int MIC_FREE = 0;
    static final int MIC_ON = 1;
    static final int MIC_LOCKED = 2;
    static final int MIC_BANNED = 3;
    /** Lock types: 1 lock, 2 unlock; ban types: 1 mute, 2 unmute. */
    static final int LOCK = 1;
    static final int BAN = 1;
    /** publishVoiceRoomMic failures as MicImpl tells them apart. */
    static final int ERR_FULL = 2;
    static final int ERR_ILLEGAL = 3;
    static final int ERR_AT_MIC = 4;
    static final int ERR_MIC = 7;
    /** Pull unicast positions: 1 invited onto a mic, 2 taken off it. */
    static final int INVITED = 1;
    static final int REMOVED = 2;
    /** pullUserVoiceRoomMicReply kind: 0 take a free mic now, 1 declined. */
    static final int DECLINED = 1;
    /** updateVoiceRoom keys, as the settings screens send them. */
    static final int KEY_TITLE = 0;
    static final int KEY_COVER = 2;
    static final int KEY_CATEGORY = 3;
    static final int KEY_NOTICE = 4;
    static final int KEY_MIC_PERMISSION = 5;
    /**
     * updateVoiceRoom's refusal that carries a reason per key: a name or setting empty or bad. The
     * edit screen reads 3 as the name's refusal and 4 as the notice's (an empty notice is let through).
     */
    static final int UPDATE_BAD_VALUE = 3;
    /** publishLive / startYyLive results the prepare screens handle. */
    static final int LIVE_OK = 0;
    static final int LIVE_BAD_PARAM = 1;
    static final int LIVE_BROADCASTING = 3;
    static final int LIVE_ON_MIC = 5;

    private MediaHandlers() {
    }

    static void register(StandInServer s) {
        s.on(SERVER, "createVoiceRoom", IgameMedia.Account2::new, MediaHandlers::createVoiceRoom);
        s.on(SERVER, "getChannelToken", IgameMedia.i::new, MediaHandlers::getChannelToken);
        s.on(SERVER, "prepareLive", IgameMedia.Stamp::new, MediaHandlers::prepareLive);
        s.on(SERVER, "liveHeartbeat", IgameMedia.Range::new, MediaHandlers::liveHeartbeat);
        s.on(SERVER, "publishLiveEnd", IgameMedia.Switch2::new, MediaHandlers::publishLiveEnd);
        s.on(SERVER, "endYyLive", IgameMedia.Text::new, MediaHandlers::endYyLive);
        s.on(SERVER, "getVoiceRoomToken", IgameMedia.VoiceRoomTokenReq::new, MediaHandlers::getVoiceRoomToken);
        s.on(SERVER, "publishVoiceRoomMic", IgameMedia.PublishVoiceRoomMicReq::new, MediaHandlers::publishVoiceRoomMic);
        s.on(SERVER, "lockVoiceRoomMic", IgameMedia.LockVoiceRoomMicReq::new, MediaHandlers::lockVoiceRoomMic);
        s.on(SERVER, "banVoiceRoomMic", IgameMedia.BanVoiceRoomMicReq::new, MediaHandlers::banVoiceRoomMic);
        s.on(SERVER, "pullUserVoiceRoomMic", IgameMedia.PullUserVoiceRoomMicReq::new, MediaHandlers::pullUserVoiceRoomMic);
        s.on(SERVER, "pullUserVoiceRoomMicReply", IgameMedia.PullUserVoiceRoomMicReplyReq::new, MediaHandlers::pullUserVoiceRoomMicReply);
        s.on(SERVER, "voiceRoomMicHeartBeat", IgameMedia.VoiceRoomMicHeartBeatReq::new, MediaHandlers::voiceRoomMicHeartBeat);
        s.on(SERVER, "updateVoiceRoom", IgameMedia.Mapping::new, MediaHandlers::updateVoiceRoom);
        s.on(SERVER, "publishLive", IgameMedia.Settings::new, MediaHandlers::publishLive);
        s.on(SERVER, "startYyLive", IgameMedia.Detail::new, MediaHandlers::startYyLive);
    }

    // ---- voice rooms ----

    /** The caller's voice room (made on first use) goes live with the title, cover and category. */
    static MessageNano createVoiceRoom(IgameMedia.Account2 q, StandInServer.Call c) throws StandInServer.Refused {
        long uid = c.self();
        if (uid <= 0) {
            throw new StandInServer.Refused("not logged in");
        }
        World.Room room = c.world.ownRoom(uid, World.LIVE_VOICE);
        room.liveType = World.LIVE_VOICE;
        if (q.username != null && !q.username.isEmpty()) {
            room.title = q.username;
        }
        if (q.password != null && !q.password.isEmpty()) {
            room.cover = q.password;
        }
        if (q.role > 0) {
            room.category = q.role;
        }
        goLive(c.world, room);
        IgameMedia.Profile2 r = new IgameMedia.Profile2();
        r.birthday = room.sid;
        return r;
    }

    /** A token to join the room's media (video rooms). */
    static MessageNano getChannelToken(IgameMedia.i q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = ChannelHandlers.room(c, q.a);
        IgameMedia.j r = new IgameMedia.j();
        r.c = token(c, room);
        return r;
    }

    static String token(StandInServer.Call c, World.Room room) {
        String token = Long.toHexString(room.sid) + "." + Long.toHexString(c.self()) + "." + Long.toHexString(c.world.now());
        c.world.tokens.put(token, c.self());
        return token;
    }

    /** A token for the room's audio (relationshipByUser the room), for its owner or a user in it. */
    static MessageNano getVoiceRoomToken(IgameMedia.VoiceRoomTokenReq q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = ChannelHandlers.room(c, q.relationshipByUser);
        long uid = c.self();
        IgameMedia.Sticker r = new IgameMedia.Sticker();
        if (room.owner != uid && !room.audience.contains(uid)) {
            r.code = ERR_ILLEGAL;
            r.msg = "not in the room";
            return r;
        }
        r.result = token(c, room);
        return r;
    }

    /**
     * Takes mic key (count 1; key -1 the first free one) with a token of getVoiceRoomToken, or
     * leaves the caller's mic (count 2). The mic comes back as the reply's result; all the room's
     * mics are pushed.
     */
    static MessageNano publishVoiceRoomMic(IgameMedia.PublishVoiceRoomMicReq q, StandInServer.Call c) throws StandInServer.Refused {
        World w = c.world;
        World.Room room = ChannelHandlers.room(c, q.relationshipByUser);
        long uid = c.self();
        IgameMedia.PublishVoiceRoomMicResp r = new IgameMedia.PublishVoiceRoomMicResp();
        World.Seat seat;
        if (q.count == TAKE) {
            Long holder = w.tokens.get(q.result);
            if (holder == null || holder != uid || (room.owner != uid && !room.audience.contains(uid))) {
                r.code = ERR_ILLEGAL;
                r.message = "no token for this room";
                return r;
            }
            if (w.seatOf(room, uid) != null) {
                r.code = ERR_AT_MIC;
                r.message = "already on a mic";
                return r;
            }
            seat = q.key == ANY_MIC ? freeSeat(room) : w.seat(room, q.key);
            if (seat == null && q.key == ANY_MIC) {
                r.code = ERR_FULL;
                r.message = "no free mic";
                return r;
            }
            if (seat == null || seat.locked || seat.uid != 0) {
                r.code = ERR_MIC;
                r.message = seat == null ? "no such mic" : seat.locked ? "mic locked" : "mic taken";
                return r;
            }
            seat.uid = uid;
            seat.banned = false;
            seat.heartbeat = w.now();
        } else if (q.count == LEAVE) {
            seat = w.seatOf(room, uid);
            if (seat == null) {
                r.code = ERR_MIC;
                r.message = "not on a mic";
                return r;
            }
            seat.uid = 0;
            seat.banned = false;
        } else {
            throw new StandInServer.Refused("bad mic type " + q.count);
        }
        room.micQueue.remove(uid);
        IgameMedia.VoiceRoomMicInfo mic = new IgameMedia.VoiceRoomMicInfo();
        mic.kind = seat.index;
        mic.width = micStatus(seat);
        mic.height = micState(seat);
        r.result = mic;
        pushMics(c, room);
        return r;
    }

    /** The owner or a manager locks (to 1) or unlocks (2) mic source of room target; a locked mic is emptied. */
    static MessageNano lockVoiceRoomMic(IgameMedia.LockVoiceRoomMicReq q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = ChannelHandlers.managed(c, q.target);
        World.Seat seat = c.world.seat(room, q.source);
        IgameMedia.LockVoiceRoomMicResp r = new IgameMedia.LockVoiceRoomMicResp();
        if (seat == null) {
            r.code = 1;
            r.nick = "no such mic";
            return r;
        }
        seat.locked = q.to == LOCK;
        if (seat.locked && seat.uid != 0) {
            long was = seat.uid;
            seat.uid = 0;
            seat.banned = false;
            notifyPull(c, was, REMOVED);
        }
        pushMics(c, room);
        return r;
    }

    /** The owner or a manager mutes (result 1) or unmutes (2) the mic of user target in room source. */
    static MessageNano banVoiceRoomMic(IgameMedia.BanVoiceRoomMicReq q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = ChannelHandlers.managed(c, q.source);
        World.Seat seat = c.world.seatOf(room, q.target);
        IgameMedia.BanVoiceRoomMicResp r = new IgameMedia.BanVoiceRoomMicResp();
        if (seat == null) {
            r.code = 1;
            r.index = "not on a mic";
            return r;
        }
        seat.banned = q.result == BAN;
        pushMics(c, room);
        return r;
    }

    /** The owner or a manager invites user seatByUser onto a mic (result 1) or takes the user off (2); the user is told. */
    static MessageNano pullUserVoiceRoomMic(IgameMedia.PullUserVoiceRoomMicReq q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = ChannelHandlers.managed(c, q.session);
        IgameMedia.Pick r = new IgameMedia.Pick();
        if (q.result == INVITED) {
            if (!room.audience.contains(q.seatByUser)) {
                r.code = 1;
                r.msg = "not in the room";
                return r;
            }
            if (c.world.seatOf(room, q.seatByUser) != null) {
                r.code = 2;
                r.msg = "already on a mic";
                return r;
            }
            if (!room.micQueue.contains(q.seatByUser)) {
                room.micQueue.add(q.seatByUser);
            }
        } else if (q.result == REMOVED) {
            World.Seat seat = c.world.seatOf(room, q.seatByUser);
            if (seat == null) {
                r.code = 2;
                r.msg = "not on a mic";
                return r;
            }
            seat.uid = 0;
            seat.banned = false;
            pushMics(c, room);
        } else {
            throw new StandInServer.Refused("bad pull type " + q.result);
        }
        notifyPull(c, q.seatByUser, q.result);
        return r;
    }

    private static void notifyPull(StandInServer.Call c, long uid, int position) {
        IgameMedia.Rank notice = new IgameMedia.Rank();
        notice.position = position;
        c.pushes.toUser(uid, SERVER, PULL_UNICAST, notice);
    }

    /**
     * An invited user answers (state true accepts); the invitation is used up either way. kind 0
     * tells an accepting user to take the first free mic (publishVoiceRoomMic, mic -1); a user who
     * declines gets kind 1 (nothing to take).
     */
    static MessageNano pullUserVoiceRoomMicReply(IgameMedia.PullUserVoiceRoomMicReplyReq q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = ChannelHandlers.room(c, q.target);
        IgameMedia.Plot r = new IgameMedia.Plot();
        if (!room.micQueue.remove(c.self())) {
            r.code = 1;
            r.message = "not invited";
            return r;
        }
        if (!q.state) {
            r.kind = DECLINED;
        } else if (freeSeat(room) == null) {
            r.code = ERR_FULL;
            r.message = "no free mic";
        }
        return r;
    }

    /** The mic holder is still there (count the room). */
    static MessageNano voiceRoomMicHeartBeat(IgameMedia.VoiceRoomMicHeartBeatReq q, StandInServer.Call c) throws StandInServer.Refused {
        World.Seat seat = c.world.seatOf(ChannelHandlers.room(c, q.count), c.self());
        if (seat == null) {
            throw new StandInServer.Refused("not on a mic");
        }
        seat.heartbeat = c.world.now();
        return new IgameMedia.VoiceRoomMicHeartBeatResp();
    }

    /** The owner or a manager changes the room's title, cover, category, notice or mic permission (one key a call). */
    static MessageNano updateVoiceRoom(IgameMedia.Mapping q, StandInServer.Call c) throws StandInServer.Refused {
        World w = c.world;
        World.Room room = ChannelHandlers.managed(c, q.relationshipByUser);
        IgameMedia.UpdateVoiceRoomResp r = new IgameMedia.UpdateVoiceRoomResp();
        // A refusal (3) carries, under the key sent, the text the edit screen puts back in its box.
        r.entries = new HashMap<>();
        if (q.table == null || q.table.isEmpty()) {
            r.name = 1;
            r.result = "nothing to change";
            return r;
        }
        for (Map.Entry<Integer, String> e : q.table.entrySet()) {
            String v = e.getValue() == null ? "" : e.getValue().trim();
            int key = e.getKey();
            if (v.isEmpty() && key != KEY_NOTICE) {
                r.name = UPDATE_BAD_VALUE;
                r.entries.put(key, v);
                return r;
            }
            switch (key) {
                case KEY_TITLE:
                    room.title = v;
                    break;
                case KEY_COVER:
                    room.cover = v;
                    break;
                case KEY_CATEGORY:
                    int category = (int) parse(v);
                    if (!w.categories.containsKey(category)) {
                        r.name = UPDATE_BAD_VALUE;
                        r.entries.put(key, "no such category");
                        return r;
                    }
                    room.category = category;
                    break;
                case KEY_NOTICE:
                    room.notice = v;
                    break;
                case KEY_MIC_PERMISSION:
                    int permission = (int) parse(v);
                    if (permission != 1 && permission != 2) {
                        r.name = UPDATE_BAD_VALUE;
                        r.entries.put(key, "bad mic permission");
                        return r;
                    }
                    w.user(room.owner).props.put(micPermissionKey(room), String.valueOf(permission));
                    break;
                default:
                    r.name = 1;
                    r.result = "unknown setting " + key;
                    return r;
            }
        }
        return r;
    }

    /** Who may take a mic (the settings' 1 or 2), 1 until the owner changes it. */
    static int micPermission(World w, World.Room room) {
        String v = w.user(room.owner).props.get(micPermissionKey(room));
        return v == null ? 1 : (int) parse(v);
    }

    private static String micPermissionKey(World.Room room) {
        return "micPermission." + room.sid;
    }

    static int micStatus(World.Seat seat) {
        if (seat.uid != 0) {
            return seat.banned ? MIC_BANNED : MIC_ON;
        }
        return seat.locked ? MIC_LOCKED : MIC_FREE;
    }

    static int micState(World.Seat seat) {
        return seat.uid != 0 ? 1 : 0;
    }

    static World.Seat freeSeat(World.Room room) {
        for (World.Seat seat : room.seats) {
            if (seat.uid == 0 && !seat.locked) {
                return seat;
            }
        }
        return null;
    }

    /** All the room's mics in seat order, with a sequence number that grows with each change. */
    static void pushMics(StandInServer.Call c, World.Room room) {
        IgameMedia.Playlist list = new IgameMedia.Playlist();
        list.total = ++room.micSeq;
        list.sort = (int) room.micSeq;
        IgameMedia.Segment[] mics = new IgameMedia.Segment[room.seats.size()];
        for (int i = 0; i < mics.length; i++) {
            World.Seat seat = room.seats.get(i);
            IgameMedia.Segment mic = new IgameMedia.Segment();
            mic.kind = seat.index;
            mic.rate = micStatus(seat);
            mic.channels = micState(seat);
            IgameMedia.Catalog user = new IgameMedia.Catalog();
            if (seat.uid != 0) {
                World.User u = c.world.user(seat.uid);
                user.version = u.uid;
                user.name = u.nick;
                user.description = u.avatar;
            }
            mic.catalog = user;
            mics[i] = mic;
        }
        list.allVoiceRoomMicInfos = mics;
        c.pushes.toGroup(MIC_GROUP, room.sid, SERVER, MIC_BROADCAST, list);
    }

    // ---- the anchor's live show ----

    /**
     * The anchor (timeout) goes live: title name, cover label, category mode; a show room when
     * speed is 1. Refused while the anchor sits on a voice room's mic or broadcasts a voice room.
     */
    static MessageNano publishLive(IgameMedia.Settings q, StandInServer.Call c) throws StandInServer.Refused {
        World w = c.world;
        long uid = c.uidOr(q.timeout);
        if (uid <= 0 || uid != c.self()) {
            throw new StandInServer.Refused("not logged in");
        }
        IgameMedia.PublishLiveResp r = new IgameMedia.PublishLiveResp();
        if (q.name.trim().isEmpty()) {
            r.code = LIVE_BAD_PARAM;
            r.message = "no title";
            return r;
        }
        if (onVoiceMic(w, uid)) {
            r.code = LIVE_ON_MIC;
            r.message = "still on a mic";
            return r;
        }
        World.Room room = w.ownRoom(uid, q.speed == 1 ? World.LIVE_SHOW : World.LIVE_GAME);
        if (room.live && room.liveType == World.LIVE_VOICE) {
            r.code = LIVE_BROADCASTING;
            r.message = "already broadcasting";
            return r;
        }
        room.liveType = q.speed == 1 ? World.LIVE_SHOW : World.LIVE_GAME;
        room.title = q.name;
        if (!q.label.isEmpty()) {
            room.cover = q.label;
        }
        if (q.mode > 0) {
            room.category = q.mode;
        }
        goLive(w, room);
        r.sid = room.sid;
        r.pushStreamUrl = "rtmp://127.0.0.1/live/" + room.sid + "?token=" + token(c, room);
        return r;
    }

    /**
     * The show of the anchor (channelId) starts in the anchor's channel (live id tvHref, as the
     * anchor's live info gives it) under the title saved with createChannel, with cover url and
     * category type startTime; the reply carries the room, a media token and its live path (type
     * is the code).
     */
    static MessageNano startYyLive(IgameMedia.Detail q, StandInServer.Call c) throws StandInServer.Refused {
        World w = c.world;
        long uid = c.uidOr(q.channelId);
        if (uid <= 0 || uid != c.self()) {
            throw new StandInServer.Refused("not logged in");
        }
        IgameMedia.Record r = new IgameMedia.Record();
        World.Room own = w.roomOf(uid);
        if (!q.tvHref.isEmpty() && (own == null || !q.tvHref.equals(liveId(own)))) {
            r.type = LIVE_BAD_PARAM;
            r.name = "not the anchor's live";
            return r;
        }
        if (onVoiceMic(w, uid)) {
            r.type = LIVE_ON_MIC;
            r.name = "still on a mic";
            return r;
        }
        World.Room room = w.ownRoom(uid, World.LIVE_SHOW);
        if (room.live && room.liveType == World.LIVE_VOICE) {
            r.type = LIVE_BROADCASTING;
            r.name = "already broadcasting";
            return r;
        }
        room.liveType = World.LIVE_SHOW;
        if (!q.url.isEmpty()) {
            room.cover = q.url;
        }
        if (q.startTime > 0) {
            room.category = q.startTime;
        }
        goLive(w, room);
        r.sid = room.sid;
        r.token = token(c, room);
        r.path = liveId(room);
        r.detail = room.title;
        r.extra = room.cover;
        return r;
    }

    /** The live id of the room's shows (its channel's liveId, the start reply's path). */
    static String liveId(World.Room room) {
        return "/live/" + room.sid;
    }

    /** Whether the user holds a mic in a voice room that is not the user's own. */
    private static boolean onVoiceMic(World w, long uid) {
        for (World.Room other : w.rooms.values()) {
            if (other.owner != uid && other.liveType == World.LIVE_VOICE && w.seatOf(other, uid) != null) {
                return true;
            }
        }
        return false;
    }

    // ---- the anchor's live show ----

    /** Before going live: whether the anchor may (0 and selected when the anchor has a room). */
    static MessageNano prepareLive(IgameMedia.Stamp q, StandInServer.Call c) {
        IgameMedia.Option r = new IgameMedia.Option();
        r.index = 0;
        r.selected = c.world.roomOf(c.self()) == null;
        return r;
    }

    /** The anchor is still live. */
    static MessageNano liveHeartbeat(IgameMedia.Range q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = c.world.roomOf(c.self());
        if (room == null || !room.live) {
            throw new StandInServer.Refused("not live");
        }
        room.liveHeartbeat = c.world.now();
        return new IgameMedia.Tag();
    }

    /** The anchor's show ends. */
    static MessageNano publishLiveEnd(IgameMedia.Switch2 q, StandInServer.Call c) throws StandInServer.Refused {
        endLive(c);
        return new IgameMedia.Report();
    }

    static MessageNano endYyLive(IgameMedia.Text q, StandInServer.Call c) throws StandInServer.Refused {
        endLive(c);
        return new IgameMedia.Label();
    }

    private static void endLive(StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = c.world.roomOf(c.self());
        if (room == null) {
            throw new StandInServer.Refused("no room");
        }
        room.live = false;
        room.liveHeartbeat = c.world.now();
    }

    static void goLive(World w, World.Room room) {
        if (!room.live) {
            room.live = true;
            room.liveStart = w.now();
        }
        room.liveHeartbeat = w.now();
        room.audience.add(room.owner);
    }

    static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException ex) {
            return 0L;
        }
    }
}
