// Stand-in for the rank server (igameRank): whether a user gave gifts lately, from the gifts given.
package tv.athena.service.server;

import com.google.protobuf.nano.MessageNano;
import com.yy.igame.rank.pojo.proto.nano.IgameRank;

final class RankHandlers {
    private RankHandlers() {
    }

    static void register(StandInServer s) {
        s.on("igameRank", "queryRecentDaysSendGolds", IgameRank.RecentDaysSendGoldsReq::new, RankHandlers::queryRecentDaysSendGolds);
    }

    /** Whether the user gave gifts in the last seven days. */
    static MessageNano queryRecentDaysSendGolds(IgameRank.RecentDaysSendGoldsReq q, StandInServer.Call c) {
        IgameRank.RecentDaysSendGoldsResp r = new IgameRank.RecentDaysSendGoldsResp();
        r.achieveGoldFlag = c.world.given(c.uidOr(q.uid), 7) > 0;
        return r;
    }

}
