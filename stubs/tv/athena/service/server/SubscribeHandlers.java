// Stand-in for the follow server (igameSubscribe): follows are kept per user and every query is
// computed from them and the rooms.
package tv.athena.service.server;

import com.google.protobuf.nano.MessageNano;
import com.yy.igame.subscribe.pojo.proto.nano.Subscribe;

import java.util.ArrayList;
import java.util.List;

final class SubscribeHandlers {
    static final String SERVER = "igameSubscribe";

    private SubscribeHandlers() {
    }

    static void register(StandInServer s) {
        s.on(SERVER, "queryFollowFlag", Subscribe.QueryFollowFlagReq::new, SubscribeHandlers::queryFollowFlag);
        s.on(SERVER, "userOpeFollow", Subscribe.UserOpeFollowReq::new, SubscribeHandlers::userOpeFollow);
        s.on(SERVER, "queryFollows", Subscribe.QueryFollowsReq::new, SubscribeHandlers::queryFollows);
        s.on(SERVER, "queryFollowRooms", Subscribe.QueryFollowRoomsReq::new, SubscribeHandlers::queryFollowRooms);
        s.on(SERVER, "queryRecommend", Subscribe.QueryRecommendReq::new, SubscribeHandlers::queryRecommend);
        s.on(SERVER, "queryRecommendRooms", Subscribe.QueryRecommendRoomsReq::new, SubscribeHandlers::queryRecommendRooms);
    }

    /**
     * code and result 0 (answered), flag and followFlag 1 when the user follows the target; read as
     * the app's FollowFlagResp, tag 2 (flag) is its result.
     */
    static MessageNano queryFollowFlag(Subscribe.QueryFollowFlagReq q, StandInServer.Call c) {
        Subscribe.QueryFollowFlagResp r = new Subscribe.QueryFollowFlagResp();
        r.flag = c.world.isFollowing(c.uidOr(q.uid), q.targetUid) ? 1 : 0;
        r.followFlag = r.flag;
        return r;
    }

    /** opType 1 follows, 2 unfollows; the anchor hears of a new fan in the message centre. */
    static MessageNano userOpeFollow(Subscribe.UserOpeFollowReq q, StandInServer.Call c) throws StandInServer.Refused {
        long uid = c.uidOr(q.uid);
        if (uid <= 0 || q.targetUid <= 0 || q.targetUid == uid || (q.opType != 1 && q.opType != 2)) {
            throw new StandInServer.Refused("bad follow request");
        }
        boolean changed = c.world.follow(uid, q.targetUid, q.opType == 1);
        if (changed && q.opType == 1) {
            c.world.postMessage(q.targetUid, 2, "New fan", c.world.user(uid).nick + " follows you");
        }
        return new Subscribe.UserOpeFollowResp();
    }

    /** Followed anchors of shows and games: live ones (c), the others (d); recommendations (e_3). */
    static MessageNano queryFollows(Subscribe.QueryFollowsReq q, StandInServer.Call c) {
        World w = c.world;
        long uid = c.uidOr(q.uid);
        List<Subscribe.AnchorBrief> live = new ArrayList<>();
        List<Subscribe.u> off = new ArrayList<>();
        for (long anchor : w.follows(uid)) {
            World.Room room = w.roomOf(anchor);
            if (room != null && room.liveType == World.LIVE_VOICE) {
                continue;
            }
            if (room != null && room.live) {
                live.add(brief(w, room));
            } else {
                off.add(offline(w, anchor, room));
            }
        }
        List<Subscribe.AnchorBrief> recommend = new ArrayList<>();
        for (World.Room room : w.recommend(uid, 1, 6)) {
            if (room.liveType != World.LIVE_VOICE) {
                recommend.add(brief(w, room));
            }
        }
        Subscribe.m r = new Subscribe.m();
        r.a = 0;
        r.c = live.toArray(new Subscribe.AnchorBrief[0]);
        r.d = off.toArray(new Subscribe.u[0]);
        r.e_3 = recommend.toArray(new Subscribe.AnchorBrief[0]);
        return r;
    }

    /** Followed voice rooms: live ones (c), the others (d); recommended voice rooms (e). */
    static MessageNano queryFollowRooms(Subscribe.QueryFollowRoomsReq q, StandInServer.Call c) {
        World w = c.world;
        long uid = c.uidOr(q.uid);
        List<Subscribe.AnchorBrief> live = new ArrayList<>();
        List<Subscribe.AnchorBrief> off = new ArrayList<>();
        for (long anchor : w.follows(uid)) {
            World.Room room = w.roomOf(anchor);
            if (room == null || room.liveType != World.LIVE_VOICE) {
                continue;
            }
            (room.live ? live : off).add(brief(w, room));
        }
        List<Subscribe.AnchorBrief> recommend = new ArrayList<>();
        for (World.Room room : w.recommend(uid, 1, 6)) {
            if (room.liveType == World.LIVE_VOICE) {
                recommend.add(brief(w, room));
            }
        }
        Subscribe.k r = new Subscribe.k();
        r.a = 0;
        r.c = live.toArray(new Subscribe.AnchorBrief[0]);
        r.d = off.toArray(new Subscribe.AnchorBrief[0]);
        r.e = recommend.toArray(new Subscribe.AnchorBrief[0]);
        return r;
    }

    /** Live shows the user does not follow yet, a page at a time. */
    static MessageNano queryRecommend(Subscribe.QueryRecommendReq q, StandInServer.Call c) {
        World w = c.world;
        List<World.Room> rooms = new ArrayList<>();
        for (World.Room room : w.recommend(c.uidOr(q.uid), 1, 0)) {
            if (room.liveType != World.LIVE_VOICE) {
                rooms.add(room);
            }
        }
        List<Subscribe.LiveAnchor> list = new ArrayList<>();
        for (World.Room room : World.page(rooms, q.pageNo, q.pageSize)) {
            Subscribe.LiveAnchor a = new Subscribe.LiveAnchor();
            World.User owner = w.user(room.owner);
            a.uid = owner.uid;
            a.sid = room.sid;
            a.nickName = owner.nick;
            a.title = room.title;
            a.coverUrl = room.cover;
            a.watcherCount = room.audience.size();
            a.categoryName = w.categoryName(room.category);
            a.liveType = Views.roomType(room.liveType);
            list.add(a);
        }
        Subscribe.o r = new Subscribe.o();
        r.a = 0;
        r.c = list.toArray(new Subscribe.LiveAnchor[0]);
        return r;
    }

    /** Live voice rooms the user does not follow yet, a page at a time. */
    static MessageNano queryRecommendRooms(Subscribe.QueryRecommendRoomsReq q, StandInServer.Call c) {
        World w = c.world;
        List<World.Room> rooms = new ArrayList<>();
        for (World.Room room : w.recommend(c.uidOr(q.uid), 1, 0)) {
            if (room.liveType == World.LIVE_VOICE) {
                rooms.add(room);
            }
        }
        List<Subscribe.AnchorBrief> list = new ArrayList<>();
        for (World.Room room : World.page(rooms, q.pageNo, q.pageSize)) {
            list.add(brief(w, room));
        }
        Subscribe.q r = new Subscribe.q();
        r.a = 0;
        r.c = list.toArray(new Subscribe.AnchorBrief[0]);
        return r;
    }

    static Subscribe.AnchorBrief brief(World w, World.Room room) {
        World.User owner = w.user(room.owner);
        Subscribe.AnchorBrief b = new Subscribe.AnchorBrief();
        b.uid = owner.uid;
        b.a = owner.uid;
        b.sid = room.sid;
        b.nickName = owner.nick;
        b.avatarUrl = owner.avatar;
        b.title = room.title;
        b.coverUrl = room.cover;
        b.watcherCount = room.audience.size();
        b.liveType = Views.roomType(room.liveType);
        return b;
    }

    /** A followed anchor not live now: a uid, b nick, c avatar, d the room's sid, e its room kind (Views.roomType). */
    static Subscribe.u offline(World w, long anchor, World.Room room) {
        World.User owner = w.user(anchor);
        Subscribe.u u = new Subscribe.u();
        u.a = owner.uid;
        u.b = owner.nick;
        u.c = owner.avatar;
        u.d = room == null ? 0L : room.sid;
        u.e = room == null ? 0 : Views.roomType(room.liveType);
        return u;
    }
}
