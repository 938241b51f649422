// Stand-in for com.opensource.svgaplayer.SVGAImageView (SVGAPlayer is not on Maven Central): an
// ImageView that "plays" an SVGAVideoEntity. It shows nothing; a play of a limited number of loops
// ends at once and reports onFinished, an endless one (loops 0) runs until stopped.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private int loops = 0;
    /**
     * This is fixed at true in this stub, while the library lets callers change it.
     */
    private final boolean clearsAfterStop = true;
    private boolean animating = false;
    /**
     * Only onFinished is ever called here. onStep and onRepeat, which the library reports while
     * frames play, never are.
     */
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;

    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (!animating) {
                return;
            }
            animating = false;
            if (clearsAfterStop) {
                setImageDrawable(null);
            }
            if (callback != null) {
                callback.onFinished();
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    /** Plays the current item; without one there is nothing to play. */
    public void startAnimation() {
        if (videoItem == null && !(getDrawable() instanceof SVGADrawable)) {
            return;
        }
        if (getDrawable() == null && videoItem != null) {
            setImageDrawable(new SVGADrawable(videoItem));
        }
        animating = true;
        removeCallbacks(finishRunnable);
        if (loops > 0) {
            post(finishRunnable);
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(finishRunnable);
        boolean wasAnimating = animating;
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
        if (wasAnimating && callback != null) {
            callback.onFinished();
        }
    }
}
