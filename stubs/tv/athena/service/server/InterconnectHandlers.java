// Stand-in for the link/PK server (igameLiveInterconnect): anchors invite each other (or viewers apply
// in the same room, or withdraw), cancel an invite, ask for a random PK match, accept or refuse, keep
// the link alive and close it; switches and lists are kept
// in the state, and the other side is told by unicast; both rooms hear of the link and of a PK's standing.
package tv.athena.service.server;

import com.google.protobuf.nano.MessageNano;
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect;

import java.util.ArrayList;
import java.util.List;

final class InterconnectHandlers {
    static final String SERVER = "igameLiveInterconnect";
    static final String INVITE_UNICAST = "inviteLiveInterConnectUnicast";
    static final String RESULT_UNICAST = "inviteLiveInterConnectResultUnicast";
    static final String END_UNICAST = "liveInterConnectEndUnicast";
    static final String APPLY_UNICAST = "sameChannelApplyConnectUpdateUnicast";
    static final String SAME_INVITE_UNICAST = "sameChannelInviteLiveInterConnectUnicast";
    static final String SAME_RESULT_UNICAST = "sameChannelInviteLiveInterConnectResultUnicast";
    static final String SAME_END_UNICAST = "sameChannelLiveInterConnectEndUnicast";
    /**
     * The rooms' link-mic group (EnvServiceSetting.getLinkMicGroupType, release) and what both linked
     * anchors' rooms hear on it: a PK's standing, and the link begun or ended.
     */
    static final long LINK_GROUP = 2147483680L;
    static final String PK_BROADCAST = "pkInfoBroadcast";
    static final String LINK_BROADCAST = "liveInterConnectResultBroadcast";
    /** Codes: refused because the other side's switch is off; no such link. */
    static final int SWITCH_OFF = 1;
    static final int NO_LINK = 3;
    /** How long a PK runs (ms), as the app's PK view counts it down. */
    static final long PK_TIME = 10 * 60_000L;
    /** How long the loser of a PK is punished (ms). */
    static final long PUNISH_TIME = 3 * 60_000L;

    private InterconnectHandlers() {
    }

    static void register(StandInServer s) {
        s.on(SERVER, "getInviteSwitch", IgameLiveInterconnect.Timeline::new, InterconnectHandlers::getInviteSwitch);
        s.on(SERVER, "updateInviteSwitch", IgameLiveInterconnect.Seat::new, InterconnectHandlers::updateInviteSwitch);
        s.on(SERVER, "getSameChannelInviteSwitch", IgameLiveInterconnect.Position::new, InterconnectHandlers::getSameChannelInviteSwitch);
        s.on(SERVER, "getInterConnectUserList", IgameLiveInterconnect.Ping::new, InterconnectHandlers::getInterConnectUserList);
        s.on(SERVER, "inviteLiveInterConnect", IgameLiveInterconnect.Profile2::new, InterconnectHandlers::inviteLiveInterConnect);
        s.on(SERVER, "replyInviteLiveInterConnect", IgameLiveInterconnect.Session::new, InterconnectHandlers::replyInviteLiveInterConnect);
        s.on(SERVER, "liveInterConnectHeartbeat", IgameLiveInterconnect.Metrics::new, InterconnectHandlers::liveInterConnectHeartbeat);
        s.on(SERVER, "closeLiveInterConnect", IgameLiveInterconnect.Timing::new, InterconnectHandlers::closeLiveInterConnect);
        s.on(SERVER, "getLiveInterConnectingInfos", IgameLiveInterconnect.Range::new, InterconnectHandlers::getLiveInterConnectingInfos);
        s.on(SERVER, "getPkRankInfo", IgameLiveInterconnect.Extent::new, InterconnectHandlers::getPkRankInfo);
        s.on(SERVER, "getPkInfo", IgameLiveInterconnect.Bounds::new, InterconnectHandlers::getPkInfo);
        s.on(SERVER, "getPkPunishFlag", IgameLiveInterconnect.PunishFlagQuery::new, InterconnectHandlers::getPkPunishFlag);
        s.on(SERVER, "getSameChannelApplyConnectList", IgameLiveInterconnect.Token::new, InterconnectHandlers::getSameChannelApplyConnectList);
        s.on(SERVER, "sameChannelApplyConnect", IgameLiveInterconnect.Window2::new, InterconnectHandlers::sameChannelApplyConnect);
        s.on(SERVER, "sameChannelApplyConnectHeartbeat", IgameLiveInterconnect.Cursor2::new, InterconnectHandlers::sameChannelApplyConnectHeartbeat);
    }

    // ---- switches ----

    private static String switchKey(int connectType) {
        return "inviteSwitch." + connectType;
    }

    /** Whether the anchor takes invites of this kind (on unless turned off). */
    static boolean switchOn(World w, long anchor, int connectType) {
        return !"0".equals(w.user(anchor).props.get(switchKey(connectType)));
    }

    static MessageNano getInviteSwitch(IgameLiveInterconnect.Timeline q, StandInServer.Call c) {
        IgameLiveInterconnect.Banner r = new IgameLiveInterconnect.Banner();
        r.visible = switchOn(c.world, ownerOf(c.world, q.anchor), q.connectType);
        return r;
    }

    static MessageNano updateInviteSwitch(IgameLiveInterconnect.Seat q, StandInServer.Call c) throws StandInServer.Refused {
        long owner = ownerOf(c.world, q.anchor);
        if (owner != c.self()) {
            throw new StandInServer.Refused("only the anchor sets its switch");
        }
        c.world.user(owner).props.put(switchKey(q.connectType), q.visible ? "1" : "0");
        return new IgameLiveInterconnect.Alias();
    }

    /** Whether viewers of the room (row) may apply to link (switch of kind 2). */
    static MessageNano getSameChannelInviteSwitch(IgameLiveInterconnect.Position q, StandInServer.Call c) {
        IgameLiveInterconnect.Tip r = new IgameLiveInterconnect.Tip();
        r.pinned = switchOn(c.world, ownerOf(c.world, q.row), 2);
        return r;
    }

    // ---- anchors to link with ----

    /** Live anchors (other than the caller) that take invites: free ones first, busy ones after. */
    static MessageNano getInterConnectUserList(IgameLiveInterconnect.Ping q, StandInServer.Call c) {
        World w = c.world;
        long self = ownerOf(w, q.anchor);
        List<IgameLiveInterconnect.RoomInfo2> free = new ArrayList<>();
        List<IgameLiveInterconnect.RoomInfo2> busy = new ArrayList<>();
        for (World.Room room : w.liveRooms(World.LIVE_SHOW, 0)) {
            if (room.owner != self && switchOn(w, room.owner, 1)) {
                (w.link(room.owner) == null ? free : busy).add(roomInfo(w, room.owner));
            }
        }
        IgameLiveInterconnect.Bundle2 r = new IgameLiveInterconnect.Bundle2();
        r.primary = free.toArray(new IgameLiveInterconnect.RoomInfo2[0]);
        r.secondary = busy.toArray(new IgameLiveInterconnect.RoomInfo2[0]);
        return r;
    }

    // ---- the link ----

    /**
     * The caller invites anchor uid; refused when its switch is off or either side is linked.
     * Verified cancels the caller's pending invite; seen 2 with no uid asks for a random PK match.
     */
    static MessageNano inviteLiveInterConnect(IgameLiveInterconnect.Profile2 q, StandInServer.Call c) throws StandInServer.Refused {
        World w = c.world;
        long self = c.self();
        if (q.verified) {
            return cancelInvite(c);
        }
        if (q.seen == 2 && q.uid == 0) {
            return match(c);
        }
        if (!switchOn(w, q.uid, 1)) {
            throw new StandInServer.Refused("the anchor takes no invites");
        }
        if (w.link(self) != null || w.link(q.uid) != null) {
            throw new StandInServer.Refused("already linked");
        }
        IgameLiveInterconnect.Badge r = new IgameLiveInterconnect.Badge();
        World.Link link = new World.Link();
        link.id = w.now();
        link.fromUid = self;
        link.toUid = q.uid;
        // The anchor's invites to a viewer of its room (AudienceLineInviting) send type 2 as rank.
        link.sameRoom = q.rank == 2;
        // The app's PK invites (inviteLiveInterConnectEx) leave club unset; its plain link invites send type 2.
        link.pk = !link.sameRoom && q.club == 0;
        w.links.add(link);
        r.icon = roomInfo(w, q.uid);
        if (link.sameRoom) {
            IgameLiveInterconnect.Notification2 invite = new IgameLiveInterconnect.Notification2();
            invite.payload = roomInfo(w, self);
            // The viewer joins the anchor's media with this token when it accepts.
            invite.link = MediaHandlers.token(c, w.roomOf(self));
            w.tokens.put(invite.link, q.uid);
            c.pushes.toUser(q.uid, SERVER, SAME_INVITE_UNICAST, invite);
            return r;
        }
        IgameLiveInterconnect.InviteLiveInterConnectUnicast invite = new IgameLiveInterconnect.InviteLiveInterConnectUnicast();
        invite.detail = roomInfo(w, self);
        invite.weight = link.pk ? 1 : 0;
        c.pushes.toUser(q.uid, SERVER, INVITE_UNICAST, invite);
        return r;
    }

    /**
     * Ends the caller's pending invite (or its wait for a match); the invited side is told (a
     * viewer: read; an anchor: selected). A link already on is not cancelled.
     */
    private static MessageNano cancelInvite(StandInServer.Call c) throws StandInServer.Refused {
        World w = c.world;
        World.Link link = w.link(c.self());
        if (link != null && link.state == 1) {
            throw new StandInServer.Refused("already linked");
        }
        if (link == null || link.fromUid != c.self()) {
            return new IgameLiveInterconnect.Badge();
        }
        link.state = 2;
        link.ended = w.now();
        if (link.toUid == 0) {
            return new IgameLiveInterconnect.Badge();
        }
        if (link.sameRoom) {
            IgameLiveInterconnect.Notification2 cancel = new IgameLiveInterconnect.Notification2();
            cancel.payload = roomInfo(w, c.self());
            cancel.read = true;
            c.pushes.toUser(link.toUid, SERVER, SAME_INVITE_UNICAST, cancel);
        } else {
            IgameLiveInterconnect.InviteLiveInterConnectUnicast cancel = new IgameLiveInterconnect.InviteLiveInterConnectUnicast();
            cancel.detail = roomInfo(w, c.self());
            cancel.weight = link.pk ? 1 : 0;
            cancel.selected = true;
            c.pushes.toUser(link.toUid, SERVER, INVITE_UNICAST, cancel);
        }
        return new IgameLiveInterconnect.Badge();
    }

    /**
     * A random PK match: the caller is paired with an anchor that waits for one (the PK is on: the
     * waiting anchor is told as of an accepted PK invite, the caller gets the other in the reply),
     * or waits itself (a PK link to no one yet; the reply's room is empty).
     */
    private static MessageNano match(StandInServer.Call c) throws StandInServer.Refused {
        World w = c.world;
        long self = c.self();
        if (w.link(self) != null) {
            throw new StandInServer.Refused("already linked");
        }
        IgameLiveInterconnect.Badge r = new IgameLiveInterconnect.Badge();
        for (World.Link link : w.links) {
            if (link.state == 0 && link.pk && link.toUid == 0) {
                link.toUid = self;
                link.state = 1;
                link.started = w.now();
                link.heartbeat = link.started;
                r.icon = roomInfo(w, link.fromUid);
                IgameLiveInterconnect.InviteLiveInterConnectResultUnicast result = new IgameLiveInterconnect.InviteLiveInterConnectResultUnicast();
                result.data = roomInfo(w, self);
                result.level = 1;
                result.enabled = true;
                c.pushes.toUser(link.fromUid, SERVER, RESULT_UNICAST, result);
                pushLink(c, link);
                pushPk(c, link);
                return r;
            }
        }
        World.Link link = new World.Link();
        link.id = w.now();
        link.fromUid = self;
        link.pk = true;
        w.links.add(link);
        r.icon = new IgameLiveInterconnect.RoomInfo2();
        return r;
    }

    /** The invited anchor accepts (the link is on) or refuses (it ends); the inviter is told. */
    static MessageNano replyInviteLiveInterConnect(IgameLiveInterconnect.Session q, StandInServer.Call c) {
        World w = c.world;
        World.Link link = w.link(c.self());
        IgameLiveInterconnect.Toggle r = new IgameLiveInterconnect.Toggle();
        if (link == null || link.toUid != c.self() || link.state != 0) {
            r.mode = NO_LINK;
            return r;
        }
        if (q.accept) {
            link.state = 1;
            link.started = w.now();
            link.heartbeat = link.started;
        } else {
            link.state = 2;
            link.ended = w.now();
        }
        r.enabled = q.accept;
        if (link.sameRoom) {
            if (q.accept) {
                dropApplicant(c, link.fromUid, c.self());
            }
            IgameLiveInterconnect.Envelope result = new IgameLiveInterconnect.Envelope();
            result.urgent = q.accept;
            result.body = roomInfo(w, c.self());
            c.pushes.toUser(link.fromUid, SERVER, SAME_RESULT_UNICAST, result);
            return r;
        }
        IgameLiveInterconnect.InviteLiveInterConnectResultUnicast result = new IgameLiveInterconnect.InviteLiveInterConnectResultUnicast();
        result.data = roomInfo(w, c.self());
        result.level = link.pk ? 1 : 0;
        result.enabled = q.accept;
        c.pushes.toUser(link.fromUid, SERVER, RESULT_UNICAST, result);
        if (q.accept) {
            pushLink(c, link);
            if (link.pk) {
                pushPk(c, link);
            }
        }
        return r;
    }

    static MessageNano liveInterConnectHeartbeat(IgameLiveInterconnect.Metrics q, StandInServer.Call c) {
        World.Link link = c.world.link(c.self());
        IgameLiveInterconnect.Notice r = new IgameLiveInterconnect.Notice();
        if (link == null || link.state != 1) {
            r.noticeCode = NO_LINK;
            r.message = "not linked";
            return r;
        }
        link.heartbeat = c.world.now();
        return r;
    }

    /** Ends the caller's link; the other side is told. */
    static MessageNano closeLiveInterConnect(IgameLiveInterconnect.Timing q, StandInServer.Call c) {
        World.Link link = c.world.link(c.self());
        IgameLiveInterconnect.Label r = new IgameLiveInterconnect.Label();
        if (link == null) {
            r.kind = NO_LINK;
            r.text = "not linked";
            return r;
        }
        boolean pking = pkRunning(c.world, link);
        boolean linked = link.state == 1;
        link.state = 2;
        link.ended = c.world.now();
        if (pking) {
            pushPk(c, link);
        }
        if (linked && !link.sameRoom) {
            pushLink(c, link);
        }
        long other = link.fromUid == c.self() ? link.toUid : link.fromUid;
        if (link.sameRoom) {
            IgameLiveInterconnect.Reply end = new IgameLiveInterconnect.Reply();
            end.data = roomInfo(c.world, c.self());
            end.message = "link closed";
            c.pushes.toUser(other, SERVER, SAME_END_UNICAST, end);
            return r;
        }
        IgameLiveInterconnect.Detail end = new IgameLiveInterconnect.Detail();
        end.body = roomInfo(c.world, c.self());
        end.text = "link closed";
        c.pushes.toUser(other, SERVER, END_UNICAST, end);
        return r;
    }

    /** The anchor's (from) link now: both sides. */
    static MessageNano getLiveInterConnectingInfos(IgameLiveInterconnect.Range q, StandInServer.Call c) {
        World.Link link = c.world.link(q.from);
        IgameLiveInterconnect.Roster r = new IgameLiveInterconnect.Roster();
        r.version = 1;
        if (link != null && link.state == 1) {
            r.status = 1;
            r.entries = new IgameLiveInterconnect.RoomInfo2[]{roomInfo(c.world, link.fromUid), roomInfo(c.world, link.toUid)};
            r.connectingInfos = r.entries;
            r.members = new IgameLiveInterconnect.RoomInfo2[]{roomInfo(c.world, link.fromUid), roomInfo(c.world, link.toUid)};
        }
        return r;
    }

    /** Whether the anchor (uid, or the room's) lost its last PK in the last few minutes. */
    static MessageNano getPkPunishFlag(IgameLiveInterconnect.PunishFlagQuery q, StandInServer.Call c) {
        World w = c.world;
        long anchor = q.uid > 0 ? q.uid : ownerOf(w, q.sid);
        World.Link last = w.lastLink(anchor);
        IgameLiveInterconnect.Summary r = new IgameLiveInterconnect.Summary();
        if (last != null && last.pk && last.started > 0 && w.now() - last.ended < PUNISH_TIME) {
            long other = last.fromUid == anchor ? last.toUid : last.fromUid;
            r.active = w.received(anchor, 0, last.started) < w.received(other, 0, last.started);
        }
        return r;
    }

    /** The PK of the anchor (min; max the room) now, as {@link #pkRecord} tells it (score.kind 0: none). */
    static MessageNano getPkInfo(IgameLiveInterconnect.Bounds q, StandInServer.Call c) {
        World w = c.world;
        long anchor = q.min > 0 ? q.min : ownerOf(w, q.max);
        World.Link link = w.link(anchor);
        World.Room room = w.roomOf(anchor);
        return pkRecord(w, link != null && link.state == 1 && link.pk ? link : null, anchor, room != null ? room.sid : q.max);
    }

    /**
     * The anchor's side of a PK link (null: none): score.kind 1, its state (1 running, 2 over),
     * when it began and ends (PK_TIME after it began, or when the link ended before), what this
     * side received until then and its lead over the other; the PK page (author) and its data
     * (tag) for the room's PK entry.
     */
    static IgameLiveInterconnect.Record pkRecord(World w, World.Link link, long anchor, long sid) {
        IgameLiveInterconnect.Record r = new IgameLiveInterconnect.Record();
        IgameLiveInterconnect.Score score = new IgameLiveInterconnect.Score();
        long other = 0L;
        if (link != null) {
            other = link.fromUid == anchor ? link.toUid : link.fromUid;
            long end = link.state == 2 ? Math.min(link.ended, link.started + PK_TIME) : link.started + PK_TIME;
            score.kind = 1;
            score.state = link.state == 2 || w.now() >= end ? 2 : 1;
            score.startTime = link.started;
            score.endTime = end;
            score.value = w.received(anchor, 0, link.started) - w.received(anchor, 0, end);
            score.delta = score.value - (w.received(other, 0, link.started) - w.received(other, 0, end));
        }
        r.score = score;
        r.author = "http://files.stand-in.example/pk?anchor=" + anchor + "&sid=" + sid;
        r.tag = "{\"anchor\":" + anchor + ",\"sid\":" + sid + ",\"other\":" + other + ",\"state\":" + score.state
                + ",\"score\":" + score.value + ",\"delta\":" + score.delta + "}";
        return r;
    }

    /**
     * Pushes the PK link's standing (running, or over: the result) to both anchors' rooms, each its
     * own side; at its end time the rooms' PK entries ask for the result (getPkInfo).
     */
    static void pushPk(StandInServer.Call c, World.Link link) {
        for (long anchor : new long[]{link.fromUid, link.toUid}) {
            World.Room room = c.world.roomOf(anchor);
            if (room == null) {
                continue;
            }
            IgameLiveInterconnect.Record record = pkRecord(c.world, link, anchor, room.sid);
            IgameLiveInterconnect.Reference pk = new IgameLiveInterconnect.Reference();
            pk.target = record.score;
            pk.version = c.world.now();
            pk.updated = pk.version;
            pk.name = record.author;
            pk.path = record.tag;
            c.pushes.toGroup(LINK_GROUP, room.sid, SERVER, PK_BROADCAST, pk);
        }
    }

    /** Tells both anchors' rooms that their link began (count 1, both sides) or ended (count 2). */
    static void pushLink(StandInServer.Call c, World.Link link) {
        IgameLiveInterconnect.Change change = new IgameLiveInterconnect.Change();
        change.count = link.state == 2 ? 2 : 1;
        change.before = roomInfo(c.world, link.fromUid);
        change.after = roomInfo(c.world, link.toUid);
        for (long anchor : new long[]{link.fromUid, link.toUid}) {
            World.Room room = c.world.roomOf(anchor);
            if (room != null) {
                c.pushes.toGroup(LINK_GROUP, room.sid, SERVER, LINK_BROADCAST, change);
            }
        }
    }

    /** A gift reached the anchor: its PK's new standing is pushed, while one runs. */
    static void giftReceived(StandInServer.Call c, long anchor) {
        World.Link link = c.world.link(anchor);
        if (link != null && pkRunning(c.world, link)) {
            pushPk(c, link);
        }
    }

    /** The link is a PK that is connected and not past its time. */
    private static boolean pkRunning(World w, World.Link link) {
        return link.pk && link.state == 1 && w.now() < link.started + PK_TIME;
    }

    /** A PK's standing: what each side received since the PK began. */
    static MessageNano getPkRankInfo(IgameLiveInterconnect.Extent q, StandInServer.Call c) {
        World.Link link = c.world.link(q.low);
        IgameLiveInterconnect.Option r = new IgameLiveInterconnect.Option();
        IgameLiveInterconnect.Grid grid = new IgameLiveInterconnect.Grid();
        if (link != null && link.state == 1) {
            long mine = c.world.received(q.low, 0, link.started);
            long other = c.world.received(link.fromUid == q.low ? link.toUid : link.fromUid, 0, link.started);
            grid.count = mine > other ? 1 : mine < other ? 2 : 0;
            grid.seed = mine - other;
        }
        r.detail = grid;
        return r;
    }

    // ---- viewers applying in the same room ----

    /** The viewers applying to link with the room's (value) anchor. */
    static MessageNano getSameChannelApplyConnectList(IgameLiveInterconnect.Token q, StandInServer.Call c) {
        World w = c.world;
        List<IgameLiveInterconnect.RoomInfo2> list = new ArrayList<>();
        for (long uid : applicants(w, ownerOf(w, q.value))) {
            list.add(roomInfo(w, uid));
        }
        IgameLiveInterconnect.Group2 r = new IgameLiveInterconnect.Group2();
        r.applyList = list.toArray(new IgameLiveInterconnect.RoomInfo2[0]);
        return r;
    }

    /** The caller applies (level 0) to link with the anchor (height), or withdraws (level 1); the anchor is told. */
    static MessageNano sameChannelApplyConnect(IgameLiveInterconnect.Window2 q, StandInServer.Call c) {
        World w = c.world;
        long anchor = ownerOf(w, q.height);
        IgameLiveInterconnect.Code r = new IgameLiveInterconnect.Code();
        if (q.level != 0) {
            dropApplicant(c, anchor, c.self());
            return r;
        }
        if (!switchOn(w, anchor, 2)) {
            r.kind = SWITCH_OFF;
            return r;
        }
        List<Long> list = applicants(w, anchor);
        if (!list.contains(c.self())) {
            list.add(c.self());
            store(w, anchor, list);
        }
        IgameLiveInterconnect.Entry update = new IgameLiveInterconnect.Entry();
        update.weight = list.size();
        c.pushes.toUser(anchor, SERVER, APPLY_UNICAST, update);
        r.level = list.indexOf(c.self()) + 1;
        return r;
    }

    /** The viewer is no longer among the anchor's applicants; the anchor is told the new count. */
    private static void dropApplicant(StandInServer.Call c, long anchor, long viewer) {
        List<Long> list = applicants(c.world, anchor);
        if (list.remove(Long.valueOf(viewer))) {
            store(c.world, anchor, list);
            IgameLiveInterconnect.Entry update = new IgameLiveInterconnect.Entry();
            update.weight = list.size();
            c.pushes.toUser(anchor, SERVER, APPLY_UNICAST, update);
        }
    }

    /** The applicant (begin) is still waiting for the anchor (end). */
    static MessageNano sameChannelApplyConnectHeartbeat(IgameLiveInterconnect.Cursor2 q, StandInServer.Call c) {
        IgameLiveInterconnect.Hint r = new IgameLiveInterconnect.Hint();
        r.level = applicants(c.world, ownerOf(c.world, q.end)).contains(c.self()) ? 0 : NO_LINK;
        return r;
    }

    // ---- helpers ----

    /** An id that is either a room (sid) or an anchor (uid): the anchor. */
    static long ownerOf(World w, long id) {
        World.Room room = w.room(id);
        return room != null ? room.owner : id;
    }

    static List<Long> applicants(World w, long anchor) {
        List<Long> list = new ArrayList<>();
        String value = w.user(anchor).props.get("applicants");
        if (value != null && !value.isEmpty()) {
            for (String s : value.split(",")) {
                list.add(Long.parseLong(s));
            }
        }
        return list;
    }

    private static void store(World w, long anchor, List<Long> list) {
        StringBuilder sb = new StringBuilder();
        for (long uid : list) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(uid);
        }
        w.user(anchor).props.put("applicants", sb.toString());
    }

    static IgameLiveInterconnect.RoomInfo2 roomInfo(World w, long uid) {
        World.User u = w.user(uid);
        World.Room room = w.roomOf(uid);
        IgameLiveInterconnect.RoomInfo2 info = new IgameLiveInterconnect.RoomInfo2();
        info.ownerId = u.uid;
        // The app reads a link side's room (sid) from createdAt and its anchor's name from notice.
        info.createdAt = room == null ? 0L : room.sid;
        info.notice = u.nick;
        info.displayId = room == null ? 0L : room.sid;
        info.nickname = u.nick;
        info.cover = u.avatar;
        info.title = room == null ? "" : room.title;
        info.status = room != null && room.live ? 1 : 0;
        // The business of the anchor's link: 1 a PK, for which the app shows the room's PK entry.
        World.Link link = w.link(uid);
        info.visibility = link != null && link.pk ? 1 : 0;
        return info;
    }
}
