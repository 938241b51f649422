// Stand-in for the audio/video SDK's bridge that routes the media framework's and the player's
// log lines into the SDK log.
package com.yy.yylivesdk4cloud.video;

import com.yy.yylivesdk4cloud.helper.ThunderLog;

public class ThunderVideoLogCallback implements com.yy.mediaframework.utils.YMFLog.IYMFLogger,
        com.yy.videoplayer.utils.YMFLog.IYMFLogger {
    private static final ThunderVideoLogCallback INSTANCE = new ThunderVideoLogCallback();

    public static ThunderVideoLogCallback sharedInstance() {
        return INSTANCE;
    }

    /** Framework levels 1 debug, 2 info, 3 warn, 4 error map onto the SDK levels. */
    @Override
    public void log(int level, String tag, String message) {
        int sdkLevel = level <= 1 ? ThunderLog.DEBUG : level == 2 ? ThunderLog.INFO : level == 3 ? ThunderLog.WARN : ThunderLog.ERROR;
        ThunderLog.log(sdkLevel, tag, message);
    }
}
