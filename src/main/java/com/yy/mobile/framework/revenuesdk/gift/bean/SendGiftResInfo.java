/*
 * Holds a sent-gift record as public fields; strings start empty and numbers at 0, so unset values
 * read empty, not null.
 */
package com.yy.mobile.framework.revenuesdk.gift.bean;

/**
 * The server's record of a sent gift.
 */
public class SendGiftResInfo {
    public int propsId;
    public int count;
    public int appId;
    public long senderuid;
    public String sendernickname = "";
    public long recveruid;
    public String recvernickname = "";
    public long realRecveruid;
    public String realRecvernickname = "";
    public String expend = "";
    public String confirmUrl = "";
}
