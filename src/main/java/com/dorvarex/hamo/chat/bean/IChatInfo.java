package com.dorvarex.hamo.chat.bean;

public interface IChatInfo {

    /**
     * Equals the number of codes 0 to 8, so a new type takes 9 and this must grow with it.
     */
    int TYPE__LAST = 9;//消息类型总数
    int TYPE_TEXT = 0;//文本消息
    int TYPE_SYSTEM_NOTICE = 1;//系统消息
    int TYPE_ENTRANCE_WATER = 2;//进场
    int TYPE_SENT_GIFT = 3;//送礼
    int TYPE_SYSTEM_REMIND = 4;//系统提醒
    int TYPE_NOMAL = 5;//普通消息
    int TYPE_TEXT_MEDAL = 6;//文本消息 带勋章
    int TYPE_ENTRANCE_WATER_MEDAL = 7;//进场水花带特权标示
    int TYPE_SENT_GIFT_MEDAL = 8;//送礼 带勋章

    int getType();
    String getNickName();
    long getUid();
    int getRealPosition();
}
