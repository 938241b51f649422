package com.yy.platform.baseservice.profile;

/**
 * Where the service channel's log goes: to a logger of the app (getLog), else to a file under
 * logPath, else to the default directory. isLogCat also appends the lines to an existing file.
 */
public interface LogProfile {

    interface ILog {
        void outputLog(String info);
    }

    ILog getLog();

    boolean isLogCat();

    String logPath();
}
