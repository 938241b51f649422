// Stand-in for the search server (igameSearch): searches match users by name (or id) in the server's
// state; hot words come from the seed.
package tv.athena.service.server;

import com.google.protobuf.nano.MessageNano;
import com.yy.igame.search.pojo.proto.nano.IgameSearch;

import java.util.ArrayList;
import java.util.List;

final class SearchHandlers {
    static final String SERVER = "igameSearch";

    private SearchHandlers() {
    }

    static void register(StandInServer s) {
        s.on(SERVER, "getHotSearchInfo", IgameSearch.HotSearchInfoReq::new, SearchHandlers::getHotSearchInfo);
        s.on(SERVER, "search", IgameSearch.SearchReq::new, SearchHandlers::search);
    }

    static MessageNano getHotSearchInfo(IgameSearch.HotSearchInfoReq q, StandInServer.Call c) {
        List<IgameSearch.HotWord> words = new ArrayList<>();
        for (String word : c.world.hotWords) {
            IgameSearch.HotWord w = new IgameSearch.HotWord();
            w.word = word;
            words.add(w);
        }
        IgameSearch.HotSearchInfoResp r = new IgameSearch.HotSearchInfoResp();
        r.hotWords = words.toArray(new IgameSearch.HotWord[0]);
        return r;
    }

    /** The users whose names match, from start, size at most. */
    static MessageNano search(IgameSearch.SearchReq q, StandInServer.Call c) {
        IgameSearch.SearchResp r = new IgameSearch.SearchResp();
        r.items = items(c.world, World.slice(c.world.findUsers(q.keyword), q.start, q.size));
        return r;
    }

    /**
     * A user as a search row: iconUrl avatar, keyword nick, timestamp/duration uid, pageSize fans,
     * status 1 when live, total the room's sid, flags its live type.
     */
    static IgameSearch.SearchItem[] items(World w, List<World.User> users) {
        IgameSearch.SearchItem[] items = new IgameSearch.SearchItem[users.size()];
        for (int i = 0; i < items.length; i++) {
            World.User u = users.get(i);
            World.Room room = w.roomOf(u.uid);
            IgameSearch.SearchItem item = new IgameSearch.SearchItem();
            item.iconUrl = u.avatar;
            item.keyword = u.nick;
            item.subtitle = u.sign;
            item.timestamp = u.uid;
            item.duration = u.uid;
            item.pageSize = w.fans(u.uid);
            item.status = room != null && room.live ? 1 : 0;
            item.total = room == null ? 0L : room.sid;
            item.flags = room == null ? 0 : room.liveType;
            items[i] = item;
        }
        return items;
    }
}
