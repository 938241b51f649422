/*
 * Combines a user, a channel and a category into one live room entry, with extra fields for
 * subscript labels, seat data and a live flag. The get*Id helpers read the ID from each part and
 * fall back to 0 when that part is null, so callers need no null checks. equals compares user,
 * channelInfo, category and the liveSubscript string. The cached hashCode uses only the first
 * three, which stays consistent because equal objects share them.
 */
package com.fentezo.hagotv.framework.bean;

import android.os.Build;

import com.google.gson.JsonObject;
import com.yy.mobile.framework.utils.DontProguardClass;

import java.util.List;
import java.util.Objects;

@DontProguardClass
public class LiveInfo {

    /**
     * 用户信息
     */
    public UserInfo user;

    /**
     * 频道信息
     */
    public ChannelInfo channelInfo;

    /**
     * 分区信息
     */
    public CategoryInfo category;
    /**
     * 直播间标签样式
     */
    public LiveSubscript liveSubscriptV2;
    /**
     * Seat entries are kept as untyped Gson JsonObjects.
     */
    public List<JsonObject> seatInfos;
    public String liveSubscript;
    public boolean isLive;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LiveInfo that = (LiveInfo) o;
        // liveSubscriptV2, seatInfos and isLive are not compared, so entries differing only there
        // are equal.
        return Objects.equals(user, that.user) && Objects.equals(channelInfo, that.channelInfo) && Objects.equals(category, that.category) && Objects.equals(liveSubscript, that.liveSubscript);
    }

    @Override
    public String toString() {
        return "LiveInfo{" +
                "user=" + user +
                ", channelInfo=" + channelInfo +
                ", category=" + category +
                '}';
    }

    /**
     * Transient cache for hashCode; 0 means not computed yet.
     */
    private transient int hash;

    @Override
    public int hashCode() {
        // Computed on the first call only, so later changes to user, channelInfo or category are
        // not reflected.
        if (hash == 0) {
            hash = Objects.hash(user, channelInfo, category);
        }
        return hash;
    }

    /**
     * A missing user gives 0, so 0 also stands for "no user" to callers.
     */
    public long getUserId() {
        return user != null ? user.uid : 0;
    }

    public long getChannelId() {
        return channelInfo != null ? channelInfo.sid : 0;
    }

    public long getCategoryId() {
        return category != null ? category.id : 0;
    }


    /**
     * User part of a live entry; equals compares all six fields.
     */
    @DontProguardClass
    public static class UserInfo {
        /**
         * 用户ID
         */
        public long uid;
        /**
         * 用户昵称
         */
        public String nickName;

        /**
         * 用户头像
         */
        public String avatarUrl;

        /**
         * 用户个性签名
         */
        public String sign;
        /**
         * 用户关注数
         */
        public int followCount;
        /**
         * 用户粉丝数
         */
        public int fansCount;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            UserInfo userInfo = (UserInfo) o;
            return uid == userInfo.uid && followCount == userInfo.followCount && fansCount == userInfo.fansCount && Objects.equals(nickName, userInfo.nickName) && Objects.equals(avatarUrl, userInfo.avatarUrl) && Objects.equals(sign, userInfo.sign);
        }

        @Override
        public int hashCode() {
            // java.util.Objects is available from API level 19. Below that, the identity hash from
            // Object is used, so two equal UserInfo objects need not hash alike there.
            if (Build.VERSION.SDK_INT >= 19) {
                return Objects.hash(uid, nickName, avatarUrl, sign, followCount, fansCount);
            }
            return super.hashCode();
        }
    }
}
