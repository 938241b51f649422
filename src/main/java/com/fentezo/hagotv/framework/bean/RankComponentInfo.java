package com.fentezo.hagotv.framework.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

import java.util.List;

/**
 * @description: 热门榜引用banner
 */
@DontProguardClass
public class RankComponentInfo {
    /**
     * 引用id
     */
    public long id;

    /**
     * icon
     */
    public String iconUrl;

    /**
     * A separate field from iconUrl. Neither has a default, so either may be null.
     */
    public String imageUrl;

    /**
     * 标题
     */
    public String title;

    /**
     * 用户信息
     */
    public List<VoiceRoomInfo.User> users;

    /**
     * 跳转地址
     */
    public String redirectUrl;
}
