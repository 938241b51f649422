// Stand-in for the media server (igameMedia): voice rooms and their mics (taken, left, locked,
// muted, invited), media tokens, and the anchor's live show (prepare, publish, start, heartbeat,
// end). Mic changes are pushed to the room's group (voiceRoomMicStatusUpdateBroadcast).
package tv.athena.service.server;

import com.google.protobuf.nano.MessageNano;
import com.yy.igame.media.pojo.proto.nano.IgameMedia;

import java.util.Map;

final class MediaHandlers {
    static final String SERVER = "igameMedia";
    static final String MIC_BROADCAST = "voiceRoomMicStatusUpdateBroadcast";
    static final String PULL_UNICAST = "pullUserVoiceRoomMicUnicast";
    /** publishVoiceRoomMic types. */
    static final int TAKE = 1;
    static final int LEAVE = 2;
    /** Mic status: World.Seat.FREE / TAKEN; lock types: 1 lock, 2 unlock; ban types: 1 mute, 2 unmute. */
    static final int FREE = World.Seat.FREE;
    static final int TAKEN = World.Seat.TAKEN;
    /** Pull unicast positions: 1 invited onto a mic, 2 taken off it. */
    static final int INVITED = 1;
    static final int REMOVED = 2;
    /** updateVoiceRoom keys. */
    static final int KEY_TITLE = 1;
    static final int KEY_NOTICE = 2;
    static final int KEY_COVER = 3;
    static final int KEY_CATEGORY = 4;

    private MediaHandlers() {
    }

    static void register(StandInServer s) {
        s.on(SERVER, "createVoiceRoom", IgameMedia.Account2::new, MediaHandlers::createVoiceRoom);
        s.on(SERVER, "getChannelToken", IgameMedia.i::new, MediaHandlers::getChannelToken);
        s.on(SERVER, "prepareLive", IgameMedia.Stamp::new, MediaHandlers::prepareLive);
        s.on(SERVER, "liveHeartbeat", IgameMedia.Range::new, MediaHandlers::liveHeartbeat);
        s.on(SERVER, "publishLiveEnd", IgameMedia.Switch2::new, MediaHandlers::publishLiveEnd);
        s.on(SERVER, "endYyLive", IgameMedia.Text::new, MediaHandlers::endYyLive);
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
