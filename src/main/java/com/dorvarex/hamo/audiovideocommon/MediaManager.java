/*
 * Holds static fields for a media manager, of which the code here uses only the log callback. That
 * callback is a ThunderLogCallback, created once when the class loads, which routes each sdk log
 * line to the KLog call matching its level. Static slots for a context, a ThunderEventForwarder, a
 * single instance and an AudioVideoManager are also declared, and they start out null.
 */
package com.dorvarex.hamo.audiovideocommon;

import android.content.Context;

import com.yy.yylivesdk4cloud.IThunderLogCallback;
import tv.athena.klog.api.KLog;

public class MediaManager {
    private static String TAG                    = "MediaManagerImpl";
    private static Context context;
    private static ThunderEventForwarder eventCallback;
    /**
     * Created in the static initializer, so one shared callback exists per class load.
     */
    static private IThunderLogCallback   thunderLogCallback = new ThunderLogCallback();
    private static MediaManager instance;

    private static AudioVideoManager logger = null;



    /**
     * 按 sdk 的日志级别转发到 klog
     */
    static class ThunderLogCallback implements IThunderLogCallback {


        /**
         * Sdk levels 0 to 4 map to klog calls. Level 0 and any unlisted level go to KLog.error, 1 goes
         * to KLog.debug, 2 and 4 both go to KLog.info, and 3 goes to KLog.warn.
         */
        @Override
        public void onThunderLogWithLevel(int level, String tag, String message) {
            switch (level) {
                case 0: {
                    KLog.error(tag, message, null);
                    break;
                }
                case 1: {
                    KLog.debug(tag, message);
                    break;
                }
                case 2: {
                    KLog.info(tag, message);
                    break;
                }
                case 3: {
                    KLog.warn(tag, message);
                    break;
                }
                case 4: {
                    KLog.info(tag, message);
                    break;
                }
                default: {
                    KLog.error(tag, message, null);
                    break;
                }
            }

        }
    }

}
