package com.yy.platform.loginlite;

/**
 * The app's logger for the login SDK's lines.
 */
public interface ILog {
    void i(String tag, String msg);
}
