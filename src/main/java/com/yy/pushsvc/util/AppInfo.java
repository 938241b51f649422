package com.yy.pushsvc.util;

/**
 * Process-wide facts of the push SDK that other components read: where its log is written.
 */
public final class AppInfo {
    private static final AppInfo instance = new AppInfo();

    private volatile String logPath = "";

    private AppInfo() {
    }

    public static AppInfo instance() {
        return instance;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath == null ? "" : logPath;
    }

    public String getLogPath() {
        return logPath;
    }
}
