// Stand-in for the audio/video SDK's player callback: forwards render events from the player views
// to the video engine.
package com.yy.yylivesdk4cloud.video;

import android.content.Context;

import com.yy.videoplayer.decoder.IVideoInfoCallback;

/**
 * Receives the player's video callbacks and relays each one to the engine given at construction,
 * with the same arguments and on the thread the player calls it from. First-frame render, video
 * size change and hardware decode error each go to one matching engine method. Nothing is
 * filtered, buffered or changed on the way.
 */
public class ThunderVideoPlayListener implements IVideoInfoCallback {
    private final Context mContext;
    private final ThunderVideoEngineImp mEngine;

    public ThunderVideoPlayListener(Context context, ThunderVideoEngineImp engine) {
        mContext = context;
        mEngine = engine;
    }

    @Override
    public void onFirstFrameRender(long streamId, long decoderId, long renderId, long decodedStamp, int width) {
        mEngine.onFirstFrameRenderNotify(streamId, decoderId, renderId, decodedStamp, width);
    }

    @Override
    public void onVideoSizeChanged(long streamId, int width, int height) {
        mEngine.onUpdateVideoSizeChanged(streamId, width, height);
    }

    @Override
    public void onHardwareDecodeError(long playerPtr, long streamId, int stage) {
        mEngine.onHardwareDecodeErrorNotify(playerPtr, streamId, stage);
    }
}
