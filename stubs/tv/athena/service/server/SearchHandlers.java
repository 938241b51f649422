// Stand-in for the search server (igameSearch): searches match users and voice rooms by name (or id) in the
// server's state; hot words come from the seed.
package tv.athena.service.server;

import com.google.protobuf.nano.MessageNano;
import com.yy.igame.search.pojo.proto.nano.IgameSearch;

import java.util.ArrayList;
import java.util.List;

final class SearchHandlers {
    static final String SERVER = "igameSearch";
    /** Users shown in the search-all page before "more". */
    static final int USERS_ON_FIRST_PAGE = 3;
    /** A hot word's type when a tap searches the word itself (other types open the word's uri). */
    static final int HOT_WORD_SEARCH = 4;

    private SearchHandlers() {
    }

    static void register(StandInServer s) {
        s.on(SERVER, "getHotSearchInfo", IgameSearch.HotSearchInfoReq::new, SearchHandlers::getHotSearchInfo);
        s.on(SERVER, "searchAll", IgameSearch.SearchAllReq::new, SearchHandlers::searchAll);
        s.on(SERVER, "search", IgameSearch.SearchReq::new, SearchHandlers::search);
    }

    static MessageNano getHotSearchInfo(IgameSearch.HotSearchInfoReq q, StandInServer.Call c) {
        List<IgameSearch.HotWord> words = new ArrayList<>();
        for (String word : c.world.hotWords) {
            IgameSearch.HotWord w = new IgameSearch.HotWord();
            w.word = word;
            w.type = HOT_WORD_SEARCH;
            words.add(w);
        }
        IgameSearch.HotSearchInfoResp r = new IgameSearch.HotSearchInfoResp();
        r.hotWords = words.toArray(new IgameSearch.HotWord[0]);
        return r;
    }

    /** The users (first few, with "more") and the voice rooms (the app opens them as voice rooms) whose names match the keyword. */
    static MessageNano searchAll(IgameSearch.SearchAllReq q, StandInServer.Call c) {
        World w = c.world;
        List<World.User> users = w.findUsers(q.keyword);
        IgameSearch.GameSearchResult userResult = new IgameSearch.GameSearchResult();
        userResult.items = items(w, World.slice(users, 0, USERS_ON_FIRST_PAGE));
        userResult.hasMore = users.size() > USERS_ON_FIRST_PAGE;
        List<IgameSearch.SearchAnchor> rooms = new ArrayList<>();
        for (World.Room room : w.findRooms(q.keyword)) {
            if (room.liveType != World.LIVE_VOICE) {
                continue;
            }
            World.User owner = w.user(room.owner);
            IgameSearch.SearchAnchor info = new IgameSearch.SearchAnchor();
            info.uid = owner.uid;
            info.sid = room.sid;
            info.nickName = owner.nick;
            info.avatarUrl = owner.avatar;
            info.title = room.title;
            info.coverUrl = room.cover;
            info.liveType = Views.roomType(room.liveType);
            rooms.add(info);
        }
        IgameSearch.RoomResult roomResult = new IgameSearch.RoomResult();
        roomResult.rooms = rooms.toArray(new IgameSearch.SearchAnchor[0]);
        IgameSearch.SearchAllResp r = new IgameSearch.SearchAllResp();
        r.gameResult = userResult;
        r.roomResult = roomResult;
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
     * status 1 when live, total the room's sid, flags its room kind (Views.roomType).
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
            item.flags = room == null ? 0 : Views.roomType(room.liveType);
            items[i] = item;
        }
        return items;
    }
}
