package com.yy.mobile.framework.revenuesdk.baseapi.protocolbase;

/**
 * An answer packet: which command it answers, for which app, and the answer itself as JSON text.
 */
public class PSCIMessageResponse {
    public int cmd;
    public int appId;
    public String seq;
    public String jsonMsg;

    public PSCIMessageResponse(int cmd, int appId, String seq, String jsonMsg) {
        this.cmd = cmd;
        this.appId = appId;
        this.seq = seq;
        this.jsonMsg = jsonMsg;
    }
}
