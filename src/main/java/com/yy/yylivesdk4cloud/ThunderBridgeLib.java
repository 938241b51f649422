// Stand-in for the audio/video SDK's bridge to the media framework: hands out the beauty filter of
// the running camera session (none before a preview has started).
package com.yy.yylivesdk4cloud;

import com.yy.mediaframework.VideoPublish;
import com.yy.mediaframework.gpuimage.custom.OrangeFilterWrapper;

public class ThunderBridgeLib {
    private static final ThunderBridgeLib INSTANCE = new ThunderBridgeLib();

    public static ThunderBridgeLib getInstance() {
        return INSTANCE;
    }

    public OrangeFilterWrapper getBeautyFilter() {
        return VideoPublish.getInstance().getOrangeFilterWrapperObject();
    }
}
