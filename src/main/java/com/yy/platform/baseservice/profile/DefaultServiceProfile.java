/*
 * Supplies the default set-up: a log profile with no app logger and no logcat that writes under
 * the app's files directory, and no fixed server.
 */
package com.yy.platform.baseservice.profile;

import android.content.Context;

/**
 * The default set-up: log files in {@link #logDir} under the app's files directory, the server
 * found by name.
 */
public class DefaultServiceProfile implements ServiceProfileFactory {
    public static final String logDir = "/yyservicesdk/logs";

    private final Context context;

    public DefaultServiceProfile(Context context) {
        this.context = context;
    }

    @Override
    public LogProfile logProfile() {
        return new LogProfile() {
            @Override
            public ILog getLog() {
                // With no app logger, logging goes to logPath.
                return null;
            }

            @Override
            public boolean isLogCat() {
                return false;
            }

            @Override
            public String logPath() {
                // The result is getFilesDir() plus logDir, i.e. <files>/yyservicesdk/logs. logDir
                // begins with a slash, so plain concatenation gives a single separator.
                return context.getFilesDir().getAbsolutePath() + logDir;
            }
        };
    }

    @Override
    public ChannelProfile channelProfile() {
        // Null means no fixed server, so the server is found by name.
        return null;
    }
}
