// Stand-in for the home/discover server (igameIndex): pages built from the live rooms, categories and
// banners in the server's state; hour ranks from the gifts given this hour.
package tv.athena.service.server;

import com.google.gson.JsonArray;
import com.google.protobuf.nano.MessageNano;
import com.yy.igame.index.pojo.proto.nano.IgameIndex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class IndexHandlers {
    static final String SERVER = "igameIndex";
    /** Discover section types (the app's DiscoverInfo). */
    static final int BANNERS = 2;
    static final int CATEGORY_LIVES = 3;
    static final int CATEGORY_PAGE = 4;
    static final int VOICE_ROOMS = 5;
    /** Home rooms page section types. */
    static final int HOME_BANNERS = 0;
    static final int HOME_VOICE_ROOM = 7;
    /** Rooms shown per category on the discover page. */
    static final int PER_CATEGORY = 4;

    private IndexHandlers() {
    }

    static void register(StandInServer s) {
        s.on(SERVER, "getDiscoverViewV2", IgameIndex.GetDiscoverViewV2Req::new, IndexHandlers::getDiscoverViewV2);
        s.on(SERVER, "getDiscoverLiveInfosByCategoryId", IgameIndex.GetDiscoverLiveInfosByCategoryIdReq::new, IndexHandlers::getDiscoverLiveInfosByCategoryId);
        s.on(SERVER, "getRooms", IgameIndex.GetRoomsReq::new, IndexHandlers::getRooms);
        s.on(SERVER, "getSplashScreenInfo", IgameIndex.GetSplashScreenInfoReq::new, IndexHandlers::getSplashScreenInfo);
        s.on(SERVER, "getAnchorHourRank", IgameIndex.AnchorHourRankReq::new, IndexHandlers::getAnchorHourRank);
        s.on(SERVER, "getAnchorHourRankDetail", IgameIndex.AnchorHourRankDetailReq::new, IndexHandlers::getAnchorHourRankDetail);
        s.on(SERVER, "getBeautyFilterConfs", IgameIndex.BeautyFilterConfsReq::new, IndexHandlers::getBeautyFilterConfs);
        s.on(SERVER, "getSearchBanners", IgameIndex.SearchBannersReq::new, IndexHandlers::getSearchBanners);
    }

    /** The search page's banners (title, link, id), from the server's banners. */
    static MessageNano getSearchBanners(IgameIndex.SearchBannersReq q, StandInServer.Call c) {
        List<IgameIndex.BannerInfo> list = new ArrayList<>();
        for (World.Banner b : c.world.banners) {
            IgameIndex.BannerInfo banner = new IgameIndex.BannerInfo();
            banner.id = b.id;
            banner.title = b.title;
            banner.link = b.link;
            list.add(banner);
        }
        IgameIndex.SearchBannersResp r = new IgameIndex.SearchBannersResp();
        r.banners = list.toArray(new IgameIndex.BannerInfo[0]);
        return r;
    }

    /** Banners, then each category's live shows, then the live voice rooms. */
    static MessageNano getDiscoverViewV2(IgameIndex.GetDiscoverViewV2Req q, StandInServer.Call c) {
        World w = c.world;
        JsonArray page = new JsonArray();
        if (!w.banners.isEmpty()) {
            page.add(Views.section(BANNERS, null, null, null, Views.banners(w).toString()));
        }
        for (World.Category cat : w.categories.values()) {
            if (cat.liveType == World.LIVE_VOICE) {
                continue;
            }
            List<World.Room> rooms = World.slice(w.liveRooms(0, cat.id), 0, PER_CATEGORY);
            if (!rooms.isEmpty()) {
                page.add(Views.section(CATEGORY_LIVES, String.valueOf(cat.id), cat.name, cat.icon,
                        Views.liveInfos(w, rooms).toString()));
            }
        }
        List<World.Room> voice = w.liveRooms(World.LIVE_VOICE, 0);
        if (!voice.isEmpty()) {
            page.add(Views.section(VOICE_ROOMS, null, null, null, Views.liveInfos(w, voice).toString()));
        }
        IgameIndex.GetDiscoverViewV2Resp r = new IgameIndex.GetDiscoverViewV2Resp();
        r.code = 0;
        r.data = page.toString();
        return r;
    }

    /** One category's live rooms, from offset, limit at most. */
    static MessageNano getDiscoverLiveInfosByCategoryId(IgameIndex.GetDiscoverLiveInfosByCategoryIdReq q, StandInServer.Call c) {
        World w = c.world;
        World.Category cat = w.categories.get(q.categoryId);
        IgameIndex.GetDiscoverLiveInfosByCategoryIdResp r = new IgameIndex.GetDiscoverLiveInfosByCategoryIdResp();
        if (cat == null) {
            r.code = 1;
            return r;
        }
        List<World.Room> rooms = World.slice(w.liveRooms(0, cat.id), q.offset, q.limit);
        JsonArray page = new JsonArray();
        page.add(Views.section(CATEGORY_PAGE, String.valueOf(cat.id), cat.name, cat.icon, Views.liveInfos(w, rooms).toString()));
        r.code = 0;
        r.data = page.toString();
        return r;
    }

    /** The home rooms page: banners, then one section per live voice room. */
    static MessageNano getRooms(IgameIndex.GetRoomsReq q, StandInServer.Call c) {
        World w = c.world;
        JsonArray page = new JsonArray();
        if (!w.banners.isEmpty()) {
            page.add(Views.section(HOME_BANNERS, null, null, null, Views.banners(w).toString()));
        }
        for (World.Room room : w.liveRooms(World.LIVE_VOICE, 0)) {
            page.add(Views.section(HOME_VOICE_ROOM, null, null, null, Views.voiceRoom(w, room).toString()));
        }
        IgameIndex.GetRoomsResp r = new IgameIndex.GetRoomsResp();
        r.code = 0;
        r.data = page.toString();
        return r;
    }

    /** No splash campaign is configured: code 0 without a screen. */
    static MessageNano getSplashScreenInfo(IgameIndex.GetSplashScreenInfoReq q, StandInServer.Call c) {
        return new IgameIndex.GetSplashScreenInfoResp();
    }

    /** The anchor's place among this hour's anchors by gifts received, and the gap to the one above. */
    static MessageNano getAnchorHourRank(IgameIndex.AnchorHourRankReq q, StandInServer.Call c) {
        long[] place = hourPlace(c.world, q.uid);
        IgameIndex.AnchorHourRank r = new IgameIndex.AnchorHourRank();
        r.result = 0;
        r.rank = (int) place[0];
        r.gap = (int) place[1];
        return r;
    }

    /**
     * The anchor's place as the hour rank dialog reads it: the list is every anchor given to this hour (places 1 to
     * rankTo, rankFrom the first place off it); gold is what the tip tells, the first's lead over the second or the
     * gap to the one above.
     */
    static MessageNano getAnchorHourRankDetail(IgameIndex.AnchorHourRankDetailReq q, StandInServer.Call c) {
        long[] place = hourPlace(c.world, q.uid);
        List<Map.Entry<Long, Long>> ranks = c.world.totals(false, 0, 0, c.world.now() / 3600_000L * 3600_000L);
        IgameIndex.HourRankDetail r = new IgameIndex.HourRankDetail();
        r.result = 0;
        r.rank = (int) place[0];
        r.gap = (int) place[1];
        r.rankValue = place[2];
        r.gold = place[0] == 1 ? place[2] - (ranks.size() > 1 ? ranks.get(1).getValue() : 0) : place[1];
        r.rankFrom = ranks.size() + 1;
        r.rankTo = ranks.size();
        return r;
    }

    /** rank (0 when unranked), gap to the next place up, value received this hour. */
    static long[] hourPlace(World w, long uid) {
        long hourStart = w.now() / 3600_000L * 3600_000L;
        List<Map.Entry<Long, Long>> ranks = w.totals(false, 0, 0, hourStart);
        for (int i = 0; i < ranks.size(); i++) {
            if (ranks.get(i).getKey() == uid) {
                long value = ranks.get(i).getValue();
                long gap = i == 0 ? 0 : ranks.get(i - 1).getValue() - value;
                return new long[]{i + 1, gap, value};
            }
        }
        long last = ranks.isEmpty() ? 0 : ranks.get(ranks.size() - 1).getValue();
        return new long[]{0, last + 1, 0};
    }

    /**
     * The beauty filters: the packages that the file host serves under /filter/, as the beauty panel reads them (a
     * JSON list of items with id, name (the package's file name), url, the package's md5 and image, the thumbnail
     * (a PNG of the same name) served beside the package).
     */
    static MessageNano getBeautyFilterConfs(IgameIndex.BeautyFilterConfsReq q, StandInServer.Call c) throws Exception {
        JsonArray filters = new JsonArray();
        java.net.URL folder = HttpStandIn.class.getResource("/" + HttpStandIn.FILES_HOST + "/filter");
        java.io.File[] packages = folder == null ? null
                : new java.io.File(folder.toURI()).listFiles((dir, name) -> name.endsWith(".zip"));
        if (packages != null) {
            java.util.Arrays.sort(packages);
            for (java.io.File zip : packages) {
                com.google.gson.JsonObject filter = new com.google.gson.JsonObject();
                filter.addProperty("id", filters.size() + 1);
                filter.addProperty("name", zip.getName().substring(0, zip.getName().length() - ".zip".length()));
                filter.addProperty("url", "http://" + HttpStandIn.FILES_HOST + "/filter/" + zip.getName());
                filter.addProperty("image", "http://" + HttpStandIn.FILES_HOST + "/filter/" + filter.get("name").getAsString() + ".png");
                byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(java.nio.file.Files.readAllBytes(zip.toPath()));
                filter.addProperty("md5", String.format("%032x", new java.math.BigInteger(1, md5)));
                filters.add(filter);
            }
        }
        IgameIndex.BeautyFilterConfsResp r = new IgameIndex.BeautyFilterConfsResp();
        r.data = filters.toString();
        return r;
    }
}
