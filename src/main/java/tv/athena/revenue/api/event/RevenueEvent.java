package tv.athena.revenue.api.event;

import tv.athena.core.sly.SlyMessage;

/** A revenue message for one revenue app id and sub channel. */
public class RevenueEvent implements SlyMessage {
    private final int appId;
    private final int subSid;

    public RevenueEvent(int appId, int subSid) {
        this.appId = appId;
        this.subSid = subSid;
    }

    public int getAppId() {
        return appId;
    }

    public int getSubSid() {
        return subSid;
    }
}
