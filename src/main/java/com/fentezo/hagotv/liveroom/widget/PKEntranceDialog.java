/*
 * Dialog that plays the "pk_start.svga" animation once and then closes itself. onCreate picks the
 * style, and onCreateView sets up the window, inflates the layout and starts parsing and playback.
 * The dialog dismisses itself when the animation finishes or the asset fails to parse. onResume
 * stretches the window to fill the screen, and onDestroy stops the animation.
 */
package com.fentezo.hagotv.liveroom.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fentezo.hagotv.liveroom.R;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.mobile.framework.platform.dialog.BaseDialog;

import org.jetbrains.annotations.NotNull;
import tv.athena.klog.api.KLog;

public class PKEntranceDialog extends BaseDialog {

    private static final String TAG = "PKEntranceDialog";

    private SVGAImageView svgaView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate so the style is in place before the dialog is built.
        this.setStyle(STYLE_NORMAL, R.style.not_fullscreen_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window win = getDialog().getWindow();
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        win.setGravity(Gravity.CENTER);
        // Back key and outside touches are disabled, leaving the animation callbacks as the way
        // the dialog closes.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        View view = inflater.inflate(R.layout.layout_pk_entrance, container, false);
        this.initSvga(view);

        return view;
    }

    private void initSvga(View view) {
        this.svgaView = view.findViewById(R.id.svga);
        // A single loop makes onFinished fire after one play and dismiss the dialog; the other
        // callbacks do nothing.
        this.svgaView.setLoops(1);
        this.svgaView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                PKEntranceDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        this.playSvga();
    }

    private void playSvga() {
        SVGAParser parser = new SVGAParser(this.getContext());
        // Parses the "pk_start.svga" asset. The callback sets the item and starts playback; on an
        // error it is recorded and the dialog is dismissed.
        parser.decodeFromAssets("pk_start.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {
                KLog.info(TAG, "parse svga error");
                PKEntranceDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                PKEntranceDialog.this.svgaView.setVideoItem(videoItem);
                PKEntranceDialog.this.svgaView.startAnimation();
                KLog.info(TAG, "show svga");
            }
        });
    }

    @Override
    protected String getTagName() {
        return TAG;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // svgaView stays null if onCreateView never ran, so playback is stopped only when it
        // exists.
        if (this.svgaView != null) {
            this.svgaView.stopAnimation(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // -1 is MATCH_PARENT for both width and height, applied again on each resume.
        this.getDialog().getWindow().setLayout(-1, -1);
    }
}
