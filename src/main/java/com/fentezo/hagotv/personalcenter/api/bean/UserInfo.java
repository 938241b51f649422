/*
 * Serializable user profile holding global fields plus optional per-channel privilege entries
 * keyed by channel id. Each InChannel getter looks up the ChannelPrivilegeUser for a channel id
 * and uses its value when that value is non-empty. Otherwise it falls back to the matching global
 * field, and then to a fixed default. getGender maps the stored int to the Gender enum, and
 * toString prints every field.
 */
package com.fentezo.hagotv.personalcenter.api.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class UserInfo implements Serializable {
    public long uid = 0;
    public String nickName = "";
    public String avatarUrl = "";
    public int gender = 0;//0:女 1：男 2：保密
    public String sign = "";
    public String birthday = "";
    public String location = "";
    public String notice = "";
    public int updateNickCount = 0;
    public int age = 0;
    public int fansCount;
    public long coolId;
    public int coolIdStatus;
    /**
     * Starts as the shared empty array, so this is non-null unless reassigned; sharing is harmless
     * because a zero-length array holds nothing to change.
     */
    public RoleView[] roleViews = RoleView.emptyArray();
    public boolean isAnchor = false;//主播
    /**
     * May be null; every InChannel getter checks both the map and the entry for the given sid
     * before reading it.
     */
    public Map<Long, ChannelPrivilegeUser> channelPrivilegeUsers;
    /**
     * These arrays start null, and toString prints them as "null" through Arrays.toString.
     */
    public TailLight[] tailLights;
    public Medal[] globalMedal;
    public NobleMessage[] nobleMessages;
    public String globalAvatarFrame = "";
    public String globalChatColor = "";
    public String globalBackgroundKey = "";
    public String pbBase64Stream;

    public String avatarFrame = "";//头像框
    public String giftBackgroundUrl = "";   //飘屏
    public String userInfoCardBackground = "";
    public String userInfoCardFrameUrl = "";
    public String nickFrameUrl = "";
    public String giftTextColor = "";
    public String globalBackgroundUrl = "";

    /**
     * Anything other than 0 or 1 maps to Secret, including 2 and any out-of-range value.
     */
    public Gender getGender() {
        if (gender == 0) {
            return Gender.Female;
        }
        if (gender == 1) {
            return Gender.Male;
        }
        return Gender.Secret;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "uid=" + uid +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", gender=" + gender +
                ", sign='" + sign + '\'' +
                ", birthday='" + birthday + '\'' +
                ", location='" + location + '\'' +
                ", notice='" + notice + '\'' +
                ", updateNickCount=" + updateNickCount +
                ", age=" + age +
                ", fansCount=" + fansCount +
                ", coolId=" + coolId +
                ", coolIdStatus=" + coolIdStatus +
                ", roleViews=" + Arrays.toString(roleViews) +
                ", isAnchor=" + isAnchor +
                ", channelPrivilegeUsers=" + channelPrivilegeUsers +
                ", tailLights=" + Arrays.toString(tailLights) +
                ", globalMedal=" + Arrays.toString(globalMedal) +
                ", nobleMessages=" + Arrays.toString(nobleMessages) +
                ", globalAvatarFrame='" + globalAvatarFrame + '\'' +
                ", globalChatColor='" + globalChatColor + '\'' +
                ", globalBackgroundKey='" + globalBackgroundKey + '\'' +
                ", pbBase64Stream='" + pbBase64Stream + '\'' +
                ", avatarFrame='" + avatarFrame + '\'' +
                ", giftBackgroundUrl='" + giftBackgroundUrl + '\'' +
                ", userInfoCardBackground='" + userInfoCardBackground + '\'' +
                ", userInfoCardFrameUrl='" + userInfoCardFrameUrl + '\'' +
                ", nickFrameUrl='" + nickFrameUrl + '\'' +
                ", giftTextColor='" + giftTextColor + '\'' +
                ", globalBackgroundUrl='" + globalBackgroundUrl + '\'' +
                '}';
    }


    /**
     * The channel's medal list wins whenever the entry and its list exist, even if that list is
     * empty; only a missing map, entry or list falls back to globalMedal. A fresh list is returned
     * each time, so callers can modify it without touching these fields.
     */
    public List<Medal> getMedalInChannel(Long sid) {
        List<Medal> medals = new ArrayList<>();
        if (channelPrivilegeUsers == null || channelPrivilegeUsers.get(sid) == null || channelPrivilegeUsers.get(sid).getMedalList() == null) {
            if (globalMedal != null) {
                for (Medal medal : globalMedal) {
                    medals.add(medal);
                }
            }
        } else {
            medals.addAll(channelPrivilegeUsers.get(sid).getMedalList());
        }
        return medals;
    }


    /**
     * The local variable shadows the avatarFrame field, so this method reads the channel entry and
     * globalAvatarFrame, never the avatarFrame field. TextUtils.isEmpty treats null and "" alike:
     * a channel value of "" with a global value of "x" yields "x", and both empty yield "".
     */
    public String getAvatarFrameInChannel(Long sid) {
        String avatarFrame = "";

        if (channelPrivilegeUsers != null && channelPrivilegeUsers.get(sid) != null) {
            avatarFrame = channelPrivilegeUsers.get(sid).getAvatarFrame();
        }
        if (TextUtils.isEmpty(avatarFrame)) {
            if (!TextUtils.isEmpty(globalAvatarFrame)) {
                avatarFrame = globalAvatarFrame;
            } else {
                avatarFrame = "";
            }
        }
        return avatarFrame;
    }

    /**
     * Same fallback as the avatar frame, but the final default is "#ffffff" when both the channel
     * key and globalBackgroundKey are null or empty.
     */
    public String getBackgroundKeyInChannel(Long sid) {
        String result = "";
        if (channelPrivilegeUsers != null && channelPrivilegeUsers.get(sid) != null) {
            result = channelPrivilegeUsers.get(sid).getBackgroundKey();
        }
        if (TextUtils.isEmpty(result)) {
            if (!TextUtils.isEmpty(globalBackgroundKey)) {
                result = globalBackgroundKey;
            } else {
                result = "#ffffff";
            }
        }
        return result;
    }

    /**
     * Falls back from the channel's chat background to globalBackgroundUrl, and to "" when both
     * are null or empty.
     */
    public String getChatBackgroundUrlInChannel(Long sid) {
        String result = "";
        if (channelPrivilegeUsers != null && channelPrivilegeUsers.get(sid) != null) {
            result = channelPrivilegeUsers.get(sid).getChatBackgroundUrl();
        }
        if (TextUtils.isEmpty(result)) {
            if (!TextUtils.isEmpty(globalBackgroundUrl)) {
                result = globalBackgroundUrl;
            } else {
                result = "";
            }
        }
        return result;
    }

    /**
     * Falls back from the channel's chat color to globalChatColor, and to "#ffffff" when both are
     * null or empty.
     */
    public String getChatColorInChannel(Long sid) {
        String chatColor = "";
        if (channelPrivilegeUsers != null && channelPrivilegeUsers.get(sid) != null) {
            chatColor = channelPrivilegeUsers.get(sid).getChatColor();
        }
        if (TextUtils.isEmpty(chatColor)) {
            if (!TextUtils.isEmpty(globalChatColor)) {
                chatColor = globalChatColor;
            } else {
                chatColor = "#ffffff";
            }
        }
        return chatColor;
    }

}
