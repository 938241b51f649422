/*
 * Holds one gift event: the prop, its count, the sender, the named and real receivers, the combo
 * count and display data. getType reports a medal variant when expend mentions medals or tail
 * lights, and getUid returns the sender's uid.
 */
package com.dorvarex.hamo.chat.bean;

import org.json.JSONObject;

public class ChatGiftInfo extends BaseChatInfo {
    public static final int LIVE_TYPE_VIDEO = 0;
    public static final int LIVE_TYPE_VOICE = 1;
    public int propsId;
    public int count;
    public int usedChannel;
    public long senderuid;
    public String sendernickname;
    public long recveruid;
    public String recvernickname;
    public long realRecveruid;
    public String realRecvernickname;
    public long comboHits;
    public String propsUrl;
    public String propsName;
    public JSONObject desc;
    /**
     * Defaults to LIVE_TYPE_VIDEO (0); the other defined value is LIVE_TYPE_VOICE (1).
     */
    public int liveType = LIVE_TYPE_VIDEO;
    public String expend;

    @Override
    public int getType() {
        // expend is read without a null check, so it must be set before getType is called. A plain
        // substring test means either key can appear anywhere in the string.
        if (expend.contains("medals") || expend.contains("tailLights")){
            return IChatInfo.TYPE_SENT_GIFT_MEDAL;
        }else{
            return IChatInfo.TYPE_SENT_GIFT;
        }
    }

    @Override
    public long getUid() {
        return senderuid;
    }

    /**
     * Lists every field except liveType and expend; desc is printed through its own toString.
     */
    @Override
    public String toString() {
        return "ChatGiftInfo{" +
                "propsId=" + propsId +
                ", count=" + count +
                ", usedChannel=" + usedChannel +
                ", senderuid=" + senderuid +
                ", sendernickname='" + sendernickname + '\'' +
                ", recveruid=" + recveruid +
                ", recvernickname='" + recvernickname + '\'' +
                ", realRecveruid=" + realRecveruid +
                ", realRecvernickname='" + realRecvernickname + '\'' +
                ", comboHits=" + comboHits +
                ", propsUrl='" + propsUrl + '\'' +
                ", propsName='" + propsName + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
