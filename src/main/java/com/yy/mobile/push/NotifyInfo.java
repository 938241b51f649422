/*
 * Serializable holder for one push notification. PushReceiverProxy fills it from the message JSON,
 * and the public fields are then read directly, with pushId and skiplink driving the analytics
 * reports and the navigation on click.
 */
package com.yy.mobile.push;

import com.yy.mobile.framework.utils.DontProguardClass;

import java.io.Serializable;

@DontProguardClass
public class NotifyInfo implements Serializable {

    /**
     * The serialized form of earlier instances only deserializes while this value stays the same.
     */
    private static final long serialVersionUID = -4841596281548157467L;

    // 消息类型 type 的取值
    public static final int MSG_LIVE = 0;
    public static final int MSG_OFFICIAL = 1;
    public static final int MSG_GREET_GROUP = 2;
    public static final int MSG_STRANGER = 3;
    public static final int MSG_GREET = 4;


    //跳转类型, 0 频道, 1 web
    public static final int SKIP_CHANNEL = 0;
    public static final int SKIP_WEB = 1;


    //intent传递时使用
    public static final String INTENT_MSG = "info";

    /**
     * Defaults to -1, so a message without a type field matches none of the MSG_ constants (0 to
     * 4).
     */
    public int type = -1;//消息的类型
    /**
     * Defaults to -1, so a missing value matches neither SKIP_CHANNEL nor SKIP_WEB.
     */
    public int skiptype = -1; // 跳转类型, 根据类型 type 不同含义

    public String pushtext; // 推送消息正文
    public String pushTitle;
    public String imtype;
    public String skiplink; //跳转链接

    public int layout; //布局类型
    public String anchornick; //主播昵称,or nick
    public long anchorid; //主播uid,or uid
    public String starttime; //开播时间

    public long topchid; // 顶级cid
    public long subchid; //子cid

    public String photourl; //主播照片
    public String action;

    /**
     * Sent as "key2" in the push analytics events raised by PushReceiverProxy.
     */
    public long pushId; //消息id

    public int foregroundNotifyCtrl;


    public String largeThumbUrl;

    public boolean isCombine;

    public int count = 0;


    /**
     * 是否是第三方推送通道的消息
     */
    public boolean pushFromThird;

    @Override
    public String toString() {
        // Log summary that prints only a subset of the fields; layout, anchor, channel ids, count
        // and isCombine are left out.
        return "[ type = " + type
                + ", skiptype = " + skiptype
                + ", pushtext = " + pushtext
                + ", pushTitle = " + pushTitle
                + ", imtype=" + imtype
                + ", skiplink = " + skiplink
                + ", action = " + action
                + ", largeThumbUrl = " + largeThumbUrl
                + ", pushId = " + pushId
                + ", photourl = " + photourl
                + " pushFromThird = " + pushFromThird
                + "]";
    }

}
