// Stand-in for the live room template server (igameLiveRoomTemplate): the seats of a show room (taken,
// left, locked, muted, pulled), pushed to the room's group (seatStatusUpdateBroadcast) with every
// change; the room's template, interactive module (its seats) and share info.
package tv.athena.service.server;

import com.google.protobuf.nano.MessageNano;
import com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate;
import com.yy.igame.vip.pojo.proto.nano.IgameVip;

final class TemplateHandlers {
    static final String SERVER = "igameLiveRoomTemplate";
    static final String SEAT_BROADCAST = "seatStatusUpdateBroadcast";
    static final String PULL_UNICAST = "pullUserSeatUnicast";
    /** The group type that the seats' readers join for the room (EnvServiceSetting.getTempleteSeatBroadcastGroupType, release). */
    static final long SEAT_GROUP = 2147483695L;
    /** Seat states (SeatInfo.status): empty, taken (mic open), locked, taken with the mic muted by a manager. */
    static final int EMPTY = 0;
    static final int TAKEN = 1;
    static final int LOCKED = 2;
    static final int MUTED = 4;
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
    /** Template types (TemplateInfo.templateType) and the module that carries seats. */
    static final int TEMPLATE_SINGLE = 1;
    static final int TEMPLATE_INTERCONNECT = 2;
    static final int MODULE_SEATS = 1;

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

    /**
     * The room's (a) info: its template (2 while the anchor is linked with another, the linked
     * anchors as data; else 1, a single live), its interactive module (the one the owner chose;
     * module 1 carries the seats) and what sharing it shows (link and cover).
     */
    static MessageNano getLiveRoomInfo(IgameLiveroomtemplate.e q, StandInServer.Call c) throws StandInServer.Refused {
        World w = c.world;
        World.Room room = ChannelHandlers.room(c, q.a);
        IgameLiveroomtemplate.k info = new IgameLiveroomtemplate.k();
        IgameLiveroomtemplate.TemplateInfo template = new IgameLiveroomtemplate.TemplateInfo();
        template.templateData = new IgameLiveroomtemplate.TemplateData();
        World.Link link = w.link(room.owner);
        info.templateId = templateId(w, room);
        info.modeInfo = new IgameLiveroomtemplate.ModeInfo();
        info.modeInfo.mode = info.templateId;
        if (link != null && link.state == 1) {
            template.templateType = TEMPLATE_INTERCONNECT;
            IgameLiveroomtemplate.InterConnectLiveInfo lives = new IgameLiveroomtemplate.InterConnectLiveInfo();
            lives.lives = new IgameLiveroomtemplate.InterConnectLive[]{live(link, link.fromUid), live(link, link.toUid)};
            template.templateData.b = MessageNano.toByteArray(lives);
        } else {
            template.templateType = TEMPLATE_SINGLE;
            template.templateData.b = MessageNano.toByteArray(new IgameLiveroomtemplate.SingleLiveInfo());
        }
        info.templateInfo = template;
        IgameLiveroomtemplate.InteractiveInfo interactive = new IgameLiveroomtemplate.InteractiveInfo();
        interactive.interactiveType = module(w, room);
        if (interactive.interactiveType == MODULE_SEATS) {
            IgameLiveroomtemplate.SeatInfoBean seats = new IgameLiveroomtemplate.SeatInfoBean();
            seats.seatInfos = new IgameLiveroomtemplate.SeatInfo[room.seats.size()];
            for (int i = 0; i < seats.seatInfos.length; i++) {
                seats.seatInfos[i] = seatInfo(w, room, room.seats.get(i));
            }
            interactive.interactiveData = new IgameLiveroomtemplate.InteractiveData();
            interactive.interactiveData.b = MessageNano.toByteArray(seats);
        }
        info.interactiveInfo = interactive;
        IgameLiveroomtemplate.Share share = new IgameLiveroomtemplate.Share();
        share.shareUrl = "http://127.0.0.1/live/" + room.sid;
        share.coverUrl = room.cover.isEmpty() ? w.user(room.owner).avatar : room.cover;
        info.share = share;
        IgameLiveroomtemplate.f r = new IgameLiveroomtemplate.f();
        r.c = info;
        return r;
    }

    /** The room's template: 2 while its anchor is linked with another, else 1 (a single live). */
    static int templateId(World w, World.Room room) {
        World.Link link = w.link(room.owner);
        return link != null && link.state == 1 ? TEMPLATE_INTERCONNECT : TEMPLATE_SINGLE;
    }

    /** The interactive module the owner chose for the room (updateInteractiveModule), 0 before. */
    static int module(World w, World.Room room) {
        String v = w.user(room.owner).props.get("module." + room.sid);
        return v == null ? 0 : (int) MediaHandlers.parse(v);
    }

    private static IgameLiveroomtemplate.InterConnectLive live(World.Link link, long owner) {
        IgameLiveroomtemplate.InterConnectLive live = new IgameLiveroomtemplate.InterConnectLive();
        live.createdAt = link.started;
        live.ownerId = owner;
        return live;
    }

    static IgameLiveroomtemplate.SeatInfo seatInfo(World w, World.Room room, World.Seat seat) {
        IgameLiveroomtemplate.SeatInfo info = new IgameLiveroomtemplate.SeatInfo();
        info.seatIndex = seat.index;
        info.status = seat.locked ? LOCKED : seat.uid == 0 ? EMPTY : seat.banned ? MUTED : TAKEN;
        info.channelId = room.sid;
        info.uid = seat.uid;
        // micStatus: 1 while the occupant is live on the mic (on the seat, muted or not), as
        // SeatApiImpl.getUserMicLiveStatus and the seat screens read it.
        info.micStatus = seat.uid != 0 ? 1 : 0;
        info.hdid = seat.hdid;
        if (seat.uid != 0) {
            World.User u = w.user(seat.uid);
            IgameVip.VipUserInfo user = new IgameVip.VipUserInfo();
            user.uid = u.uid;
            user.nickName = u.nick;
            user.avatarUrl = u.avatar;
            user.nickname = u.nick;
            user.avatar = u.avatar;
            user.gender = u.sex;
            info.user = user;
            info.userInfo = user;
        } else {
            // An empty seat still carries a user (uid 0): the seat readers (UserCardDialog, SeatFragment,
            // AnchorView) read seatInfo.user.uid of every seat; SeatView tells an empty seat by its null userInfo.
            info.user = new IgameVip.VipUserInfo();
        }
        return info;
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
        r.c = seatInfo(c.world, room, seat);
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

    /** The changed seat, the action and all the room's seats, with a growing sequence number. */
    static void push(StandInServer.Call c, World.Room room, World.Seat changed, int action) {
        IgameLiveroomtemplate.ab msg = new IgameLiveroomtemplate.ab();
        msg.a = seatInfo(c.world, room, changed);
        msg.b = action;
        msg.d = ++room.micSeq;
        IgameLiveroomtemplate.SeatInfo[] all = new IgameLiveroomtemplate.SeatInfo[room.seats.size()];
        for (int i = 0; i < all.length; i++) {
            all[i] = seatInfo(c.world, room, room.seats.get(i));
        }
        msg.c = all;
        c.pushes.toGroup(SEAT_GROUP, room.sid, SERVER, SEAT_BROADCAST, msg);
    }
}
