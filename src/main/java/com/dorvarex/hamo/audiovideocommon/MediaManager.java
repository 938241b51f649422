package com.dorvarex.hamo.audiovideocommon;

import android.content.Context;

import com.yy.yylivesdk4cloud.IThunderLogCallback;

public class MediaManager {
    private static String TAG                    = "MediaManagerImpl";
    private static Context context;
    private static ThunderEventForwarder eventCallback;
    /**
     * Created when the class loads, independent of the other static fields.
     */
    static private IThunderLogCallback   thunderLogCallback = new ThunderLogCallback();
    private static MediaManager instance;

    private static AudioVideoManager logger = null;



    /**
     * 按 sdk 的日志级别转发到 klog
     */
    static class ThunderLogCallback implements IThunderLogCallback {


        /**
         * Sdk levels 0 to 4 map to klog calls. Level 0 and any unlisted level go to b.a, 1 goes to
         * b.c, 2 and 4 both go to b.b, and 3 goes to b.d.
         */
        @Override
        public void onThunderLogWithLevel(int level, String tag, String message) {
            switch (level) {
                case 0: {
                    tv.athena.klog.api.b.a(tag, message, null);
                    break;
                }
                case 1: {
                    tv.athena.klog.api.b.c(tag, message);
                    break;
                }
                case 2: {
                    tv.athena.klog.api.b.b(tag, message);
                    break;
                }
                case 3: {
                    tv.athena.klog.api.b.d(tag, message);
                    break;
                }
                case 4: {
                    tv.athena.klog.api.b.b(tag, message);
                    break;
                }
                default: {
                    tv.athena.klog.api.b.a(tag, message, null);
                    break;
                }
            }

        }
    }

}
