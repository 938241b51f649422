/*
 * Models a voice room as plain public fields: the channel, its category, a user, and one entry per
 * mic seat, with each seat able to hold a UserView. The nested classes have no behavior, so any
 * parser or caller fills and reads the fields directly and must expect null for absent objects.
 */
package com.fentezo.hagotv.framework.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

import java.util.List;

@DontProguardClass
public class VoiceRoomInfo {

    @DontProguardClass
    public static class User {

        public long uid;
        public String sign;
        public int fansCount;  //粉丝数
        public int followCount;
        public String nickName;
        public String avatarUrl;

    }

    @DontProguardClass
    public static class VoiceRoomChannelInfoView {
        public long sid;
        public String title;
        public int watcherCount;
        public String uploadCoverUrl;
        public String notice;
        public boolean isPrivate;

    }

    @DontProguardClass
    public static class Category {
        public int id;
        public String name;
        public String imageUrl;
        public int liveType;
    }

    @DontProguardClass
    public static class VoiceRoomMicInfoView {
        public int micNum;
        public int micUseStatus;
        public long startTime;
        public int micLiveStatus;
        /**
         * May be null for a seat that has no user data, so check it before reading.
         */
        public UserView userView;
    }

    @DontProguardClass
    public static class UserView {
        public long uid;
        public String nickName;
        public String sign;  //个签
        public String avatarUrl;
        public int fansCount;  //粉丝数
        public int followCount;

    }

    public VoiceRoomChannelInfoView voiceRoomChannelInfoView;
    public long currentVoiceSessionStartTimestamp;
    public Category category;
    /**
     * Null when absent, otherwise one element per mic seat in the order received.
     */
    public List<VoiceRoomMicInfoView> voiceRoomMicInfoViews;
    public User user;
}
