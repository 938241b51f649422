package com.yy.platform.loginlite;

/**
 * A successful login with a third-party account. loginToken is kept as the credit for later
 * credit logins; thirdUser is the third-party profile as JSON (nickname, avatar).
 */
public class ThirdLoginResult {
    public long uid;
    public boolean newUser;
    public String loginToken = "";
    public String channel = "";
    /** Seconds. */
    public long serverTime;
    public String thirdUser = "";

    public String getToken() {
        return loginToken;
    }

    public String getUserJson() {
        return thirdUser;
    }

    @Override
    public String toString() {
        return "ThirdLoginResult{uid=" + uid + ", newUser=" + newUser + ", channel=" + channel
                + ", serverTime=" + serverTime + '}';
    }
}
