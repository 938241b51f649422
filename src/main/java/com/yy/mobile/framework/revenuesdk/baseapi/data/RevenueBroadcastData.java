package com.yy.mobile.framework.revenuesdk.baseapi.data;

/**
 * A group broadcast from the service channel, as handed to RevenueDataParser.
 */
public class RevenueBroadcastData {
    public long uid;
    public long groupId;
    public long groupType;
    public String serverName;
    public String funcName;
    public byte[] message;
}
