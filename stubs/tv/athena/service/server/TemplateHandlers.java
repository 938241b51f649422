// Stand-in for the live room template server (igameLiveRoomTemplate): the seats of a show room (taken,
// left, locked, muted, pulled), pushed to the room's group (seatStatusUpdateBroadcast) with every
// change; the room's template info.
package tv.athena.service.server;

import com.google.protobuf.nano.MessageNano;
import com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate;

final class TemplateHandlers {
    static final String SERVER = "igameLiveRoomTemplate";
    static final String SEAT_BROADCAST = "seatStatusUpdateBroadcast";
    static final String PULL_UNICAST = "pullUserSeatUnicast";
    /** Seat states (aa.d): empty, taken, locked. */
    static final int EMPTY = 0;
    static final int TAKEN = 1;
    static final int LOCKED = 2;
    /** Broadcast actions (ab.b). */
    static final int ACT_TAKE = 0;
    static final int ACT_LEAVE = 2;
    static final int ACT_PULLED_OFF = 3;
    static final int ACT_LOCK = 4;
    static final int ACT_MUTE = 5;
    static final int ACT_LOCKED_WITH_USER = 9;
    static final int ACT_UNMUTE = 10;
    static final int ACT_UNLOCK = 11;
    static final int ACT_INVITE = 12;

    private TemplateHandlers() {
    }

    static void register(StandInServer s) {
        s.on(SERVER, "getLiveRoomInfo", IgameLiveroomtemplate.e::new, TemplateHandlers::getLiveRoomInfo);
        s.on(SERVER, "publishSeat", IgameLiveroomtemplate.q::new, TemplateHandlers::publishSeat);
        s.on(SERVER, "lockSeat", IgameLiveroomtemplate.o::new, TemplateHandlers::lockSeat);
        s.on(SERVER, "banSeat", IgameLiveroomtemplate.a::new, TemplateHandlers::banSeat);
        s.on(SERVER, "pullUserSeat", IgameLiveroomtemplate.v::new, TemplateHandlers::pullUserSeat);
        s.on(SERVER, "seatHeartBeat", IgameLiveroomtemplate.y::new, TemplateHandlers::seatHeartBeat);
        s.on(SERVER, "updateInteractiveModule", IgameLiveroomtemplate.ac::new, TemplateHandlers::updateInteractiveModule);
    }

    /** The room's template info. */
    static MessageNano getLiveRoomInfo(IgameLiveroomtemplate.e q, StandInServer.Call c) throws StandInServer.Refused {
        ChannelHandlers.room(c, q.a);
        IgameLiveroomtemplate.f r = new IgameLiveroomtemplate.f();
        r.c = new IgameLiveroomtemplate.k();
        return r;
    }

    /** Takes seat d (b 1) or leaves the caller's seat (b 2) in room c; the seats are pushed. */
    static MessageNano publishSeat(IgameLiveroomtemplate.q q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = ChannelHandlers.room(c, q.c);
        long uid = c.self();
        IgameLiveroomtemplate.r r = new IgameLiveroomtemplate.r();
        World.Seat seat;
        int action;
        if (q.b == 1) {
            seat = c.world.seat(room, q.d);
            if (seat == null || seat.locked || (seat.uid != 0 && seat.uid != uid)) {
                r.a = 1;
                r.b = seat == null ? "no such seat" : seat.locked ? "seat locked" : "seat taken";
                return r;
            }
            World.Seat old = c.world.seatOf(room, uid);
            if (old != null) {
                old.uid = 0;
            }
            seat.uid = uid;
            seat.hdid = c.headers.containsKey("hdid") ? c.headers.get("hdid") : "";
            seat.heartbeat = c.world.now();
            action = ACT_TAKE;
        } else if (q.b == 2) {
            seat = c.world.seatOf(room, uid);
            if (seat == null) {
                r.a = 2;
                r.b = "not on a seat";
                return r;
            }
            seat.uid = 0;
            seat.banned = false;
            action = ACT_LEAVE;
        } else {
            throw new StandInServer.Refused("bad seat action " + q.b);
        }
        r.c = seat(seat);
        push(c, room, seat, action);
        return r;
    }

    /** The owner or a manager locks (b 1) or unlocks (b 2) seat a of room c. */
    static MessageNano lockSeat(IgameLiveroomtemplate.o q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = ChannelHandlers.managed(c, q.c);
        World.Seat seat = c.world.seat(room, q.a);
        IgameLiveroomtemplate.p r = new IgameLiveroomtemplate.p();
        if (seat == null) {
            r.a = 1;
            r.b = "no such seat";
            return r;
        }
        boolean occupied = seat.uid != 0;
        seat.locked = q.b == 1;
        push(c, room, seat, seat.locked ? (occupied ? ACT_LOCKED_WITH_USER : ACT_LOCK) : ACT_UNLOCK);
        if (seat.locked && occupied) {
            seat.uid = 0;
            push(c, room, seat, ACT_LEAVE);
        }
        return r;
    }

    /** The owner or a manager mutes (b 1) or unmutes (b 2) user a's seat in room c. */
    static MessageNano banSeat(IgameLiveroomtemplate.a q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = ChannelHandlers.managed(c, q.c);
        World.Seat seat = c.world.seatOf(room, q.a);
        IgameLiveroomtemplate.b r = new IgameLiveroomtemplate.b();
        if (seat == null) {
            r.a = 1;
            r.b = "not on a seat";
            return r;
        }
        seat.banned = q.b == 1;
        push(c, room, seat, seat.banned ? ACT_MUTE : ACT_UNMUTE);
        return r;
    }

    /** The owner or a manager invites user a onto a seat (b 1; the user is told) or takes it off (b 2). */
    static MessageNano pullUserSeat(IgameLiveroomtemplate.v q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = ChannelHandlers.managed(c, q.c);
        IgameLiveroomtemplate.w r = new IgameLiveroomtemplate.w();
        if (q.b == 1) {
            if (!room.audience.contains(q.a)) {
                r.a = 1;
                r.b = "not in the room";
                return r;
            }
            IgameLiveroomtemplate.x invite = new IgameLiveroomtemplate.x();
            invite.c = room.sid;
            invite.b = 1;
            c.pushes.toUser(q.a, SERVER, PULL_UNICAST, invite);
        } else if (q.b == 2) {
            World.Seat seat = c.world.seatOf(room, q.a);
            if (seat == null) {
                r.a = 2;
                r.b = "not on a seat";
                return r;
            }
            seat.uid = 0;
            push(c, room, seat, ACT_PULLED_OFF);
        } else {
            throw new StandInServer.Refused("bad pull type " + q.b);
        }
        return r;
    }

    /** The seat holder is still there. */
    static MessageNano seatHeartBeat(IgameLiveroomtemplate.y q, StandInServer.Call c) throws StandInServer.Refused {
        World.Seat seat = c.world.seatOf(ChannelHandlers.room(c, q.a), c.self());
        if (seat == null) {
            throw new StandInServer.Refused("not on a seat");
        }
        seat.heartbeat = c.world.now();
        return new IgameLiveroomtemplate.z();
    }

    /** The owner switches the room's interactive module (b). */
    static MessageNano updateInteractiveModule(IgameLiveroomtemplate.ac q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = ChannelHandlers.owned(c, q.a);
        c.world.user(room.owner).props.put("module." + room.sid, String.valueOf(q.b));
        return new IgameLiveroomtemplate.ad();
    }

    static IgameLiveroomtemplate.aa seat(World.Seat seat) {
        IgameLiveroomtemplate.aa s = new IgameLiveroomtemplate.aa();
        s.b = seat.index;
        IgameLiveroomtemplate.C user = new IgameLiveroomtemplate.C();
        user.a = seat.uid;
        s.c = user;
        s.d = seat.locked ? LOCKED : seat.uid != 0 ? TAKEN : EMPTY;
        s.e = seat.banned ? 1 : 0;
        s.i = seat.hdid;
        return s;
    }

    /** The changed seat, the action and all the room's seats, with a growing sequence number. */
    static void push(StandInServer.Call c, World.Room room, World.Seat changed, int action) {
        IgameLiveroomtemplate.ab msg = new IgameLiveroomtemplate.ab();
        msg.a = seat(changed);
        msg.b = action;
        msg.d = ++room.micSeq;
        IgameLiveroomtemplate.aa[] all = new IgameLiveroomtemplate.aa[room.seats.size()];
        for (int i = 0; i < all.length; i++) {
            all[i] = seat(room.seats.get(i));
        }
        msg.c = all;
        c.pushes.toRoom(room.sid, SERVER, SEAT_BROADCAST, msg);
    }
}
