// Stand-in for the media framework's publish settings: an encoder config with an id.
package com.yy.mediaframework;

import com.yy.mediaframework.base.VideoEncoderConfig;

public class PublishVideoConfig extends VideoEncoderConfig {
    public int mConfigId;

    public PublishVideoConfig() {
    }

    public PublishVideoConfig(int configId) {
        mConfigId = configId;
    }
}
