package com.yy.platform.loginlite;

/**
 * A successful login: the user, the credit for later credit logins, and the server time in
 * seconds.
 */
public class LoginResult {
    public long uid;
    public String credit = "";
    public long uno;
    public long serverTime;
    public String url = "";
    public boolean isNewUser;

    @Override
    public String toString() {
        return "LoginResult{uid=" + uid + ", uno=" + uno + ", serverTime=" + serverTime
                + ", url=" + url + ", isNewUser=" + isNewUser + '}';
    }
}
