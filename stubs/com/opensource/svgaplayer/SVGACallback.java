// Stand-in for com.opensource.svgaplayer.SVGACallback (SVGAPlayer is not on Maven Central): what an
// SVGAImageView reports while it plays.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
