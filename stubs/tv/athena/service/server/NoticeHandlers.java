// Stand-in for the notice server (igameNotice): likes ("lights") in a room, pushed to the room's
// group; the order of full-screen broadcasts; feedback logs kept per user.
package tv.athena.service.server;

import com.google.protobuf.nano.MessageNano;
import com.yy.igame.notice.pojo.proto.nano.IgameNotice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class NoticeHandlers {
    static final String SERVER = "igameNotice";
    /** The group type that the likes' readers join for the room (EnvServiceSetting.getSecondaryMsgGroupType, release). */
    static final long LIKE_GROUP = 2147483669L;

    private NoticeHandlers() {
    }

    static void register(StandInServer s) {
        s.on(SERVER, "clickLight", IgameNotice.ClickLightReq::new, NoticeHandlers::clickLight);
        s.on(SERVER, "broadcastPriority", IgameNotice.BroadcastPriorityReq::new, NoticeHandlers::broadcastPriority);
        s.on(SERVER, "feedLogReport", IgameNotice.FeedLogReportReq::new, NoticeHandlers::feedLogReport);
        s.on(SERVER, "feedLogConfirm", IgameNotice.FeedLogConfirmReq::new, NoticeHandlers::feedLogConfirm);
    }

    /** Likes given in a room: counted for the room and pushed to its group. */
    static MessageNano clickLight(IgameNotice.ClickLightReq q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = ChannelHandlers.room(c, q.sid);
        long uid = c.uidOr(q.uid);
        if (q.count <= 0 || !room.audience.contains(uid) && room.owner != uid) {
            throw new StandInServer.Refused("not in the room");
        }
        World.User owner = c.world.user(room.owner);
        String key = "likes." + room.sid;
        long total = parse(owner.props.get(key)) + q.count;
        owner.props.put(key, String.valueOf(total));
        IgameNotice.ClickLightInfo info = new IgameNotice.ClickLightInfo();
        info.uid = uid;
        info.count = q.count;
        info.nickName = q.nickName == null || q.nickName.isEmpty() ? c.world.user(uid).nick : q.nickName;
        IgameNotice.ClickLightNotice notice = new IgameNotice.ClickLightNotice();
        notice.infos = new IgameNotice.ClickLightInfo[]{info};
        c.pushes.toGroup(LIKE_GROUP, room.sid, SERVER, "clickLightNotice", notice);
        IgameNotice.LikePropNotice like = new IgameNotice.LikePropNotice();
        like.uid = uid;
        c.pushes.toGroup(LIKE_GROUP, room.sid, SERVER, "likePropNotice", like);
        return new IgameNotice.ClickLightResp();
    }

    /** The display order of the broadcast types (from the settings: "broadcastPriority.<type>"). */
    static MessageNano broadcastPriority(IgameNotice.BroadcastPriorityReq q, StandInServer.Call c) {
        List<IgameNotice.BroadcastPriority> list = new ArrayList<>();
        for (Map.Entry<String, String> e : c.world.config.entrySet()) {
            if (e.getKey().startsWith("broadcastPriority.")) {
                IgameNotice.BroadcastPriority p = new IgameNotice.BroadcastPriority();
                p.type = (int) parse(e.getKey().substring("broadcastPriority.".length()));
                p.priority = (int) parse(e.getValue());
                list.add(p);
            }
        }
        IgameNotice.BroadcastPriorityRes r = new IgameNotice.BroadcastPriorityRes();
        r.priorities = list.toArray(new IgameNotice.BroadcastPriority[0]);
        return r;
    }

    /** A feedback report is kept; the upload of its logs is then confirmed (feedLogConfirm). */
    static MessageNano feedLogReport(IgameNotice.FeedLogReportReq q, StandInServer.Call c) throws StandInServer.Refused {
        long uid = c.uidOr(q.uid);
        if (uid <= 0) {
            throw new StandInServer.Refused("no user");
        }
        c.world.postMessage(uid, 1, "Feedback received", q.content == null ? "" : q.content);
        c.world.user(uid).props.put("feedLog", "reported");
        return new IgameNotice.FeedLogReportResp();
    }

    /** The log upload's status is kept and answered back. */
    static MessageNano feedLogConfirm(IgameNotice.FeedLogConfirmReq q, StandInServer.Call c) {
        World.User u = c.world.user(c.uidOr(q.uid));
        u.props.put("feedLog", "status" + q.status);
        IgameNotice.FeedLogConfirmResp r = new IgameNotice.FeedLogConfirmResp();
        r.status = q.status;
        return r;
    }

    private static long parse(String s) {
        try {
            return s == null ? 0L : Long.parseLong(s.trim());
        } catch (NumberFormatException ex) {
            return 0L;
        }
    }
}
