/*
 * Holds one decoded unicast in final fields: app id, channel id, uri and content, as built by
 * RevenueDataParser.
 */
package com.yy.mobile.framework.revenuesdk.baseapi.protocolbase;

import org.json.JSONObject;

/**
 * A server push (Unicast): its uri tells the kind, data holds the content.
 */
public class PSCIMessageUnicast {
    private final int appId;
    private final int channelId;
    private final long uri;
    private final JSONObject data;

    public PSCIMessageUnicast(int appId, int channelId, long uri, JSONObject data) {
        this.appId = appId;
        this.channelId = channelId;
        this.uri = uri;
        // A null content becomes an empty object, so getData never returns null and callers can
        // read it with opt calls directly.
        this.data = data != null ? data : new JSONObject();
    }

    public int getAppId() {
        return appId;
    }

    public int getChannelId() {
        return channelId;
    }

    public long getUri() {
        return uri;
    }

    public JSONObject getData() {
        return data;
    }
}
