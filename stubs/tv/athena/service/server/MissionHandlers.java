// Stand-in for the mission server (igameMission): share reports, the emoji sticker award, the
// stay-active award and the "close ship" (what a viewer gave an anchor), all kept in the state.
package tv.athena.service.server;

import com.google.protobuf.nano.MessageNano;
import com.yy.igame.mission.pojo.proto.nano.IgameMission;

final class MissionHandlers {
    static final String SERVER = "igameMission";
    /** How long a viewer stays in a room before the stay-active award can be taken (ms). */
    static final long ACTIVE_AFTER = 5 * 60_000L;

    private MissionHandlers() {
    }

    static void register(StandInServer s) {
        s.on(SERVER, "auditionShareReport", IgameMission.b::new, MissionHandlers::auditionShareReport);
        s.on(SERVER, "awardEmojiAuth", IgameMission.AwardEmojiAuthReq::new, MissionHandlers::awardEmojiAuth);
        s.on(SERVER, "getUserRetainActiveInfo", IgameMission.o::new, MissionHandlers::getUserRetainActiveInfo);
        s.on(SERVER, "awardRetaonActive", IgameMission.g::new, MissionHandlers::awardRetaonActive);
        s.on(SERVER, "getAnchorCloseShip", IgameMission.i::new, MissionHandlers::getAnchorCloseShip);
        s.on(SERVER, "getAudienceCloseShip", IgameMission.k::new, MissionHandlers::getAudienceCloseShip);
    }

    /** A share of room a by user b is counted for the room's owner c. */
    static MessageNano auditionShareReport(IgameMission.b q, StandInServer.Call c) {
        World.User owner = c.world.user(q.c);
        String key = "shares." + q.a;
        owner.props.put(key, String.valueOf(parse(owner.props.get(key)) + 1));
        return new IgameMission.c();
    }

    /** The emoji stickers are given once; a second request is refused with code 1. */
    static MessageNano awardEmojiAuth(IgameMission.AwardEmojiAuthReq q, StandInServer.Call c) {
        World.User u = c.world.user(c.uidOr(q.uid));
        IgameMission.AwardEmojiAuthResp r = new IgameMission.AwardEmojiAuthResp();
        if (u.props.containsKey("emojiAuth")) {
            r.code = 1;
        } else {
            u.props.put("emojiAuth", String.valueOf(c.world.now()));
        }
        return r;
    }

    /** While the user is in room b: whether the stay-active award can be taken now, or in how long. */
    static MessageNano getUserRetainActiveInfo(IgameMission.o q, StandInServer.Call c) {
        IgameMission.p r = new IgameMission.p();
        World.Room room = c.world.room(q.b);
        long uid = c.uidOr(q.a);
        if (room == null || !room.audience.contains(uid)) {
            r.a = 1;
            return r;
        }
        World.User u = c.world.user(uid);
        u.props.putIfAbsent("activeSince." + q.b, String.valueOf(c.world.now()));
        long stayed = c.world.now() - parse(u.props.get("activeSince." + q.b));
        boolean awarded = u.props.containsKey("activeAwarded." + q.b);
        IgameMission.FreeGiftInfo info = new IgameMission.FreeGiftInfo();
        info.activeId = (int) q.b;
        info.allReceived = awarded;
        info.canReceive = !awarded && stayed >= ACTIVE_AFTER;
        info.leftSeconds = awarded ? 0 : (int) Math.max(0L, (ACTIVE_AFTER - stayed) / 1000L);
        r.c = info;
        return r;
    }

    /**
     * Takes the stay-active award of the room that the info's activeId (c) names (one of the first
     * gift on the list, put in the user's bag): once per room, after staying long enough.
     */
    static MessageNano awardRetaonActive(IgameMission.g q, StandInServer.Call c) throws Exception {
        World.User u = c.world.user(c.uidOr(q.a));
        IgameMission.GetFreeGiftResp r = new IgameMission.GetFreeGiftResp();
        String since = u.props.get("activeSince." + q.c);
        String awarded = "activeAwarded." + q.c;
        if (since == null || u.props.containsKey(awarded)) {
            r.a = 1;
        } else if (c.world.now() - parse(since) < ACTIVE_AFTER) {
            r.a = 2;
        } else {
            u.props.put(awarded, String.valueOf(q.b));
            World.Gift gift = c.world.gifts.values().iterator().next();
            RevenueServer.award(c, u.uid, gift, 1);
            IgameMission.FreeGiftInfo info = new IgameMission.FreeGiftInfo();
            info.allReceived = true;
            r.freeGiftInfo = info;
            r.gift = new IgameMission.Gift();
            r.gift.iconUrl = gift.icon;
            r.gift.count = 1;
        }
        return r;
    }

    /** The anchor of room a: what the audience gave (none yet: code 1). */
    static MessageNano getAnchorCloseShip(IgameMission.i q, StandInServer.Call c) {
        IgameMission.j r = new IgameMission.j();
        World.Room room = c.world.room(q.a);
        if (room == null || c.world.received(room.owner, room.sid, 0) == 0) {
            r.a = 1;
            return r;
        }
        r.c = new IgameMission.r();
        return r;
    }

    /** Whether viewer a gave anything in room b (code 0) or not (code 1). */
    static MessageNano getAudienceCloseShip(IgameMission.k q, StandInServer.Call c) {
        IgameMission.l r = new IgameMission.l();
        World.Room room = c.world.room(q.b);
        long given = 0;
        if (room != null) {
            for (World.Giving g : c.world.givings) {
                if (g.from == q.a && g.to == room.owner) {
                    given += g.amount;
                }
            }
        }
        r.a = given > 0 ? 0 : 1;
        return r;
    }

    private static long parse(String s) {
        try {
            return s == null ? 0L : Long.parseLong(s);
        } catch (NumberFormatException ex) {
            return 0L;
        }
    }
}
