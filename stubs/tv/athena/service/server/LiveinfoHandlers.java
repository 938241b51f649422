// Stand-in for the live info server (igameLiveinfo): rooms and anchors as the live room, the voice
// room and the broadcast screens read them (owner, channel, mics), and the categories an anchor
// can publish in, all from the server's state.
package tv.athena.service.server;

import com.google.protobuf.nano.MessageNano;
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo;

import java.util.ArrayList;
import java.util.List;

final class LiveinfoHandlers {
    static final String SERVER = "igameLiveinfo";

    private LiveinfoHandlers() {
    }

    static void register(StandInServer s) {
        s.onRaw(SERVER, "getUserLiveInfo", LiveinfoHandlers::getUserLiveInfo);
        s.on(SERVER, "getLivePublishCategorys", IgameLiveinfo.LivePublishCategoriesReq::new, LiveinfoHandlers::getLivePublishCategorys);
        s.on(SERVER, "getLivePublishCategorysV2", IgameLiveinfo.LivePublishCategoriesV2Req::new, LiveinfoHandlers::getLivePublishCategorysV2);
        s.on(SERVER, "batchGetUserLiveInfos", IgameLiveinfo.a::new, LiveinfoHandlers::batchGetUserLiveInfos);
        s.on(SERVER, "getVoiceRoomInfoBySid", IgameLiveinfo.VoiceRoomInfoBySidReq::new, LiveinfoHandlers::getVoiceRoomInfoBySid);
        s.on(SERVER, "getVoiceRoomInfoByUid", IgameLiveinfo.VoiceRoomInfoByUidReq::new, LiveinfoHandlers::getVoiceRoomInfoByUid);
    }

    /**
     * The anchor's live: its room, channel, owner and whether it is live now. The live room reads
     * the reply as a LiveInfoResp (liveInfo), the broadcast screen as a UserLiveInfoResp
     * (footer.login, the anchor's channel with its cover, title and live id). Both keep their
     * message in field 1 and read nothing of the other's there, so the reply is the two encodings
     * one after the other, which a reader merges into one message.
     */
    static byte[] getUserLiveInfo(byte[] request, StandInServer.Call c) throws Exception {
        IgameLiveinfo.UserLiveInfoReq q = MessageNano.mergeFrom(new IgameLiveinfo.UserLiveInfoReq(), request);
        World w = c.world;
        World.Room room = w.roomOf(q.userId);
        if (room == null) {
            throw new StandInServer.Refused("no live of " + q.userId);
        }
        IgameLiveinfo.LiveInfoResp r = new IgameLiveinfo.LiveInfoResp();
        r.liveInfo = liveInfo(w, room);
        IgameLiveinfo.UserLiveInfoResp own = new IgameLiveinfo.UserLiveInfoResp();
        own.footer = new IgameLiveinfo.Footer();
        own.footer.login = channel(w, room);
        byte[] a = MessageNano.toByteArray(r);
        byte[] b = MessageNano.toByteArray(own);
        byte[] both = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, both, a.length, b.length);
        return both;
    }

    /** The room's channel as the broadcast and voice room screens read it. */
    static IgameLiveinfo.ChannelInfo channel(World w, World.Room room) {
        World.User owner = w.user(room.owner);
        IgameLiveinfo.ChannelInfo channel = new IgameLiveinfo.ChannelInfo();
        channel.sid = room.sid;
        channel.topSid = room.sid;
        channel.channelId = room.sid;
        channel.liveId = MediaHandlers.liveId(room);
        channel.title = room.title;
        channel.coverUrl = room.cover;
        channel.avatarUrl = owner.avatar;
        channel.notice = room.notice;
        channel.locked = !room.password.isEmpty();
        channel.isPrivate = !room.password.isEmpty();
        channel.fansCount = w.fans(owner.uid);
        channel.followCount = w.fans(owner.uid);
        channel.lockStatus = room.password.isEmpty() ? 0 : 1;
        return channel;
    }

    /** Whether each user (a) is live now: g 1 while the user's room is live, 0 when not. */
    static MessageNano batchGetUserLiveInfos(IgameLiveinfo.a q, StandInServer.Call c) {
        List<IgameLiveinfo.UserLiveState> list = new ArrayList<>();
        if (q.a != null) {
            for (long uid : q.a) {
                IgameLiveinfo.UserLiveState state = new IgameLiveinfo.UserLiveState();
                state.a = new IgameLiveinfo.l();
                state.a.a = uid;
                state.b = new IgameLiveinfo.UserLiveStatus();
                World.Room room = c.world.roomOf(uid);
                state.b.g = room != null && room.live ? 1 : 0;
                list.add(state);
            }
        }
        IgameLiveinfo.b r = new IgameLiveinfo.b();
        r.c = list.toArray(new IgameLiveinfo.UserLiveState[0]);
        return r;
    }

    /** The voice room: owner, channel (title, cover, notice, lock, follows), settings and its mics. */
    static MessageNano getVoiceRoomInfoBySid(IgameLiveinfo.VoiceRoomInfoBySidReq q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = ChannelHandlers.room(c, q.id);
        IgameLiveinfo.VoiceRoomInfoBySidResp r = new IgameLiveinfo.VoiceRoomInfoBySidResp();
        r.voiceRoomInfo = voiceRoom(c.world, room);
        return r;
    }

    /**
     * The voice rooms the user owns (none when the user has not made one): in full (voiceRoomInfos)
     * and as the rooms' ids (rooms), which My voice room and the home sheet read.
     */
    static MessageNano getVoiceRoomInfoByUid(IgameLiveinfo.VoiceRoomInfoByUidReq q, StandInServer.Call c) {
        List<IgameLiveinfo.VoiceRoomInfo> list = new ArrayList<>();
        List<IgameLiveinfo.VoiceRoom> rooms = new ArrayList<>();
        for (World.Room room : c.world.rooms.values()) {
            if (room.owner == q.id && room.liveType == World.LIVE_VOICE) {
                list.add(voiceRoom(c.world, room));
                IgameLiveinfo.VoiceRoom own = new IgameLiveinfo.VoiceRoom();
                own.roomInfo = new IgameLiveinfo.RoomInfo();
                own.roomInfo.sid = room.sid;
                own.roomInfo.roomId = room.sid;
                rooms.add(own);
            }
        }
        IgameLiveinfo.VoiceRoomInfoByUidResp r = new IgameLiveinfo.VoiceRoomInfoByUidResp();
        r.voiceRoomInfos = list.toArray(new IgameLiveinfo.VoiceRoomInfo[0]);
        r.rooms = rooms.toArray(new IgameLiveinfo.VoiceRoom[0]);
        return r;
    }

    static IgameLiveinfo.LiveInfo liveInfo(World w, World.Room room) {
        World.User owner = w.user(room.owner);
        IgameLiveinfo.LiveInfo info = new IgameLiveinfo.LiveInfo();
        info.id = room.sid;
        info.user = liveUser(w, owner.uid);
        IgameLiveinfo.UserInfo user = new IgameLiveinfo.UserInfo();
        user.uid = owner.uid;
        info.userInfo = user;
        IgameLiveinfo.IGameRoomInfo roomInfo = new IgameLiveinfo.IGameRoomInfo();
        roomInfo.topSid = room.sid;
        roomInfo.mode = room.liveType;
        info.roomInfo = roomInfo;
        IgameLiveinfo.IGameChannelInfo channel = new IgameLiveinfo.IGameChannelInfo();
        channel.sid = room.sid;
        channel.title = room.title;
        info.channelInfo = channel;
        IgameLiveinfo.IGameOwnerInfo ownerInfo = new IgameLiveinfo.IGameOwnerInfo();
        ownerInfo.uid = owner.uid;
        ownerInfo.nickName = owner.nick;
        info.ownerInfo = ownerInfo;
        info.liveStatus = room.live ? 1 : 0;
        info.coverUrl = room.cover;
        info.templateId = TemplateHandlers.templateId(w, room);
        return info;
    }

    static IgameLiveinfo.LiveUserInfo liveUser(World w, long uid) {
        World.User u = w.user(uid);
        IgameLiveinfo.LiveUserInfo user = new IgameLiveinfo.LiveUserInfo();
        user.uid = u.uid;
        user.nickName = u.nick;
        user.nick = u.nick;
        user.avatarUrl = u.avatar;
        user.imgUrl = u.avatar;
        user.sign = u.sign;
        user.fansCount = w.fans(u.uid);
        return user;
    }

    static IgameLiveinfo.VoiceRoomInfo voiceRoom(World w, World.Room room) {
        World.User owner = w.user(room.owner);
        IgameLiveinfo.VoiceRoomInfo info = new IgameLiveinfo.VoiceRoomInfo();
        info.owner = liveUser(w, owner.uid);
        info.host = info.owner;
        IgameLiveinfo.OwnerInfo ownerInfo = new IgameLiveinfo.OwnerInfo();
        ownerInfo.uid = owner.uid;
        ownerInfo.nickName = owner.nick;
        ownerInfo.nick = owner.nick;
        info.ownerInfo = ownerInfo;
        info.channelInfo = channel(w, room);
        info.title = room.title;
        info.cover = room.cover;
        IgameLiveinfo.VoiceRoomUidInfo uidInfo = new IgameLiveinfo.VoiceRoomUidInfo();
        uidInfo.uid = owner.uid;
        info.voiceRoomUidInfo = uidInfo;
        if (w.categories.containsKey(room.category)) {
            info.category = category(w.categories.get(room.category));
        }
        IgameLiveinfo.TypeInfo type = new IgameLiveinfo.TypeInfo();
        type.type = room.category;
        info.typeInfo = type;
        IgameLiveinfo.RoomConfig config = new IgameLiveinfo.RoomConfig();
        config.roomType = room.password.isEmpty() ? 0 : 1;
        info.roomConfig = config;
        IgameLiveinfo.BaseInfo base = new IgameLiveinfo.BaseInfo();
        base.roomId = room.sid;
        base.name = room.title;
        base.announcement = room.notice;
        base.profileUrl = room.cover;
        base.id = room.category;
        base.micPermission = MediaHandlers.micPermission(w, room);
        info.baseInfo = base;
        IgameLiveinfo.MicInfo[] mics = new IgameLiveinfo.MicInfo[room.seats.size()];
        for (int i = 0; i < mics.length; i++) {
            World.Seat seat = room.seats.get(i);
            IgameLiveinfo.MicInfo mic = new IgameLiveinfo.MicInfo();
            mic.micNum = seat.index;
            mic.position = seat.index;
            mic.status = MediaHandlers.micStatus(seat);
            mic.micState = MediaHandlers.micState(seat);
            // The app reads user.uid on every seat: a free seat has an empty user, as the mic push sends it.
            mic.user = seat.uid != 0 ? liveUser(w, seat.uid) : new IgameLiveinfo.LiveUserInfo();
            mics[i] = mic;
        }
        info.voiceRoomMicInfos = mics;
        return info;
    }

    /** The request's platform for the voice room's categories (LiveVoicePrepareImpl). */
    static final int VOICE_PLATFORM = 2;

    /** The categories an anchor can publish in. */
    static MessageNano getLivePublishCategorys(IgameLiveinfo.LivePublishCategoriesReq q, StandInServer.Call c) {
        IgameLiveinfo.LivePublishCategoriesResp r = new IgameLiveinfo.LivePublishCategoriesResp();
        r.liveCategorys = categories(c.world);
        if (q.platform == VOICE_PLATFORM) {
            // The voice room's prepare screen asks for the voice room categories only.
            List<IgameLiveinfo.LiveCategory> voice = new ArrayList<>();
            for (World.Category cat : c.world.categories.values()) {
                if (cat.liveType == World.LIVE_VOICE) {
                    voice.add(category(cat));
                }
            }
            r.liveCategorys = voice.toArray(new IgameLiveinfo.LiveCategory[0]);
        }
        r.list = r.liveCategorys;
        return r;
    }

    /** The categories, with the one the anchor published in last. */
    static MessageNano getLivePublishCategorysV2(IgameLiveinfo.LivePublishCategoriesV2Req q, StandInServer.Call c) {
        IgameLiveinfo.LivePublishCategoriesV2Resp r = new IgameLiveinfo.LivePublishCategoriesV2Resp();
        r.categories = categories(c.world);
        r.list = r.categories;
        World.Room room = c.world.roomOf(c.self());
        if (room != null && c.world.categories.containsKey(room.category)) {
            r.livecategory = category(c.world.categories.get(room.category));
        }
        return r;
    }

    static IgameLiveinfo.LiveCategory[] categories(World w) {
        List<IgameLiveinfo.LiveCategory> list = new ArrayList<>();
        for (World.Category cat : w.categories.values()) {
            list.add(category(cat));
        }
        return list.toArray(new IgameLiveinfo.LiveCategory[0]);
    }

    static IgameLiveinfo.LiveCategory category(World.Category cat) {
        IgameLiveinfo.LiveCategory lc = new IgameLiveinfo.LiveCategory();
        lc.id = cat.id;
        lc.name = cat.name;
        // The type id (tid) the prepare screens send back as the category they go live in.
        lc.type = cat.id;
        return lc;
    }
}
