// Stand-in for the user servers (igameUser, igameVip): profiles kept in the server's state and
// changed by the app's edits; room managers; the phone mask; upload credentials; noble names.
package tv.athena.service.server;

import com.google.gson.Gson;
import com.google.protobuf.nano.MessageNano;
import com.yy.igame.channel.protocol.yyp.bean.nano.Channel;
import com.yy.igame.user.bean.proto.nano.User;
import com.yy.igame.vip.pojo.proto.nano.IgameVip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserHandlers {
    static final String USER = "igameUser";
    static final String VIP = "igameVip";
    /** The manager role when the app gives none (2, a live room's admin). */
    static final int MANAGER = 2;

    private UserHandlers() {
    }

    static void register(StandInServer s) {
        s.on(USER, "getChannelManagers", User.e::new, UserHandlers::getChannelManagers);
        s.on(USER, "editChannelManager", User.b::new, UserHandlers::editChannelManager);
        s.on(USER, "getUserMobileMask", User.h::new, UserHandlers::getUserMobileMask);
        s.on(USER, "loginSuccess", User.j::new, UserHandlers::loginSuccess);
        s.on(USER, "ossSts", User.GetStsInfoReq::new, UserHandlers::ossSts);
        s.on(USER, "updateUserInfoByProps", User.UpdateUserInfoByPropsReq::new, UserHandlers::updateUserInfoByProps);
        s.on(USER, "updateUserPerferBucket", User.UpdatePreferBucketReq::new, UserHandlers::updateUserPerferBucket);
        s.on(VIP, "getUserInfo", IgameVip.g::new, UserHandlers::getUserInfo);
        s.on(VIP, "getMultiLanguageMap", IgameVip.GetMultiLanguageMapReq::new, UserHandlers::getMultiLanguageMap);
        s.on(VIP, "reportPopupResult", IgameVip.ReportPopupResultReq::new, UserHandlers::reportPopupResult);
    }

    /** The room's owner and managers with the asked roles (none asked: all), each with its role in the room. */
    static MessageNano getChannelManagers(User.e q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = ChannelHandlers.room(c, q.a);
        Map<Long, Integer> roles = new LinkedHashMap<>();
        roles.put(room.owner, c.world.role(room, room.owner));
        roles.putAll(room.managers);
        List<User.UserInfo> list = new ArrayList<>();
        for (Map.Entry<Long, Integer> m : roles.entrySet()) {
            if (wanted(q.c, m.getValue())) {
                User.UserInfo p = profile(c.world.user(m.getKey()));
                User.RoleInfo role = new User.RoleInfo();
                role.sid = room.sid;
                role.roleId = m.getValue();
                p.roleViews = new User.RoleInfo[]{role};
                list.add(p);
            }
        }
        User.GetChannelManagersResp r = new User.GetChannelManagersResp();
        r.users = list.toArray(new User.UserInfo[0]);
        return r;
    }

    private static boolean wanted(int[] roles, int role) {
        if (roles == null || roles.length == 0) {
            return true;
        }
        for (int r : roles) {
            if (r == role) {
                return true;
            }
        }
        return false;
    }

    /** The owner makes a user a manager (c true) or takes it back. */
    static MessageNano editChannelManager(User.b q, StandInServer.Call c) throws StandInServer.Refused {
        World.Room room = ChannelHandlers.room(c, q.a);
        User.EditChannelManagerResp r = new User.EditChannelManagerResp();
        if (room.owner != c.self() || q.b == room.owner) {
            r.code = 403;
            r.reason = "only the owner sets managers";
            return r;
        }
        if (q.c) {
            room.managers.put(q.b, q.d > 0 ? q.d : MANAGER);
        } else {
            room.managers.remove(q.b);
        }
        return r;
    }

    /** Whether the caller has a phone bound (c) and the phone with its middle hidden (d). */
    static MessageNano getUserMobileMask(User.h q, StandInServer.Call c) {
        World.User u = c.world.user(c.self());
        User.i r = new User.i();
        r.c = !u.mobile.isEmpty();
        r.d = mask(u.mobile);
        return r;
    }

    static String mask(String phone) {
        if (phone.length() <= 4) {
            return phone;
        }
        int keep = Math.min(3, phone.length() / 3);
        StringBuilder sb = new StringBuilder(phone.substring(0, keep));
        for (int i = keep; i < phone.length() - keep; i++) {
            sb.append('*');
        }
        return sb.append(phone.substring(phone.length() - keep)).toString();
    }

    /** After a login: the user's stored profile. */
    static MessageNano loginSuccess(User.j q, StandInServer.Call c) throws StandInServer.Refused {
        long uid = q.a != null && q.a.uid > 0 ? q.a.uid : c.self();
        if (uid <= 0) {
            throw new StandInServer.Refused("no user");
        }
        User.LoginSuccessResp r = new User.LoginSuccessResp();
        r.user = profile(c.world.user(uid));
        return r;
    }

    /**
     * Upload credentials for the caller's files. The storage endpoint is the stand-in's file host
     * (HttpStandIn keeps what is put there); the bucket is served at the host's root, so a file's url
     * is the endpoint and its object key.
     */
    static MessageNano ossSts(User.GetStsInfoReq q, StandInServer.Call c) {
        long uid = c.self();
        User.GetStsInfoRes r = new User.GetStsInfoRes();
        r.accessKeyId = "local-" + uid;
        r.accessKeySecret = Long.toHexString(c.world.newId() * 31L + uid);
        r.securityToken = Long.toHexString(c.world.now());
        r.endPoint = "http://" + HttpStandIn.FILES_HOST;
        r.bucketName = "uploads";
        User.StsFile file = new User.StsFile();
        file.objectKey = "user/" + (q.userId == null || q.userId.isEmpty() ? String.valueOf(uid) : q.userId) + "/" + c.world.newId();
        file.url = r.endPoint + "/" + file.objectKey;
        r.files = new User.StsFile[]{file};
        return r;
    }

    /**
     * Changes the given profile fields (nickname, avatarUrl, gender, birthday, location, notice);
     * a nickname another user has is refused (result 4).
     */
    static MessageNano updateUserInfoByProps(User.UpdateUserInfoByPropsReq q, StandInServer.Call c) throws StandInServer.Refused {
        long uid = c.uidOr(q.uid);
        if (uid <= 0 || q.props == null) {
            throw new StandInServer.Refused("no user or no change");
        }
        World.User u = c.world.user(uid);
        User.UpdateUserInfoByPropsResp r = new User.UpdateUserInfoByPropsResp();
        String nick = q.props.get("nickname");
        if (nick != null && nickTaken(c.world, uid, nick)) {
            // Result 4: another user has this nickname; nothing changes, the profile as it is.
            r.result = 4;
            r.user = detail(c.world, u);
            return r;
        }
        for (Map.Entry<String, String> p : q.props.entrySet()) {
            String v = p.getValue() == null ? "" : p.getValue();
            switch (p.getKey()) {
                case "nickname":
                    u.nick = v;
                    u.updateNickCount++;
                    break;
                case "avatarUrl":
                    u.avatar = v;
                    break;
                case "gender":
                    try {
                        u.sex = Integer.parseInt(v);
                    } catch (NumberFormatException ex) {
                        throw new StandInServer.Refused("bad gender " + v);
                    }
                    break;
                case "birthday":
                    u.birthday = v;
                    break;
                case "location":
                    u.location = v;
                    break;
                case "notice":
                    u.notice = v;
                    break;
                default:
                    u.props.put(p.getKey(), v);
                    break;
            }
        }
        r.user = detail(c.world, u);
        return r;
    }

    private static boolean nickTaken(World w, long uid, String nick) {
        for (World.User other : w.users.values()) {
            if (other.uid != uid && other.nick.equalsIgnoreCase(nick.trim())) {
                return true;
            }
        }
        return false;
    }

    static MessageNano updateUserPerferBucket(User.UpdatePreferBucketReq q, StandInServer.Call c) {
        c.world.user(c.self()).bucket = q.bucket == null ? "" : q.bucket;
        return new User.UpdatePreferBucketResp();
    }

    /**
     * The users' profiles, with their noble level and their roles in every room, whichever room (b)
     * is asked: the app keeps one profile a user and looks its roles up by room.
     */
    static MessageNano getUserInfo(IgameVip.g q, StandInServer.Call c) {
        List<IgameVip.VipUserInfo> list = new ArrayList<>();
        if (q.a != null) {
            for (long uid : q.a) {
                if (!c.world.knows(uid)) {
                    continue;
                }
                World.User u = c.world.user(uid);
                IgameVip.VipUserInfo info = new IgameVip.VipUserInfo();
                info.uid = u.uid;
                info.nickName = u.nick;
                info.avatarUrl = u.avatar;
                info.gender = u.sex;
                info.sign = u.sign;
                info.birthday = u.birthday;
                info.location = u.location;
                info.notice = u.notice;
                List<IgameVip.RoleInfo> roles = new ArrayList<>();
                for (World.Room room : c.world.rooms.values()) {
                    int role = c.world.role(room, uid);
                    if (role != 0) {
                        IgameVip.RoleInfo ri = new IgameVip.RoleInfo();
                        ri.sid = room.sid;
                        ri.roleId = role;
                        roles.add(ri);
                    }
                }
                info.roleViews = roles.toArray(new IgameVip.RoleInfo[0]);
                if (u.vipLevel > 0) {
                    IgameVip.NobleInfo noble = new IgameVip.NobleInfo();
                    noble.nobleDetailLevel = u.vipLevel;
                    noble.expireTime = u.vipExpire;
                    noble.status = true;
                    info.nobleMessages = new IgameVip.NobleInfo[]{noble};
                }
                list.add(info);
            }
        }
        IgameVip.GetUserInfoResp r = new IgameVip.GetUserInfoResp();
        r.users = list.toArray(new IgameVip.VipUserInfo[0]);
        return r;
    }

    /** The noble levels' names per language, as JSON text under "nobleNames". */
    static MessageNano getMultiLanguageMap(IgameVip.GetMultiLanguageMapReq q, StandInServer.Call c) {
        IgameVip.GetMultiLanguageMapResp r = new IgameVip.GetMultiLanguageMapResp();
        r.languageMap = new HashMap<>();
        r.languageMap.put("nobleNames", new Gson().toJson(c.world.nobleNames));
        return r;
    }

    /** The popups the user saw are not shown again. */
    static MessageNano reportPopupResult(IgameVip.ReportPopupResultReq q, StandInServer.Call c) {
        World.User u = c.world.user(c.self());
        if (q.ids != null) {
            for (long id : q.ids) {
                u.props.put("popupSeen." + id, "1");
            }
        }
        return new IgameVip.ReportPopupResultResp();
    }

    static User.UserInfo profile(World.User u) {
        User.UserInfo p = new User.UserInfo();
        p.uid = u.uid;
        p.nickname = u.nick;
        p.nickName = u.nick;
        p.nick = u.nick;
        p.name = u.nick;
        p.avatarUrl = u.avatar;
        p.avatar = u.avatar;
        p.gender = u.sex;
        p.birthday = u.birthday;
        p.sign = u.sign;
        p.location = u.location;
        return p;
    }

    static User.UserInfo detail(World w, World.User u) {
        User.UserInfo d = new User.UserInfo();
        d.uid = u.uid;
        d.nickName = u.nick;
        d.nickname = u.nick;
        d.avatarUrl = u.avatar;
        d.gender = u.sex;
        d.sign = u.sign;
        d.birthday = u.birthday;
        d.location = u.location;
        d.notice = u.notice;
        d.updateNickCount = u.updateNickCount;
        d.fansCount = w.fans(u.uid);
        d.isAnchor = w.roomOf(u.uid) != null;
        return d;
    }
}
