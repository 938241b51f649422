/*
 * Entrance record whose type switches to the privileged variant (7) when isPrivilegeUser is set,
 * else 2. getNickName and getUid keep the base defaults.
 */
package com.dorvarex.hamo.chat.bean;

public class ChatEntranceWaterInfo extends BaseChatInfo {

    public long enterUid;
    public String nikeName = "";
    public String channelTitle = "";
    public String streamerNickName = "";
    public int liveType = 0;
    public boolean isPrivilegeUser;
    public long count;

    @Override
    public int getType() {
        if (isPrivilegeUser) {
            return TYPE_ENTRANCE_WATER_MEDAL;
        } else {
            return TYPE_ENTRANCE_WATER;
        }
    }
}
