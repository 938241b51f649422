package com.yy.mobile.framework.revenuesdk.baseapi.data;

/**
 * A unicast from the service channel, as handed to RevenueDataParser.
 */
public class RevenueUnicastData {
    public long uid;
    public String serverName;
    public String funcName;
    public byte[] message;
}
