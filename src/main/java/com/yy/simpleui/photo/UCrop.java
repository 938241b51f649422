package com.yy.simpleui.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Starts the crop screen ({@link UCropActivity}) for a source and a target Uri, with
 * {@link Options}; the result comes back to onActivityResult under {@link #REQUEST_CROP}.
 * The extras use the keys that UCropActivity reads ("com.yy.simpleui.*").
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;

    private static final String EXTRA_PREFIX = "com.yy.simpleui";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_RETAKE = EXTRA_PREFIX + ".Retake";

    private final Intent mCropIntent = new Intent();
    private final Bundle mCropOptionsBundle = new Bundle();

    private UCrop(@NonNull Uri source, @NonNull Uri destination) {
        mCropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        mCropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(@NonNull Uri source, @NonNull Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(@NonNull Options options) {
        mCropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    public void start(@NonNull Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    public Intent getIntent(@NonNull Context context) {
        mCropIntent.setClass(context, UCropActivity.class);
        mCropIntent.putExtras(mCropOptionsBundle);
        return mCropIntent;
    }

    /** The cropped image of a RESULT_OK result. */
    public static Uri getOutput(@NonNull Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Whether the user asked to take or pick the photo again (a cancel result). */
    public static boolean getRetakeEnable(@NonNull Intent intent) {
        return intent.getBooleanExtra(EXTRA_RETAKE, false);
    }

    /**
     * The crop screen's settings, kept in a bundle.
     */
    public static class Options {
        public static final String EXTRA_MAX_SCALE_MULTIPLIER = EXTRA_PREFIX + ".MaxScaleMultiplier";
        public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
        public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
        public static final String EXTRA_NEED_RETAKE = EXTRA_PREFIX + ".NeedRetake";
        public static final String EXTRA_LEFT_TEXT = EXTRA_PREFIX + ".LeftText";
        public static final String EXTRA_LEFT_TEXT_COLOR = EXTRA_PREFIX + ".LeftTextColor";
        public static final String EXTRA_LEFT_TEXT_SIZE = EXTRA_PREFIX + ".LeftTextSize";
        public static final String EXTRA_RIGHT_TEXT = EXTRA_PREFIX + ".RightText";
        public static final String EXTRA_RIGHT_TEXT_COLOR = EXTRA_PREFIX + ".RightTextColor";
        public static final String EXTRA_RIGHT_TEXT_SIZE = EXTRA_PREFIX + ".RightTextSize";
        public static final String EXTRA_BOTTOM_BACKGROUND = EXTRA_PREFIX + ".BottomBackGround";

        private final Bundle mOptionBundle;

        public Options() {
            mOptionBundle = new Bundle();
        }

        /** Options read back from a bundle that holds them (a null bundle gives none). */
        public Options(@Nullable Bundle bundle) {
            mOptionBundle = bundle != null ? new Bundle(bundle) : new Bundle();
        }

        @NonNull
        public Bundle getOptionBundle() {
            return mOptionBundle;
        }

        public void setMaxScaleMultiplier(float maxScaleMultiplier) {
            mOptionBundle.putFloat(EXTRA_MAX_SCALE_MULTIPLIER, maxScaleMultiplier);
        }

        public void withAspectRatio(float x, float y) {
            mOptionBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
            mOptionBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        }

        /** Whether cancelling the crop asks the caller to take or pick again. */
        public void setRetakeEnable(boolean retake) {
            mOptionBundle.putBoolean(EXTRA_NEED_RETAKE, retake);
        }

        public void setLeftText(String text) {
            mOptionBundle.putString(EXTRA_LEFT_TEXT, text);
        }

        public void setLeftTextColor(int color) {
            mOptionBundle.putInt(EXTRA_LEFT_TEXT_COLOR, color);
        }

        /** sp. */
        public void setLeftTextSize(int size) {
            mOptionBundle.putInt(EXTRA_LEFT_TEXT_SIZE, size);
        }

        public void setRightText(String text) {
            mOptionBundle.putString(EXTRA_RIGHT_TEXT, text);
        }

        public void setRightTextColor(int color) {
            mOptionBundle.putInt(EXTRA_RIGHT_TEXT_COLOR, color);
        }

        /** sp. */
        public void setRightTextSize(int size) {
            mOptionBundle.putInt(EXTRA_RIGHT_TEXT_SIZE, size);
        }

        public void setBottomBackGround(int color) {
            mOptionBundle.putInt(EXTRA_BOTTOM_BACKGROUND, color);
        }
    }
}
