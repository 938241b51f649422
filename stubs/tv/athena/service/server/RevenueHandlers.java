// Stand-in for the revenue statistics server (igameRevenue): contribution ranks and live statistics
// computed from the gifts given, first-charge state, gift thanks pushed to the room.
package tv.athena.service.server;

import com.google.protobuf.nano.MessageNano;
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue;

import java.util.List;
import java.util.Map;

final class RevenueHandlers {
    static final String SERVER = "igameRevenue";
    /** The group type the thanks of a room go to. */
    static final long THANKS_GROUP = 2147483675L;
    static final long DAY = 24L * 3600_000L;

    private RevenueHandlers() {
    }

    static void register(StandInServer s) {
        s.on(SERVER, "getLiveContributionRank", IgameRevenue.LiveContributionRankReq::new, RevenueHandlers::getLiveContributionRank);
        s.on(SERVER, "getVoiceRoomContributionRank", IgameRevenue.VoiceRoomContributionRankReq::new, RevenueHandlers::getVoiceRoomContributionRank);
        s.on(SERVER, "getLiveStatistics", IgameRevenue.LiveStatisticsReq::new, RevenueHandlers::getLiveStatistics);
        s.on(SERVER, "isFirstCharge", IgameRevenue.IsFirstChargeReq::new, RevenueHandlers::isFirstCharge);
        s.on(SERVER, "feedbackGiftGivingUserInfo", IgameRevenue.FeedbackGiftGivingUserInfoReq::new, RevenueHandlers::feedbackGiftGivingUserInfo);
        s.on(SERVER, "thanksUserGiftGiving", IgameRevenue.ThanksUserGiftGivingReq::new, RevenueHandlers::thanksUserGiftGiving);
    }

    /**
     * Givers to the anchor (uid) in its room (anchorUid is the room): type 1 today, else this week;
     * with the caller's own entry when the caller gave in that period.
     */
    static MessageNano getLiveContributionRank(IgameRevenue.LiveContributionRankReq q, StandInServer.Call c) {
        long since = since(c.world, q.type == 1 ? 1 : 7);
        List<Map.Entry<Long, Long>> totals = c.world.totals(true, q.uid, 0, since);
        IgameRevenue.LiveContributionRank r = new IgameRevenue.LiveContributionRank();
        r.rankList = items(c.world, totals, q.pageNo, q.pageSize);
        long self = c.self();
        for (int i = 0; i < totals.size(); i++) {
            if (self != 0 && totals.get(i).getKey() == self) {
                r.myRankItem = items(c.world, totals, i, 1)[0];
            }
        }
        return r;
    }

    /**
     * Givers in the voice room (uid is the room): type 2 today, else this week; with the caller's
     * own entry when the caller gave in that period.
     */
    static MessageNano getVoiceRoomContributionRank(IgameRevenue.VoiceRoomContributionRankReq q, StandInServer.Call c) {
        long since = since(c.world, q.type == 2 ? 1 : 7);
        List<Map.Entry<Long, Long>> totals = c.world.totals(true, 0, q.uid, since);
        IgameRevenue.VoiceContributionRank r = new IgameRevenue.VoiceContributionRank();
        r.rankList = items(c.world, totals, q.pageNo, q.pageSize);
        long self = c.self();
        for (int i = 0; i < totals.size(); i++) {
            if (self != 0 && totals.get(i).getKey() == self) {
                r.myRankItem = items(c.world, totals, i, 1)[0];
            }
        }
        return r;
    }

    private static long since(World w, int days) {
        return w.now() - days * DAY;
    }

    /** Entries from offset, size at most (0: all). */
    static IgameRevenue.RankItem[] items(World w, List<Map.Entry<Long, Long>> totals, int offset, int size) {
        List<Map.Entry<Long, Long>> page = World.slice(totals, offset, size);
        IgameRevenue.RankItem[] items = new IgameRevenue.RankItem[page.size()];
        for (int i = 0; i < items.length; i++) {
            World.User u = w.user(page.get(i).getKey());
            IgameRevenue.RankUser user = new IgameRevenue.RankUser();
            user.uid = u.uid;
            user.nickName = u.nick;
            user.avatarUrl = u.avatar;
            IgameRevenue.RankItem item = new IgameRevenue.RankItem();
            item.user = user;
            item.contribution = (int) Math.min(Integer.MAX_VALUE, page.get(i).getValue());
            item.rank = Math.max(0, offset) + i + 1;
            items[i] = item;
        }
        return items;
    }

    /** The caller's current (or last) live: watchers, gifts received, new followers, duration in seconds. */
    static MessageNano getLiveStatistics(IgameRevenue.LiveStatisticsReq q, StandInServer.Call c) throws StandInServer.Refused {
        long uid = c.self();
        World.Room room = c.world.roomOf(uid);
        if (room == null) {
            throw new StandInServer.Refused("no room");
        }
        long start = room.liveStart;
        IgameRevenue.LiveStatistics st = new IgameRevenue.LiveStatistics();
        st.userId = uid;
        st.watcherNum = room.audience.size();
        st.goldCoin = c.world.received(uid, room.sid, start);
        st.newFollowerNum = c.world.newFans(uid, start);
        st.timestamp = start;
        st.duration = start == 0 ? 0 : ((room.live ? c.world.now() : Math.max(start, room.liveHeartbeat)) - start) / 1000L;
        IgameRevenue.LiveStatisticsResp r = new IgameRevenue.LiveStatisticsResp();
        r.statistics = st;
        return r;
    }

    /** True until the user has charged once (billing is unpaid here, so nobody has). */
    static MessageNano isFirstCharge(IgameRevenue.IsFirstChargeReq q, StandInServer.Call c) {
        IgameRevenue.IsFirstChargeResp r = new IgameRevenue.IsFirstChargeResp();
        r.isFirstCharge = !c.world.user(c.uidOr(q.uid)).props.containsKey("charged");
        return r;
    }

    /** The gift (by its transaction id) must exist. */
    static MessageNano feedbackGiftGivingUserInfo(IgameRevenue.FeedbackGiftGivingUserInfoReq q, StandInServer.Call c) throws StandInServer.Refused {
        if (c.world.giving(q.txId) == null) {
            throw new StandInServer.Refused("no gift " + q.txId);
        }
        return new IgameRevenue.FeedbackGiftGivingUserInfoResp();
    }

    /** The anchor thanks a giver in room uid: pushed to the room's thanks group. */
    static MessageNano thanksUserGiftGiving(IgameRevenue.ThanksUserGiftGivingReq q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = ChannelHandlers.room(c, q.uid);
        World.User owner = c.world.user(room.owner);
        IgameRevenue.ThanksUser user = new IgameRevenue.ThanksUser();
        user.nickname = owner.nick;
        user.avatarUrl = owner.avatar;
        IgameRevenue.ThanksBroadcast thanks = new IgameRevenue.ThanksBroadcast();
        thanks.user = user;
        c.pushes.toGroup(THANKS_GROUP, room.sid, SERVER, "thanksUserGiftGivingBroadcast", thanks);
        return new IgameRevenue.ThanksUserGiftGivingResp();
    }
}
