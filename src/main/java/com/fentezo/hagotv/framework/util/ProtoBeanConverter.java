/*
 * Converts user data between the protocol-buffer nano messages of several services (user, vip,
 * live info, live interconnect, media, channel) and the personal-center beans, in both directions.
 * The toUserInfo overloads copy profile fields and hand nested data to the array and map helpers
 * further down: role views, medals, tail lights, noble messages and privilege users. Most of them
 * also store the whole source message, serialized and Base64-encoded, in pbBase64Stream. The
 * toLiveinfoUser overloads go the other way and build a LiveUserInfo. The birthday helpers at the
 * end parse and produce ten-character year-month-day strings, and two of them raise parsed ages
 * below 18 to 18.
 */
package com.fentezo.hagotv.framework.util;

import com.google.protobuf.nano.MessageNano;
import com.fentezo.hagotv.personalcenter.api.bean.ChannelPrivilegeUser;
import com.fentezo.hagotv.personalcenter.api.bean.Medal;
import com.fentezo.hagotv.personalcenter.api.bean.NobleMessage;
import com.fentezo.hagotv.personalcenter.api.bean.RoleView;
import com.fentezo.hagotv.personalcenter.api.bean.TailLight;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.yy.hiidostatis.inner.util.cipher.Base64Util;
import com.yy.igame.channel.protocol.yyp.bean.nano.Channel;
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect;
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo;
import com.yy.igame.media.pojo.proto.nano.IgameMedia;
import com.yy.igame.user.bean.proto.nano.User;
import com.yy.igame.vip.pojo.proto.nano.IgameVip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.athena.util.FP;

public class ProtoBeanConverter {

    /**
     * A null message gives an empty UserInfo, never null. Role views go through toRoleViewArray,
     * so the bean gets a zero-length array when FP.empty reports none.
     */
    public static UserInfo toUserInfo(User.UserInfo user) {
        UserInfo userInfo = new UserInfo();
        if (user != null) {

            userInfo.uid = user.uid;
            userInfo.nickName = user.nickName;
            userInfo.avatarUrl = user.avatarUrl;
            userInfo.gender = user.gender;
            userInfo.sign = user.sign;
            userInfo.birthday = user.birthday;
            userInfo.location = user.location;
            userInfo.notice = user.notice;
            userInfo.updateNickCount = user.updateNickCount;
            userInfo.age = user.age;
            userInfo.fansCount = user.fansCount;
            userInfo.roleViews = toRoleViewArray(user.roleViews);
            userInfo.isAnchor = user.isAnchor;
            // The whole message is serialized and Base64-encoded, so fields not copied one by one
            // above still travel with the bean.
            userInfo.pbBase64Stream = Base64Util.encode(MessageNano.toByteArray(user));
        }
        return userInfo;
    }

    /**
     * Vip users get the fullest mapping: beside the profile fields it copies privilege users,
     * noble messages, tail lights, global medals, the cosmetic urls and colors and the cool id. A
     * null message gives an empty UserInfo.
     */
    public static UserInfo toUserInfo(IgameVip.VipUserInfo vipUser) {
        UserInfo userInfo = new UserInfo();
        if (vipUser != null) {

            userInfo.uid = vipUser.uid;
            userInfo.nickName = vipUser.nickName;
            userInfo.avatarUrl = vipUser.avatarUrl;
            userInfo.gender = vipUser.gender;
            userInfo.sign = vipUser.sign;
            userInfo.birthday = vipUser.birthday;
            userInfo.location = vipUser.location;
            userInfo.notice = vipUser.notice;
            userInfo.updateNickCount = vipUser.updateNickCount;
            userInfo.age = vipUser.age;
            userInfo.fansCount = vipUser.fansCount;
            userInfo.roleViews = toRoleViewArray(vipUser.roleViews);
            userInfo.isAnchor = vipUser.isAnchor;
            // Keys of the vip privilege map are kept as they come; only the values are converted.
            userInfo.channelPrivilegeUsers = toPrivilegeUserMap(vipUser.channelPrivilegeUsers);
            userInfo.nobleMessages = toNobleMessageArray(vipUser.nobleMessages);
            userInfo.tailLights = toTailLightArray(vipUser.tailLights);
            userInfo.globalMedal = toMedalArray(vipUser.globalMedal);
            userInfo.globalAvatarFrame = vipUser.globalAvatarFrame;
            userInfo.globalChatColor = vipUser.globalChatColor;
            userInfo.globalBackgroundKey = vipUser.globalBackgroundKey;
            userInfo.pbBase64Stream = Base64Util.encode(MessageNano.toByteArray(vipUser));
            userInfo.coolIdStatus = vipUser.coolIdStatus;
            userInfo.coolId = vipUser.coolId;
            userInfo.giftBackgroundUrl = vipUser.giftBackgroundUrl;
            userInfo.userInfoCardBackground = vipUser.userInfoCardBackground;
            userInfo.userInfoCardFrameUrl = vipUser.userInfoCardFrameUrl;
            userInfo.nickFrameUrl = vipUser.nickFrameUrl;
            userInfo.giftTextColor = vipUser.giftTextColor;
            userInfo.globalBackgroundUrl = vipUser.globalBackgroundUrl;
        }
        return userInfo;
    }

    /**
     * This mapping sets no gender, birthday, age, location, notice or roleViews, so those bean
     * fields stay at their defaults. A null message gives an empty UserInfo.
     */
    public static UserInfo toUserInfo(IgameLiveinfo.LiveUserInfo liveUser) {
        UserInfo userInfo = new UserInfo();
        if (liveUser != null) {
            userInfo.uid = liveUser.uid;
            userInfo.nickName = liveUser.nickName;
            userInfo.avatarUrl = liveUser.avatarUrl;
            userInfo.sign = liveUser.sign;
            userInfo.fansCount = liveUser.fansCount;
            userInfo.globalAvatarFrame = liveUser.globalAvatarFrame;
            userInfo.globalChatColor = liveUser.globalChatColor;
            userInfo.globalBackgroundKey = liveUser.globalBackgroundKey;
            // The live-info variant of the privilege map helper, since each service has its own
            // PrivilegeUser type.
            userInfo.channelPrivilegeUsers = toPrivilegeUserMap2(liveUser.channelPrivilegeUsers);
            userInfo.nobleMessages = toNobleMessageArray(liveUser.nobleMessages);
            userInfo.tailLights = toTailLightArray(liveUser.tailLights);
            userInfo.globalMedal = toMedalArray(liveUser.globalMedal);
            userInfo.globalAvatarFrame = liveUser.globalAvatarFrame;
            userInfo.globalChatColor = liveUser.globalChatColor;
            userInfo.pbBase64Stream = Base64Util.encode(MessageNano.toByteArray(liveUser));
            userInfo.coolIdStatus = liveUser.coolIdStatus;
            userInfo.coolId = liveUser.coolId;
            userInfo.userInfoCardBackground = liveUser.userInfoCardBackground;
            userInfo.userInfoCardFrameUrl = liveUser.userInfoCardFrameUrl;
            userInfo.nickFrameUrl = liveUser.nickFrameUrl;
        }
        return userInfo;
    }

    /**
     * Only identity, cosmetic, privilege, noble, tail light and medal data is copied; profile
     * fields such as sign and age stay at their defaults. Privilege users go through
     * toPrivilegeUserMap3 and medals through the interconnect overload of toMedalArray.
     */
    public static UserInfo toUserInfo(IgameLiveInterconnect.InterconnectUserInfo interconnectUser){
        UserInfo userInfo = new UserInfo();
        if (interconnectUser != null) {
            userInfo.uid = interconnectUser.uid;
            userInfo.nickName = interconnectUser.nickName;
            userInfo.avatarUrl = interconnectUser.avatarUrl;
            userInfo.globalAvatarFrame = interconnectUser.globalAvatarFrame;
            userInfo.globalChatColor = interconnectUser.globalChatColor;
            userInfo.globalBackgroundKey = interconnectUser.globalBackgroundKey;
            userInfo.pbBase64Stream = Base64Util.encode(MessageNano.toByteArray(interconnectUser));
            userInfo.channelPrivilegeUsers = toPrivilegeUserMap3(interconnectUser.channelPrivilegeUsers);
            userInfo.nobleMessages = toNobleMessageArray(interconnectUser.nobleMessages);
            userInfo.tailLights = toTailLightArray(interconnectUser.tailLights);
            userInfo.globalMedal = toMedalArray(interconnectUser.globalMedal);
            userInfo.globalAvatarFrame = interconnectUser.globalAvatarFrame;
        }
        return userInfo;
    }

    /**
     * A linked anchor packed into room info: ownerId is the uid, title the avatar url and notice
     * the nickname. Null gives null.
     */
    public static UserInfo toLinkUserInfo(IgameLiveInterconnect.RoomInfo2 roomInfo) {
        // Delegates to toUserInfo(RoomInfo2), so the two names always give the same result.
        return toUserInfo(roomInfo);
    }

    /**
     * Unlike the other toUserInfo overloads, a null room gives null instead of an empty bean, so
     * callers must check the result. No pbBase64Stream is stored on this path.
     */
    public static UserInfo toUserInfo(IgameLiveInterconnect.RoomInfo2 roomInfo) {
        if (roomInfo == null) {
            return null;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.uid = roomInfo.ownerId;
        userInfo.avatarUrl = roomInfo.title;
        userInfo.nickName = roomInfo.notice;
        return userInfo;
    }

    /**
     * A null media user gives a default LiveUserInfo. Nickname and avatar go into nickName and
     * avatarUrl only; nick and imgUrl, which the other two overloads fill, are left unset.
     * Privilege users are rebuilt by toLiveinfoUserMap, which re-keys them by sid.
     */
    public static IgameLiveinfo.LiveUserInfo toLiveinfoUser(IgameMedia.MediaUserInfo media) {
        IgameLiveinfo.LiveUserInfo user = new IgameLiveinfo.LiveUserInfo();
        if (media != null) {
            user.uid = media.uid;
            user.nickName = media.nickName;
            user.avatarUrl = media.avatarUrl;
            user.globalAvatarFrame = media.globalAvatarFrame;
            user.globalChatColor = media.globalChatColor;
            user.globalBackgroundKey = media.globalBackgroundKey;
            user.channelPrivilegeUsers = toLiveinfoUserMap(media.channelPrivilegeUsers);
            // Medals are mapped one to one through toLiveinfoMedal, so a null medal becomes a
            // default MedalInfo.
            user.globalMedal = toLiveinfoMedalArray(media.globalMedal);
            user.globalAvatarFrame = media.globalAvatarFrame;
        }
        return user;
    }

    /**
     * The user of a mic seat as the media push carries it: version is the uid, name the nick name
     * (nickName and nick, which the seat list reads) and description the avatar url (avatarUrl and
     * imgUrl). A null input returns a default LiveUserInfo, never null.
     */
    public static IgameLiveinfo.LiveUserInfo toLiveinfoUser(IgameMedia.Catalog micUser) {
        IgameLiveinfo.LiveUserInfo user = new IgameLiveinfo.LiveUserInfo();
        if (micUser != null) {
            user.uid = micUser.version;
            user.nickName = micUser.name;
            user.avatarUrl = micUser.description;
            user.nick = micUser.name;
            user.imgUrl = micUser.description;
        }
        return user;
    }

    /**
     * A null bean gives a default LiveUserInfo. The bean's privilege map and medal array are
     * turned back into nano objects, the map re-keyed by sid through toLiveinfoUserMap2.
     */
    public static IgameLiveinfo.LiveUserInfo toLiveinfoUser(UserInfo userInfo) {
        IgameLiveinfo.LiveUserInfo user = new IgameLiveinfo.LiveUserInfo();
        if (userInfo != null) {
            user.uid = userInfo.uid;
            user.nickName = userInfo.nickName;
            user.avatarUrl = userInfo.avatarUrl;
            // The seat list reads nick and imgUrl (the user's own seat is filled from here).
            user.nick = userInfo.nickName;
            user.imgUrl = userInfo.avatarUrl;

            user.globalAvatarFrame = userInfo.globalAvatarFrame;
            user.globalChatColor = userInfo.globalChatColor;
            user.globalBackgroundKey = userInfo.globalBackgroundKey;
            user.channelPrivilegeUsers = toLiveinfoUserMap2(userInfo.channelPrivilegeUsers);
            user.globalMedal = toLiveinfoMedalArray(userInfo.globalMedal);
            user.globalAvatarFrame = userInfo.globalAvatarFrame;
        }
        return user;
    }

    /**
     * Builds one UserInfo per channel entry, in array order. This path sets avatarFrame, which
     * toUserInfoList(User.UserInfo[]) does not, and stores no pbBase64Stream. The array and its
     * elements must be non-null, since nothing here checks them.
     */
    public static List<UserInfo> toUserInfoList(Channel.ChannelInfo2[] channelUserInfos) {
        List<UserInfo> userInfos = new ArrayList<>();
        for (Channel.ChannelInfo2 channelUserInfo : channelUserInfos) {
            UserInfo userInfo = new UserInfo();
            userInfo.uid = channelUserInfo.uid;
            userInfo.nickName = channelUserInfo.nickName;
            userInfo.avatarUrl = channelUserInfo.avatarUrl;
            userInfo.gender = channelUserInfo.gender;
            userInfo.age = channelUserInfo.age;
            userInfo.sign = channelUserInfo.sign;
            userInfo.birthday = channelUserInfo.birthday;
            userInfo.location = channelUserInfo.location;
            userInfo.notice = channelUserInfo.notice;
            userInfo.avatarFrame = channelUserInfo.avatarFrame;
            userInfo.roleViews = toRoleViewArray(channelUserInfo.roleViews);
            userInfos.add(userInfo);
        }
        return userInfos;
    }

    /**
     * Same field mapping as toUserInfo(User.UserInfo) but without its null guard, so a null
     * array or element throws.
     */
    public static List<UserInfo> toUserInfoList(User.UserInfo[] users) {
        List<UserInfo> userInfos = new ArrayList<>();
        for (User.UserInfo user : users) {
            UserInfo userInfo = new UserInfo();
            userInfo.uid = user.uid;
            userInfo.nickName = user.nickName;
            userInfo.avatarUrl = user.avatarUrl;
            userInfo.gender = user.gender;
            userInfo.sign = user.sign;
            userInfo.birthday = user.birthday;
            userInfo.location = user.location;
            userInfo.notice = user.notice;
            userInfo.updateNickCount = user.updateNickCount;
            userInfo.age = user.age;
            userInfo.fansCount = user.fansCount;
            userInfo.roleViews = toRoleViewArray(user.roleViews);
            userInfo.isAnchor = user.isAnchor;
            userInfo.pbBase64Stream = Base64Util.encode(MessageNano.toByteArray(user));
            userInfos.add(userInfo);
        }
        return userInfos;
    }

    /**
     * Each source key is kept and its value is converted with ChannelPrivilegeUser.convert on a
     * fresh object; when FP.empty reports the input empty, a new empty HashMap is returned, never
     * null.
     */
    public static Map<Long, ChannelPrivilegeUser> toPrivilegeUserMap(Map<Long, IgameVip.PrivilegeUser> userMap) {
        Map<Long, ChannelPrivilegeUser> channelPrivilegeUserMap = new HashMap<>();
        if (!FP.empty(userMap)) {
            for (Map.Entry<Long, IgameVip.PrivilegeUser> entry : userMap.entrySet()) {
                channelPrivilegeUserMap.put(entry.getKey(), new ChannelPrivilegeUser().convert(entry.getValue()));
            }
        }
        return channelPrivilegeUserMap;
    }

    /**
     * Same as toPrivilegeUserMap, for the live-info PrivilegeUser type.
     */
    public static Map<Long, ChannelPrivilegeUser> toPrivilegeUserMap2(Map<Long, IgameLiveinfo.PrivilegeUser> userMap) {
        Map<Long, ChannelPrivilegeUser> channelPrivilegeUserMap = new HashMap<>();
        if (!FP.empty(userMap)) {
            for (Map.Entry<Long, IgameLiveinfo.PrivilegeUser> entry : userMap.entrySet()) {
                channelPrivilegeUserMap.put(entry.getKey(), new ChannelPrivilegeUser().convert(entry.getValue()));
            }
        }
        return channelPrivilegeUserMap;
    }

    /**
     * Same as toPrivilegeUserMap, for the interconnect PrivilegeUser type.
     */
    public static Map<Long, ChannelPrivilegeUser> toPrivilegeUserMap3(Map<Long, IgameLiveInterconnect.PrivilegeUser> userMap) {
        Map<Long, ChannelPrivilegeUser> channelPrivilegeUserMap = new HashMap<>();
        if (!FP.empty(userMap)) {
            for (Map.Entry<Long, IgameLiveInterconnect.PrivilegeUser> entry : userMap.entrySet()) {
                channelPrivilegeUserMap.put(entry.getKey(), new ChannelPrivilegeUser().convert(entry.getValue()));
            }
        }
        return channelPrivilegeUserMap;
    }
    
    /**
     * Unlike the maps above, the result is keyed by each value's sid, not by the source key. Two
     * values with the same sid end up as one entry, the one met last in the source map's iteration
     * order. When FP.empty reports the source medals empty, user.medals keeps the message default.
     */
    public static Map<Long, IgameLiveinfo.PrivilegeUser> toLiveinfoUserMap(Map<Long, IgameMedia.PrivilegeUser> userMap) {
        Map<Long, IgameLiveinfo.PrivilegeUser> userNanoMap = new HashMap<>();
        if (!FP.empty(userMap)) {
            for (Map.Entry<Long, IgameMedia.PrivilegeUser> entry : userMap.entrySet()) {
                IgameLiveinfo.PrivilegeUser user = new IgameLiveinfo.PrivilegeUser();
                user.avatarFrame = entry.getValue().avatarFrame;
                user.uid = entry.getValue().uid;
                user.sid = entry.getValue().sid;
                user.chatColor = entry.getValue().chatColor;
                user.backgroundKey = entry.getValue().backgroundKey;
                if (!FP.empty(entry.getValue().medals)) {
                    user.medals = toLiveinfoMedalArray(entry.getValue().medals);
                }
                // Example: an entry stored under key 7 whose sid is 100 lands under key 100 here.
                userNanoMap.put(user.sid, user);
            }
        }
        return userNanoMap;
    }

    /**
     * Bean-side mirror of toLiveinfoUserMap: same re-keying by sid and same skip of empty medal
     * lists, reading through the bean's getters.
     */
    public static Map<Long, IgameLiveinfo.PrivilegeUser> toLiveinfoUserMap2(Map<Long, ChannelPrivilegeUser> channelPrivilegeUserMap) {
        Map<Long, IgameLiveinfo.PrivilegeUser> userNanoMap = new HashMap<>();
        if (!FP.empty(channelPrivilegeUserMap)) {
            for (Map.Entry<Long, ChannelPrivilegeUser> entry : channelPrivilegeUserMap.entrySet()) {
                IgameLiveinfo.PrivilegeUser user = new IgameLiveinfo.PrivilegeUser();
                user.avatarFrame = entry.getValue().getAvatarFrame();
                user.uid = entry.getValue().getUid();
                user.sid = entry.getValue().getSid();
                user.chatColor = entry.getValue().getChatColor();
                user.backgroundKey = entry.getValue().getBackgroundKey();
                if (!FP.empty(entry.getValue().getMedalList())) {
                    user.medals = toLiveinfoMedalArray(entry.getValue().getMedalList());
                }
                userNanoMap.put(user.sid, user);
            }
        }
        return userNanoMap;
    }

    /**
     * A null medal still yields a default MedalInfo, so the array helpers below never leave a null
     * slot.
     */
    public static IgameLiveinfo.MedalInfo toLiveinfoMedal(IgameMedia.MedalInfo medal) {
        IgameLiveinfo.MedalInfo medalNano = new IgameLiveinfo.MedalInfo();
        if (medal != null) {
            medalNano.id = medal.id;
            medalNano.iconFront = medal.iconFront;
            medalNano.iconBack = medal.iconBack;
            medalNano.text = medal.text;
            medalNano.backgroundKey = medal.backgroundKey;
            medalNano.textColor = medal.textColor;
        }
        return medalNano;
    }

    /**
     * Bean-side counterpart with the same null rule: null gives a default MedalInfo.
     */
    public static IgameLiveinfo.MedalInfo toLiveinfoMedal(Medal medal) {
        IgameLiveinfo.MedalInfo medalNano = new IgameLiveinfo.MedalInfo();
        if (medal != null) {
            medalNano.id = medal.getId();
            medalNano.iconFront = medal.getIconFront();
            medalNano.iconBack = medal.getIconback();
            medalNano.text = medal.getText();
            medalNano.backgroundKey = medal.getBackgroundKey();
            medalNano.textColor = medal.getTextColor();
        }
        return medalNano;
    }

    /**
     * Converts element by element through toUserInfo(VipUserInfo), so the result has the input's
     * length and a null element becomes an empty UserInfo.
     */
    public static UserInfo[] toUserInfoArray(IgameVip.VipUserInfo[] vipUsers) {
        if (!FP.empty(vipUsers)) {
            UserInfo[] users = new UserInfo[vipUsers.length];
            for (int i = 0; i < vipUsers.length; i++) {
                users[i] = toUserInfo(vipUsers[i]);
            }
            return users;
        }
        // Empty input gives a zero-length array rather than null; each array helper below follows
        // the same rule.
        return new UserInfo[0];
    }

    /**
     * Each element goes through Medal.convert on a fresh Medal, keeping input order; the overloads
     * below differ only in the message type they read.
     */
    public static Medal[] toMedalArray(IgameVip.MedalInfo[] medals) {
        if (!FP.empty(medals)) {
            Medal[] medalArray = new Medal[medals.length];
            for (int i = 0; i < medals.length; i++) {
                medalArray[i] = new Medal().convert(medals[i]);
            }
            return medalArray;
        }
        return new Medal[0];
    }

    public static Medal[] toMedalArray(IgameLiveInterconnect.MedalInfo[] medals){
        if (!FP.empty(medals)) {
            Medal[] medalArray = new Medal[medals.length];
            for (int i = 0; i < medals.length; i++) {
                medalArray[i] = new Medal().convert(medals[i]);
            }
            return medalArray;
        }
        return new Medal[0];
    }

    /**
     * Item elements from the interconnect messages are also turned into Medal, through the
     * Medal.convert overload for that type.
     */
    public static Medal[] toMedalArray(IgameLiveInterconnect.Item[] medals) {
        if (!FP.empty(medals)) {
            Medal[] medalArray = new Medal[medals.length];
            for (int i = 0; i < medals.length; i++) {
                medalArray[i] = new Medal().convert(medals[i]);
            }
            return medalArray;
        }
        return new Medal[0];
    }

    /**
     * Goes through toLiveinfoMedal, so null elements become default MedalInfo objects.
     */
    public static IgameLiveinfo.MedalInfo[] toLiveinfoMedalArray(IgameMedia.MedalInfo[] medals) {
        if (!FP.empty(medals)) {
            IgameLiveinfo.MedalInfo[] result = new IgameLiveinfo.MedalInfo[medals.length];
            for (int i = 0; i < medals.length; i++) {
                result[i] = toLiveinfoMedal(medals[i]);
            }
            return result;
        }
        return new IgameLiveinfo.MedalInfo[0];
    }

    public static IgameLiveinfo.MedalInfo[] toLiveinfoMedalArray(Medal[] medals) {
        if (!FP.empty(medals)) {
            IgameLiveinfo.MedalInfo[] result = new IgameLiveinfo.MedalInfo[medals.length];
            for (int i = 0; i < medals.length; i++) {
                result[i] = toLiveinfoMedal(medals[i]);
            }
            return result;
        }
        return new IgameLiveinfo.MedalInfo[0];
    }

    /**
     * List form of the overload above, with the same per-element rule and the result sized to the
     * list.
     */
    public static IgameLiveinfo.MedalInfo[] toLiveinfoMedalArray(List<Medal> medals) {
        if (!FP.empty(medals)) {
            IgameLiveinfo.MedalInfo[] medalNanoArray = new IgameLiveinfo.MedalInfo[medals.size()];
            for (int i = 0; i < medals.size(); i++) {
                medalNanoArray[i] = toLiveinfoMedal(medals.get(i));
            }
            return medalNanoArray;
        }
        return new IgameLiveinfo.MedalInfo[0];
    }

    /**
     * Reverse direction of toLiveinfoMedalArray: live-info medals back into beans through
     * Medal.convert.
     */
    public static Medal[] toMedalArray(IgameLiveinfo.MedalInfo[] medals) {
        if (!FP.empty(medals)) {
            Medal[] medalArray = new Medal[medals.length];
            for (int i = 0; i < medals.length; i++) {
                medalArray[i] = new Medal().convert(medals[i]);
            }
            return medalArray;
        }
        return new Medal[0];
    }

    /**
     * Tail lights are built the same way, one TailLight per input element through
     * TailLight.convert, in input order.
     */
    public static TailLight[] toTailLightArray(IgameVip.TailLightInfo[] tailLights) {
        if (!FP.empty(tailLights)) {
            TailLight[] tailLightArray = new TailLight[tailLights.length];
            for (int i = 0; i < tailLights.length; i++) {
                tailLightArray[i] = new TailLight().convert(tailLights[i]);
            }
            return tailLightArray;
        }
        return new TailLight[0];
    }

    public static TailLight[] toTailLightArray(IgameLiveInterconnect.TailLightInfo[] tailLights){
        if (!FP.empty(tailLights)) {
            TailLight[] tailLightArray = new TailLight[tailLights.length];
            for (int i = 0; i < tailLights.length; i++) {
                tailLightArray[i] = new TailLight().convert(tailLights[i]);
            }
            return tailLightArray;
        }
        return new TailLight[0];
    }

    /**
     * Medal2 elements from the interconnect messages become TailLight objects here, not Medal.
     */
    public static TailLight[] toTailLightArray(IgameLiveInterconnect.Medal2[] tailLights) {
        if (!FP.empty(tailLights)) {
            TailLight[] tailLightArray = new TailLight[tailLights.length];
            for (int i = 0; i < tailLights.length; i++) {
                tailLightArray[i] = new TailLight().convert(tailLights[i]);
            }
            return tailLightArray;
        }
        return new TailLight[0];
    }

    public static TailLight[] toTailLightArray(IgameLiveinfo.TailLightInfo[] tailLights) {
        if (!FP.empty(tailLights)) {
            TailLight[] tailLightArray = new TailLight[tailLights.length];
            for (int i = 0; i < tailLights.length; i++) {
                tailLightArray[i] = new TailLight().convert(tailLights[i]);
            }
            return tailLightArray;
        }
        return new TailLight[0];
    }

    /**
     * Noble entries are converted through NobleMessage.convert on a fresh object, one per element,
     * in order.
     */
    public static NobleMessage[] toNobleMessageArray(IgameVip.NobleInfo[] nobles) {
        if (!FP.empty(nobles)) {
            NobleMessage[] nobleArray = new NobleMessage[nobles.length];
            for (int i = 0; i < nobles.length; i++) {
                nobleArray[i] = new NobleMessage().convert(nobles[i]);
            }
            return nobleArray;
        }
        return new NobleMessage[0];
    }

    public static NobleMessage[] toNobleMessageArray(IgameLiveInterconnect.NobleInfo[] nobles){
        if (!FP.empty(nobles)) {
            NobleMessage[] nobleArray = new NobleMessage[nobles.length];
            for (int i = 0; i < nobles.length; i++) {
                nobleArray[i] = new NobleMessage().convert(nobles[i]);
            }
            return nobleArray;
        }
        return new NobleMessage[0];
    }

    public static NobleMessage[] toNobleMessageArray(IgameLiveinfo.NobleInfo[] nobles) {
        if (!FP.empty(nobles)) {
            NobleMessage[] nobleArray = new NobleMessage[nobles.length];
            for (int i = 0; i < nobles.length; i++) {
                nobleArray[i] = new NobleMessage().convert(nobles[i]);
            }
            return nobleArray;
        }
        return new NobleMessage[0];
    }

    /**
     * A null role gives a default RoleView, so role arrays never contain null; the two overloads
     * below repeat this for the vip and channel role types.
     */
    public static RoleView toRoleView(User.RoleInfo roleView) {
        RoleView role = new RoleView();
        if (roleView != null) {
            role.sid = roleView.sid;
            role.roleId = roleView.roleId;
            role.roleIcon = roleView.roleIcon;
        }
        return role;
    }

    public static RoleView toRoleView(IgameVip.RoleInfo roleView) {
        RoleView role = new RoleView();
        if (roleView != null) {
            role.sid = roleView.sid;
            role.roleId = roleView.roleId;
            role.roleIcon = roleView.roleIcon;
        }
        return role;
    }

    public static RoleView toRoleView(Channel.RoleInfo roleView) {
        RoleView role = new RoleView();
        if (roleView != null) {
            role.sid = roleView.sid;
            role.roleId = roleView.roleId;
            role.roleIcon = roleView.roleIcon;
        }
        return role;
    }

    /**
     * One RoleView per element through the matching toRoleView, in input order.
     */
    public static RoleView[] toRoleViewArray(User.RoleInfo[] roleViews) {
        if (!FP.empty(roleViews)) {
            RoleView[] roleViewArray = new RoleView[roleViews.length];
            for (int i = 0; i < roleViews.length; i++) {
                roleViewArray[i] = toRoleView(roleViews[i]);
            }
            return roleViewArray;
        }
        return new RoleView[0];
    }

    public static RoleView[] toRoleViewArray(IgameVip.RoleInfo[] roleViews) {
        if (!FP.empty(roleViews)) {
            RoleView[] roleViewArray = new RoleView[roleViews.length];
            for (int i = 0; i < roleViews.length; i++) {
                roleViewArray[i] = toRoleView(roleViews[i]);
            }
            return roleViewArray;
        }
        return new RoleView[0];
    }

    public static RoleView[] toRoleViewArray(Channel.RoleInfo[] roleViews) {
        if (!FP.empty(roleViews)) {
            RoleView[] roleViewArray = new RoleView[roleViews.length];
            for (int i = 0; i < roleViews.length; i++) {
                roleViewArray[i] = toRoleView(roleViews[i]);
            }
            return roleViewArray;
        }
        return new RoleView[0];
    }

    /**
     * Parses a birthday string into a Calendar; only year, month and day are set, so the time of
     * day stays the current one. birthdayStr must not be null. A string of any other length than
     * ten gives 1 January eighteen years before the current year.
     */
    public static Calendar birthdayToCalendar(final String birthdayStr) {
        Calendar birthday = Calendar.getInstance();
        int currentYear = birthday.get(Calendar.YEAR);//当前年份
        int currentMonth = birthday.get(Calendar.MONTH) + 1;//当前月份
        int currentDate = birthday.get(Calendar.DATE);//当前日

        int year;
        int month;
        int date;
        // Only ten-character strings are parsed: four year digits, one separator, two month
        // digits, one separator, two day digits. The separators are skipped, not checked, and a
        // non-numeric part makes Integer.valueOf throw NumberFormatException.
        if (birthdayStr.length() == 4 + 1 + 2 + 1 + 2) {
            year = Integer.valueOf(birthdayStr.substring(0, 4));
            month = Integer.valueOf(birthdayStr.substring(4 + 1, 4 + 1 + 2));
            date = Integer.valueOf(birthdayStr.substring(4 + 1 + 2 + 1));

            // Age here is only the difference of years; the month and day checks below run only
            // when it is exactly 18, and ages above 18 keep the parsed date.
            int age = currentYear - year;
            // Example for the under-18 case: in year Y a birthday of year Y-10, month 5, day 20
            // becomes year Y-18, month 5, day 20.
            if (age < 18) {
                // younger than 18: move the year back, keep month and day
                year = currentYear - 18;
            } else if (age == 18) {
                // birthday not yet reached this year: clamp it to today
                if (month > currentMonth) {
                    // Example: today is day 15 of month 3 in year Y and the string gives year
                    // Y-18, month 5, day 20; month becomes 3 and, as 20 > 15, day becomes 15, so
                    // the result is today's date 18 years back. With day 10 instead, only the
                    // month changes.
                    month = currentMonth;
                    if (date > currentDate) {
                        date = currentDate;
                    }
                } else if ((month == currentMonth) && (date > currentDate)) {//同月，判断日
                    date = currentDate;
                }
            }
            // Calendar months count from 0, hence month - 1. A day outside the month, such as 31
            // with month 2, rolls forward because Calendar is lenient by default.
            birthday.set(year, month - 1, date);
        } else {
            //默认18岁
            birthday.set(birthday.get(Calendar.YEAR) - 18, 0, 1);
        }
        return birthday;
    }

    /**
     * A non-negative age gives 1 January of the current year minus age, so 0 gives this year's 1
     * January; a negative age falls back to 18. No minimum of 18 is applied here, unlike the
     * birthday parsers.
     */
    public static Calendar ageToCalendar(final int age) {
        Calendar birthday = Calendar.getInstance();
        if (age >= 0) {
            birthday.set(birthday.get(Calendar.YEAR) - age, 0, 1);
        } else {
            //默认18岁
            birthday.set(birthday.get(Calendar.YEAR) - 18, 0, 1);
        }

        return birthday;
    }

    /**
     * Returns the age in whole years as a string, taking one year off while this year's birthday
     * is still ahead, then raising anything below 18 to 18. A string not ten characters long gives
     * "18"; parsing follows birthdayToCalendar, so birthdayStr must not be null and non-numeric
     * parts throw.
     */
    public static String birthdayToAge(final String birthdayStr) {
        if (birthdayStr.length() == 4 + 1 + 2 + 1 + 2) {
            Calendar today = Calendar.getInstance();
            int currentYear = today.get(Calendar.YEAR);//当前年份
            int currentMonth = today.get(Calendar.MONTH) + 1;//当前月份
            int currentDate = today.get(Calendar.DATE);//当前日

            String birthdayYear = birthdayStr.substring(0, 4);
            String birthdayMonth = birthdayStr.substring(4 + 1, 4 + 1 + 2);
            String birthdayDate = birthdayStr.substring(4 + 1 + 2 + 1);

            int year = Integer.valueOf(birthdayYear);
            int month = Integer.valueOf(birthdayMonth);
            int date = Integer.valueOf(birthdayDate);

            //月份大，未过生日，减一
            if (month > currentMonth) {
                // Example: today is day 15 of month 3 in year Y and the birthday is year Y-30,
                // month 5, day 20: 30 - 1 gives "29". A birthday in year Y-10 gives 9, raised to
                // "18".
                int age = currentYear - year - 1;
                age = age < 18 ? 18:age;
                return String.valueOf(age);
            } else if (month == currentMonth) {//同月，判断日

                //当前日期在生日之前，才减一
                if (date > currentDate) {
                    int age = currentYear - year - 1;
                    age = age < 18 ? 18:age;
                    return String.valueOf(age);
                } else {
                    int age = currentYear - year - 0;
                    age = age < 18 ? 18:age;
                    return String.valueOf(age);
                }
            }
            // Reached when the birth month is before the current one, so this year's birthday has
            // passed and no year is taken off.
            int age = currentYear - year - 0;
            age = age < 18 ? 18:age;
            return String.valueOf(age);
        }
        //默认18岁
        return String.valueOf(18);
    }

    /**
     * Builds a 1 January birth date string for the given age in the layout the parsers read: age
     * 25 in year Y gives the year Y-25 followed by -01-01. A negative age falls back to 18.
     */
    public static String ageToBirthYearDate(final int age) {
        StringBuilder birthYearDateStr = new StringBuilder();

        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);

        if (age >= 0) {
            year = year - age;
            birthYearDateStr.append(year).append("-").append("01").append("-").append("01");
            return birthYearDateStr.toString();
        }

        //默认18岁
        year = year-18;
        birthYearDateStr.append(year).append("-").append("01").append("-").append("01");
        return birthYearDateStr.toString();
    }
}
