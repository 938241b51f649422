// Stand-in for the smaller servers: activities (igameActivity), games (igameGames) and the presence
// heartbeat and pay level (igameCalculate).
package tv.athena.service.server;

import com.google.protobuf.nano.MessageNano;
import com.yy.igame.activity.pojo.proto.nano.IgameActivity;
import com.yy.igame.calculate.pojo.proto.nano.IgameCalculate;
import com.yy.igame.chargeactivity.pojo.proto.nano.IgameChargeActicity;
import com.yy.igame.games.pojo.proto.nano.IgameGames;
import com.yy.igame.luckygiftactivity.pojo.proto.nano.IgameLuckygiftActicity;

final class MiscHandlers {
    static final String ACTIVITY = "igameActivity";
    static final String GAMES = "igameGames";
    static final String CALCULATE = "igameCalculate";

    private MiscHandlers() {
    }

    static void register(StandInServer s) {
        s.on(ACTIVITY, "ifActivityWindowPresent", IgameActivity.c::new, MiscHandlers::ifActivityWindowPresent);
        s.on(ACTIVITY, "getChargeActivitySwitch", IgameChargeActicity.ChargeActivitySwitchReq::new, MiscHandlers::getChargeActivitySwitch);
        s.on(ACTIVITY, "getGiftBonusPoolAmount", IgameLuckygiftActicity.GetGiftBonusPoolAmountReq::new, MiscHandlers::getGiftBonusPoolAmount);
        s.on(GAMES, "getGames", IgameGames.h::new, MiscHandlers::getGames);
        s.on(GAMES, "ackUnicastReq", IgameGames.a::new, MiscHandlers::ackUnicast);
        s.on(CALCULATE, "heartbeat", IgameCalculate.HeartbeatReq::new, MiscHandlers::heartbeat);
        s.on(CALCULATE, "getPayGrowthLevelInfo", IgameCalculate.GetPayGrowthLevelInfoReq::new, MiscHandlers::getPayGrowthLevelInfo);
    }

    /** The activity entry of rooms: the page set in the settings ("activityUrl"), if any. */
    static MessageNano ifActivityWindowPresent(IgameActivity.c q, StandInServer.Call c) {
        IgameActivity.QueryActivityWindowResp r = new IgameActivity.QueryActivityWindowResp();
        String url = c.world.config.get("activityUrl");
        r.showUrl = url == null ? "" : url;
        r.activityInfos = "[]";
        r.entryType = !r.showUrl.isEmpty();
        return r;
    }

    /** No charge activity runs (billing is unpaid here). */
    static MessageNano getChargeActivitySwitch(IgameChargeActicity.ChargeActivitySwitchReq q, StandInServer.Call c) {
        return new IgameChargeActicity.ChargeActivitySwitchResp();
    }

    /** No lucky-gift pool is filled: nothing is bought here. */
    static MessageNano getGiftBonusPoolAmount(IgameLuckygiftActicity.GetGiftBonusPoolAmountReq q, StandInServer.Call c) {
        return new IgameLuckygiftActicity.GetGiftBonusPoolAmountResp();
    }

    /** The games that can be played in a room, each with its package (url) and version. */
    static MessageNano getGames(IgameGames.h q, StandInServer.Call c) throws StandInServer.Refused {
        ChannelHandlers.room(c, q.a);
        IgameGames.GameInfo[] games = new IgameGames.GameInfo[c.world.games.size()];
        for (int i = 0; i < games.length; i++) {
            World.Game g = c.world.games.get(i);
            IgameGames.GameInfo info = new IgameGames.GameInfo();
            info.id = g.id;
            info.name = g.name;
            info.url = g.url;
            info.entry = g.url;
            IgameGames.File file = new IgameGames.File();
            file.url = g.url;
            info.file = file;
            // The app reads the game's version from extra (GameInfoManager).
            info.extra = g.version;
            games[i] = info;
        }
        IgameGames.GetGamesRes r = new IgameGames.GetGamesRes();
        r.games = games;
        return r;
    }

    static MessageNano ackUnicast(IgameGames.a q, StandInServer.Call c) {
        return new IgameGames.b();
    }

    /** The viewer (sid2; businessUid is the room's anchor) is still in the room (sid1): kept in its audience. */
    static MessageNano heartbeat(IgameCalculate.HeartbeatReq q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = ChannelHandlers.room(c, q.sid1);
        long uid = c.uidOr(q.sid2);
        if (uid > 0 && !room.kicked.contains(uid)) {
            room.audience.add(uid);
            c.world.user(uid).props.put("seen." + room.sid, String.valueOf(c.world.now()));
        }
        return new IgameCalculate.HeartbeatResp();
    }

    static MessageNano getPayGrowthLevelInfo(IgameCalculate.GetPayGrowthLevelInfoReq q, StandInServer.Call c) {
        return new IgameCalculate.GetPayGrowthLevelInfoResp();
    }
}
