/*
 * Wraps one YSpVideoView that renders a remote stream, choosing the concrete view class from
 * decoder settings, GLES 2.0 support and Android API level. prepareView or rePrepareView must run
 * before linkToStream, unLinkFromStream or setScaleMode can reach a view; without one, each logs a
 * warning and returns. The scale mode and the linked stream id are kept in fields, so they survive
 * a rebuild of the view: each new view gets mScaleMode, and rePrepareView relinks mStreamId.
 * unPrepareView releases the current view, and every prepare path calls it before creating a
 * replacement.
 */
package com.yy.yylivesdk4cloud;

import android.content.Context;
import android.os.Build;

import com.yy.videoplayer.decoder.GLVersionUtils;
import com.yy.videoplayer.decoder.H264DecRender;
import com.yy.videoplayer.decoder.H265DecRender;
import com.yy.videoplayer.decoder.VideoConstant;
import com.yy.videoplayer.videoview.YCustomGLTextrueViewHighEGL;
import com.yy.videoplayer.videoview.YCustomGLTextureViewLowEGL;
import com.yy.videoplayer.videoview.YCustomGLVideoViewHighEGLExt;
import com.yy.videoplayer.videoview.YCustomGLVideoViewLowEGLExt;
import com.yy.videoplayer.videoview.YGLVideoViewExt;
import com.yy.videoplayer.videoview.YSpVideoView;
import com.yy.videoplayer.videoview.YSurfaceVideoViewExt;
import com.yy.videoplayer.videoview.YTextureVideoViewExt;
import com.yy.videoplayer.videoview.YVideoViewExt;
import com.yy.yylivesdk4cloud.helper.ThunderLog;
import com.yy.yylivesdk4cloud.video.ThunderVideoConfig;

public class ThunderPlayerView
{
    /**
     * Reports -1 before any view was created, 1 for the surface view type, and 0 for every other
     * type. unPrepareView does not clear mViewType, so this reports the last type created.
     */
    public int getViewType()
    {
        if (mViewType == null)
            return -1;
        if (mViewType == VideoConstant.ViewType.SURFACE_VIDEO_VIEW)
            return 1;
        return 0;
    }

    private Context getContext() { return mCtx; }
    private Context mCtx;

    private VideoConstant.ViewType mViewType;
    private com.yy.videoplayer.videoview.YSpVideoView mVideoView = null;
    /**
     * Integer modes map 0 to FillParent, 1 to AspectFit and 2 to ClipToBounds. Any other value
     * logs a warning and falls back to AspectFit, e.g. 7 becomes AspectFit.
     */
    private VideoConstant.ScaleMode scaleModeConvert(int mode)
    {
        switch (mode) {
            case 0:
                return VideoConstant.ScaleMode.FillParent;
            case 1:
                return VideoConstant.ScaleMode.AspectFit;
            case 2:
                return VideoConstant.ScaleMode.ClipToBounds;
            default:
                ThunderLog.warn("yvideo-Java", "invalid scale mode %d", mode);
                return VideoConstant.ScaleMode.AspectFit;
        }
    }
    /**
     * Stored apart from the view, so a mode set before prepare or before a rebuild is applied to
     * the next view created.
     */
    private VideoConstant.ScaleMode mScaleMode = VideoConstant.ScaleMode.AspectFit;

    /**
     * Keeps only the application context, and that context is what every view built here receives.
     */
    public ThunderPlayerView(Context ctx)
    {
        mCtx = ctx.getApplicationContext();
    }

    private boolean createTextureVideoView(VideoConstant.ViewType viewType)
    {
        switch (viewType) {
            case SURFACE_VIDEO_VIEW:
                mVideoView = new YTextureVideoViewExt(getContext());
                break;
            case NO_GL_VIDEO_VIEW:
                mVideoView = new YVideoViewExt(getContext());
                break;
            case CUSTOM_GL_VIDEO_VIEW_LOW:
                mVideoView = new YCustomGLTextureViewLowEGL(getContext());
                break;
            case CUSTOM_GL_VIDEO_VIEW_HIGH:
                mVideoView = new YCustomGLTextrueViewHighEGL(getContext());
                break;
            case GL_VIDEO_VIEW:
                mVideoView = new YGLVideoViewExt(getContext());
                break;
            default:
                ThunderLog.release("yvideo-Java", "createVideoView unsupported:" + viewType.name());
                return false;
        }
        ThunderLog.release("yvideo-Java", "createVideoView:" + viewType.name());
        mViewType = viewType;
        mVideoView.setScaleMode(mScaleMode);
        return true;
    }
    /**
     * Builds the view class for the type, records the type and applies the stored scale mode. For
     * an unsupported type it returns false and leaves mVideoView and mViewType untouched.
     */
    private boolean createVideoView(VideoConstant.ViewType viewType)
    {
        switch (viewType) {
            case SURFACE_VIDEO_VIEW:
                mVideoView = new YSurfaceVideoViewExt(getContext());
                break;
            case NO_GL_VIDEO_VIEW:
                mVideoView = new YVideoViewExt(getContext());
                break;
            case CUSTOM_GL_VIDEO_VIEW_LOW:
                mVideoView = new YCustomGLVideoViewLowEGLExt(getContext());
                break;
            case CUSTOM_GL_VIDEO_VIEW_HIGH:
                mVideoView = new YCustomGLVideoViewHighEGLExt(getContext());
                break;
            case GL_VIDEO_VIEW:
                mVideoView = new YGLVideoViewExt(getContext());
                break;
            default:
                ThunderLog.release("yvideo-Java", "createVideoView unsupported:" + viewType.name());
                return false;
        }
        mViewType = viewType;
        ThunderLog.release("yvideo-Java", "createVideoView:" + viewType.name() + " mVideoView:" + mVideoView);
        mVideoView.setScaleMode(mScaleMode);
        return true;
    }

    public boolean prepareView()
    {
        // Releasing first means a repeat call replaces the earlier view with a fresh one.
        unPrepareView();
        VideoConstant.ViewType viewType;
        // Enabled H264 or H265 hardware decoding picks the surface view. Otherwise GLES 2.0 picks
        // a GL view: the custom EGL views need API 16 and window-surface support, with the high
        // variant from API 18 and the low one below it. Without GLES 2.0 the non-GL view is used.
        // Example: no hardware decoding, GLES 2.0 and API 17 with window surfaces gives
        // CUSTOM_GL_VIDEO_VIEW_LOW.
        if (ThunderVideoConfig.isHw264DecodeEnabled() || ThunderVideoConfig.isHw265DecodeEnabled()) {
            viewType = VideoConstant.ViewType.SURFACE_VIDEO_VIEW;
        } else if (GLVersionUtils.isGLES20Supported()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ThunderVideoConfig.isWindowSurfaceSupport()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                    viewType = VideoConstant.ViewType.CUSTOM_GL_VIDEO_VIEW_HIGH;
                else
                    viewType = VideoConstant.ViewType.CUSTOM_GL_VIDEO_VIEW_LOW;
            } else {
                viewType = VideoConstant.ViewType.GL_VIDEO_VIEW;
            }
        } else {
            viewType = VideoConstant.ViewType.NO_GL_VIDEO_VIEW;
        }
        ThunderLog.release("yvideo-Java", "prepareView:" + viewType.name());
        return createVideoView(viewType);
    }

    /**
     * decodeType 1 forces the surface view, and 0 runs the same GL selection as prepareView
     * without checking the hardware flags. Any other value logs an error and returns false, after
     * the old view has already been released.
     */
    public boolean prepareView(int decodeType)
    {
        unPrepareView();
        VideoConstant.ViewType viewType;
        if (decodeType == 1) {
            viewType = VideoConstant.ViewType.SURFACE_VIDEO_VIEW;
        }
        else if (decodeType == 0 && GLVersionUtils.isGLES20Supported()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ThunderVideoConfig.isWindowSurfaceSupport()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                    viewType = VideoConstant.ViewType.CUSTOM_GL_VIDEO_VIEW_HIGH;
                else
                    viewType = VideoConstant.ViewType.CUSTOM_GL_VIDEO_VIEW_LOW;
            } else
                viewType = VideoConstant.ViewType.GL_VIDEO_VIEW;
        }
        else if (decodeType == 0){
            viewType = VideoConstant.ViewType.NO_GL_VIDEO_VIEW;
        }
        else {
            ThunderLog.error("yvideo-Java", "prepareView: invalid decoder type");
            return false;
        }
        ThunderLog.release("yvideo-Java", "prepareView:%s, decoder type:%d", viewType.name(), decodeType);
        return createVideoView(viewType);
    }

    /**
     * The surface view is chosen only when hardware decoding is requested and the decoder for that
     * codec reports itself available; otherwise the GL fallback chain applies. Example: codecType
     * 5 with isHardware true but H265 unavailable takes the GL path.
     */
    public boolean rePrepareView(int codecType, boolean isHardware)
    {
        VideoConstant.ViewType viewType;
        // codec type 2 is H264, 5 is H265
        if (isHardware
                && ((codecType == 2 && H264DecRender.IsAvailable())
                    || (codecType == 5 && H265DecRender.IsAvailable())))
                        viewType = VideoConstant.ViewType.SURFACE_VIDEO_VIEW;
        else if (GLVersionUtils.isGLES20Supported()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ThunderVideoConfig.isWindowSurfaceSupport()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                    viewType = VideoConstant.ViewType.CUSTOM_GL_VIDEO_VIEW_HIGH;
                else
                    viewType = VideoConstant.ViewType.CUSTOM_GL_VIDEO_VIEW_LOW;
            } else
                viewType = VideoConstant.ViewType.GL_VIDEO_VIEW;
        }
        else {
            viewType = VideoConstant.ViewType.NO_GL_VIDEO_VIEW;
        }
        // An existing view of the wanted type is kept, so repeated calls with the same outcome
        // don't tear down the rendering view.
        if (mVideoView != null && mViewType == viewType) {
            return true;
        }

        ThunderLog.release("yvideo-Java", "rePrepareView: %s -> %s", mViewType == null ? "null" : mViewType.name(), viewType.name());
        unPrepareView();
        if (!createVideoView(viewType))
            return false;
        // unPrepareView does not reset mStreamId, so a stream linked before the rebuild is
        // relinked to the new view; 0 means nothing was linked.
        if (mStreamId != 0) {
            linkToStream(mStreamId);
        }
        // The mode was already applied in createVideoView; this returns the view's own result for
        // it.
        return mVideoView.setScaleMode(mScaleMode);
    }

    public void unPrepareView()
    {
        // Locks on this, the same lock setScaleMode uses, so a mode change cannot reach a view
        // while it is being released.
        synchronized (this)
        {
            if (mVideoView != null) {
                mVideoView.release();
                mVideoView = null;
            }
        }
        ThunderLog.release("yvideo-Java", "unPrepareView.");
    }


    /**
     * Last stream id linked; 0 means none, and both unlink methods reset it to 0.
     */
    private long mStreamId = 0;
    public void linkToStream(long streamId)
    {
        if (mVideoView == null) {
            ThunderLog.warn("yvideo-Java", "linkToStream: this view doesn't prepare or prepare failed!");
            return;
        }
        mStreamId = streamId;
        mVideoView.linkToStream(0, streamId);
    }

    /**
     * Clears the stored id whatever streamId is passed, then unlinks that id on the view.
     */
    public void unLinkFromStream(long streamId)
    {
        if (mVideoView == null) {
            ThunderLog.warn("yvideo-Java", "unLinkFromStream: this view doesn't prepare or prepare failed!");
            return;
        }
        mStreamId = 0;
        mVideoView.unLinkFromStream(0, streamId);
    }

    /**
     * Clears the stored id and unlinks on the view without naming a stream.
     */
    public void unLinkFromStream()
    {
        if (mVideoView == null) {
            ThunderLog.warn("yvideo-Java", "unLinkFromStream: this view doesn't prepare or prepare failed!");
            return;
        }
        mStreamId = 0;
        mVideoView.unLinkFromStream();
    }

    /**
     * The mode is stored even when there is no view, so it still applies at the next prepare, but
     * the return is false in that case.
     */
    public boolean setScaleMode(int mode)
    {
        synchronized (this) {
            mScaleMode = scaleModeConvert(mode);
            if (mVideoView == null) {
                ThunderLog.warn("yvideo-Java", "setScaleMode: this view doesn't prepare or prepare failed!");
                return false;
            }
            return mVideoView.setScaleMode(mScaleMode);
        }
    }

    /**
     * Null before any prepare, after unPrepareView, or after a prepare that failed.
     */
    public com.yy.videoplayer.videoview.YSpVideoView getYspVideoView() {
        return mVideoView;
    }
}
