/*
 * String constants for navigation: two skip modes, numbered source codes, result action names, and
 * two bundle key names among them.
 */
package com.fentezo.hagotv.personalcenter.api.bean;

public interface NavigationType {
    String SHOW_SKIP               = "show_skip";
    String SHOW_NO_SKIP            = "show_no_skip";
    /**
     * Source codes are the distinct numeric strings "1" to "7"; compare them with equals, not ==.
     */
    String TYPE_FROM_PERSONAL      = "1";
    String TYPE_FROM_PREPAREBROADCAST  = "2";
    String TYPE_FROM_SAYWORD = "3";
    String TYPE_FROM_ATTENTION = "4";
    String TYPE_FROM_NONE = "5";
    String TYPE_FROM_GIFT = "6";
    String TYPE_FROM_SPLASH = "7";
    String BUNDLE_FROM = "from";
    String BUNDLE_RESULT = "result";
    String TYPE_RESULT_FINISH = "finish_current";//结束派对
    String TYPE_RESULT_MSGCENTER  = "msgcenter"; //跳到消息中心
    String TYPE_RESULT_MYLIVEROOM = "myliveroom";//跳转至我的固定房间
    String TYPE_RESULT_MYVOICEROOM = "myvoiceroom"; //跳转至我的语音房间
    String TYPE_RESULT_FOLLOW     = "follow";    //跳转至关注页面
    String TYPE_RESULT_NOBLE_CENTER     = "noble_center";    //贵族中心
    String TYPE_RESULT_LIVE = "home_live"; //回到首页
    String TYPE_RESULT_H5_REFRESH   = "h5_refresh";
    String TYPE_RESULT_VOICEROOM_SID = "voiceroom_sid";//带SID跳转至语音房间
}
