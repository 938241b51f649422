// Stand-in for the app's servers: the JSON views some replies carry as text (the home and discover
// pages), built from the server's state with the field names the app's beans read.
package tv.athena.service.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class Views {
    private Views() {
    }

    /** A live room as the app's LiveInfo bean: user, channelInfo, category, isLive. */
    static JsonObject liveInfo(World w, World.Room room) {
        World.User owner = w.user(room.owner);
        JsonObject user = new JsonObject();
        user.addProperty("uid", owner.uid);
        user.addProperty("nickName", owner.nick);
        user.addProperty("avatarUrl", owner.avatar);
        user.addProperty("sign", owner.sign);
        user.addProperty("followCount", w.follows(owner.uid).size());
        user.addProperty("fansCount", w.fans(owner.uid));
        JsonObject channel = new JsonObject();
        channel.addProperty("sid", room.sid);
        channel.addProperty("title", room.title);
        channel.addProperty("coverUrl", room.cover);
        channel.addProperty("watcherCount", room.audience.size());
        channel.addProperty("liveStartTime", room.liveStart);
        channel.addProperty("liveStatus", room.live ? 1 : 0);
        channel.addProperty("isPrivate", !room.password.isEmpty());
        JsonObject info = new JsonObject();
        info.add("user", user);
        info.add("channelInfo", channel);
        info.add("category", category(w, room.category, room.liveType));
        info.addProperty("isLive", room.live);
        return info;
    }

    static JsonObject category(World w, int id, int liveType) {
        World.Category c = w.categories.get(id);
        JsonObject category = new JsonObject();
        category.addProperty("id", id);
        category.addProperty("name", c == null ? "" : c.name);
        category.addProperty("imageUrl", c == null ? "" : c.icon);
        category.addProperty("liveType", roomType(liveType));
        return category;
    }

    /** A room's kind as the app's room lists carry it (its liveType): 2 a voice room, 1 a live room. */
    static int roomType(int liveType) {
        return liveType == World.LIVE_VOICE ? 2 : 1;
    }

    static JsonArray liveInfos(World w, List<World.Room> rooms) {
        JsonArray list = new JsonArray();
        for (World.Room room : rooms) {
            list.add(liveInfo(w, room));
        }
        return list;
    }

    /** The banners as the app's BannerInfo beans. */
    static JsonArray banners(World w) {
        JsonArray list = new JsonArray();
        int sort = 0;
        for (World.Banner b : w.banners) {
            JsonObject banner = new JsonObject();
            banner.addProperty("id", b.id);
            banner.addProperty("sort", sort++);
            banner.addProperty("imageUrl", b.image);
            banner.addProperty("redirectUrl", b.link);
            banner.addProperty("desc", b.title);
            banner.addProperty("type", "H5");
            list.add(banner);
        }
        return list;
    }

    /** A voice room as the app's VoiceRoomInfo bean, with its seats. */
    static JsonObject voiceRoom(World w, World.Room room) {
        World.User owner = w.user(room.owner);
        JsonObject channel = new JsonObject();
        channel.addProperty("sid", room.sid);
        channel.addProperty("title", room.title);
        channel.addProperty("watcherCount", room.audience.size());
        channel.addProperty("uploadCoverUrl", room.cover);
        channel.addProperty("notice", room.notice);
        channel.addProperty("isPrivate", !room.password.isEmpty());
        JsonArray mics = new JsonArray();
        for (World.Seat seat : room.seats) {
            JsonObject mic = new JsonObject();
            mic.addProperty("micNum", seat.index);
            mic.addProperty("micUseStatus", seat.uid != 0 ? 1 : 0);
            mic.addProperty("micLiveStatus", seat.locked ? 1 : 0);
            if (seat.uid != 0) {
                mic.add("userView", userView(w, seat.uid));
            }
            mics.add(mic);
        }
        JsonObject info = new JsonObject();
        info.add("voiceRoomChannelInfoView", channel);
        info.addProperty("currentVoiceSessionStartTimestamp", room.liveStart);
        info.add("category", category(w, room.category, room.liveType));
        info.add("voiceRoomMicInfoViews", mics);
        info.add("user", userView(w, owner.uid));
        return info;
    }

    static JsonObject userView(World w, long uid) {
        World.User u = w.user(uid);
        JsonObject user = new JsonObject();
        user.addProperty("uid", u.uid);
        user.addProperty("nickName", u.nick);
        user.addProperty("sign", u.sign);
        user.addProperty("avatarUrl", u.avatar);
        user.addProperty("fansCount", w.fans(u.uid));
        user.addProperty("followCount", w.follows(u.uid).size());
        return user;
    }

    /** One section of a discover page (the app's DiscoverInfo bean); viewData is JSON text. */
    static JsonObject section(int viewType, String categoryId, String categoryName, String imageUrl, String viewData) {
        JsonObject s = new JsonObject();
        s.addProperty("viewType", viewType);
        if (categoryId != null) {
            s.addProperty("categoryId", categoryId);
            s.addProperty("categoryName", categoryName);
            s.addProperty("categoryImageUrl", imageUrl);
        }
        s.addProperty("viewData", viewData);
        return s;
    }
}
