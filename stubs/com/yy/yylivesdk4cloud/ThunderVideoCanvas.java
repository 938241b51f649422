// Stand-in for the audio/video SDK's binding of a view to a user's video.
package com.yy.yylivesdk4cloud;

public class ThunderVideoCanvas {
    public Object mView;
    public int mRenderMode;
    public String mUid;

    public ThunderVideoCanvas(Object view, int renderMode, String uid) {
        mView = view;
        mRenderMode = renderMode;
        mUid = uid;
    }
}
