/*
 * Shows a loading indicator with an optional text label, as a dialog fragment set up by a
 * Serializable Builder. build() stores the builder in the fragment arguments, and onCreate reads
 * it back, so every later step (style, full-screen flags, views, window size, cancelability) reads
 * the same mBuilder. The dismiss listener is held only in a field and is set separately through
 * setListener, not through the arguments. The spinner shown depends on the API level: a plain
 * ProgressBar up to KitKat, and an SVGA view above it.
 */
package com.yy.mobile.framework.platform.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentezo.hagotv.framework.R;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.Serializable;

import tv.athena.klog.api.KLog;

/**
 * 等待Dialog
 */
public class LoadingDialog extends BaseDialog {
    public static final String TAG = "LoadingDialog";
    public static final String ARG_BUILDER = "ARG_BUILDER";
    /**
     * Null until initArgs runs in onCreate; every later callback dereferences it.
     */
    private Builder mBuilder;
    private TextView labelView;
    private DialogListener listener;
    private SVGAImageView mLoadingProgress;
    private ProgressBar mLoadingProgressBar;

    /**
     * Putting the builder in the arguments, rather than only in a field, means it can be read back
     * in onCreate.
     */
    private static LoadingDialog newInstance(Builder builder) {
        KLog.info(TAG, "newInstance，" + builder);
        LoadingDialog fragment = new LoadingDialog();
        Bundle args = new Bundle();
        args.putSerializable(LoadingDialog.ARG_BUILDER, builder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setStyle, which reads mBuilder.styleId.
        initArgs();
        setStyle();
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    private void setStyle() {
        // A styleId of 0 means none was set, so the default LoadingDialog style is used.
        if (mBuilder.styleId != 0) {
            setStyle(STYLE_NO_TITLE, mBuilder.styleId);
        } else {
            setStyle(STYLE_NO_TITLE, R.style.LoadingDialog);
        }
    }

    private void initArgs() {
        mBuilder = (Builder) getArguments().getSerializable(ARG_BUILDER);
        KLog.info(TAG, "builder: " + mBuilder);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Runs before inflation and only acts if the dialog and its window already exist and the
        // builder asked for full screen.
        showFullScreen();
        View view = inflater.inflate(R.layout.layout_dialog_loading, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Calls onGetLayoutInflater before super when no dialog exists yet at this point.
        if (getDialog() == null) {
            onGetLayoutInflater(savedInstanceState);
        }
        super.onActivityCreated(savedInstanceState);
    }

    private void showFullScreen() {
        if (getDialog() != null
            && getDialog().getWindow() != null
            && mBuilder.showFullScreen) {
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private void initView(View view) {
        labelView = view.findViewById(R.id.content);
        // Null or empty text hides the label completely (GONE), so it takes no space.
        if (!TextUtils.isEmpty(mBuilder.content)) {
            labelView.setText(mBuilder.content);
            labelView.setVisibility(View.VISIBLE);
        } else {
            labelView.setVisibility(View.GONE);
        }
        mLoadingProgress = view.findViewById(R.id.loading_progress);
        mLoadingProgressBar = view.findViewById(R.id.loading_progress_bar);
        // API 19 and below get the plain ProgressBar; newer devices get the SVGA view drawn on a
        // hardware layer.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            mLoadingProgress.setVisibility(View.GONE);
            mLoadingProgressBar.setVisibility(View.VISIBLE);
        } else {
            mLoadingProgress.setVisibility(View.VISIBLE);
            mLoadingProgressBar.setVisibility(View.GONE);
            mLoadingProgress.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // Builder sizes are raw pixels and are used only when both are non-zero; if either
                // is 0 the window falls back to 100dp square, e.g. 200x200 px at density 2.0.
                if (mBuilder.width != 0 && mBuilder.height != 0) {
                    dialog.getWindow().setLayout(mBuilder.width, mBuilder.height);
                } else {
                    dialog.getWindow().setLayout(dpToPx(100), dpToPx(100));
                }
            }
            // The builder flag defaults to true, so the dialog stays cancellable unless the caller
            // turns it off.
            dialog.setCancelable(mBuilder.canceledOnTouchOutside);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional, so dismissal without one is silent.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private int dpToPx(int value) {
        float scale = getResources().getDisplayMetrics().density;
        // The cast truncates, e.g. 33dp at density 1.5 gives 49.5, which becomes 49 px.
        return (int) (value * scale);
    }

    @Override
    protected String getTagName() {
        return "login_dialog";
    }

    /**
     * Serializable so it can travel in the fragment arguments. Its fields keep Java defaults (0,
     * null, false) except canceledOnTouchOutside.
     */
    public static class Builder implements Serializable {

        private int styleId;
        private String content;
        /**
         * Width and height are in pixels, not dp; no conversion is done before setLayout.
         */
        private int width;
        private int height;
        private boolean showFullScreen;
        private boolean canceledOnTouchOutside = true;

        public Builder() {
        }

        public Builder showFullScreen(boolean showFullScreen) {
            this.showFullScreen = showFullScreen;
            return this;
        }

        public Builder text(String content) {
            this.content = content;
            return this;
        }

        public Builder style(@StyleRes int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Each call creates a new fragment that carries this builder.
         */
        public LoadingDialog build() {
            return LoadingDialog.newInstance(this);
        }
    }

    public interface DialogListener extends Serializable {

        void onDismiss();
    }
}
