// Stand-in for the audio/video SDK's log callback (level 0 debug .. 4 error).
package com.yy.yylivesdk4cloud;

public interface IThunderLogCallback {
    void onThunderLogWithLevel(int level, String tag, String message);
}
