// Stand-in for the audio/video SDK's place of one room's picture in a mixed layout.
package com.yy.yylivesdk4cloud;

import android.graphics.Rect;

public class ThunderChannelLayout {
    public String roomId;
    public int layoutNo;
    public Rect layout;
    public boolean owner;

    @Override
    public String toString() {
        return "{room=" + roomId + ", no=" + layoutNo + ", " + layout + ", owner=" + owner + "}";
    }
}
