// Stand-in for the video player's hardware-decode surface video view: on the host it does what the
// software surface view YVideoViewExt does (keeps the linked stream and scale mode).
package com.yy.videoplayer.videoview;

import android.content.Context;
import android.util.AttributeSet;

public class YSurfaceVideoViewExt extends YVideoViewExt {
    public YSurfaceVideoViewExt(Context context) {
        super(context);
    }

    public YSurfaceVideoViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
