/*
 * Fluent entry point that gathers crop options and a crop flag into a Bundle, then launches
 * PhotoActivity for a result. A caller uses of(), optionally withCropOptions and withCropEnable,
 * then takePhoto or pickFromAblum. Those two record the source type and reuse it as the request
 * code. In onActivityResult, isRequstOk recognizes those codes and getOutput reads the returned
 * Uri.
 */
package com.yy.simpleui.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 入口类
 * 拍照或从相册获取照片之后的裁剪功能
 */
public class UPhoto {

    /**
     * Matches the "com.yy.simpleui." keys that UCropActivity reads, so keys built on it share one
     * namespace.
     */
    private static final String EXTRA_PREFIX = "com.yy.simpleui";

    /**
     * 是否需要裁剪
     */
    public static final String EXTRA_NEED_CROP = EXTRA_PREFIX + ".NeedCrop";
    /**
     * 照片来源类型
     */
    public static final String EXTRA_PHOTO_TYPE = EXTRA_PREFIX + ".PhotoType";
    /**
     * 输出照片的Uri
     */
    public static final String EXTRA_PHOTO_OUTPUT_URI = EXTRA_PREFIX + ".PhotoOutputUri";
    /**
     * 从相册选择
     */
    public static final int REQUEST_SELECT_PICTURE = 90;
    /**
     * 拍照
     */
    public static final int REQUEST_TAKE_PHOTO = 91;

    private Intent mPhotoIntent;
    private Bundle mPhotoOptionsBundle;

    public static UPhoto of() {
        return new UPhoto();
    }

    private UPhoto() {
        mPhotoIntent = new Intent();
        mPhotoOptionsBundle = new Bundle();
    }

    public UPhoto withCropOptions(@NonNull UCrop.Options options) {
        // putAll merges, so a later call overwrites keys an earlier one set.
        mPhotoOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    public UPhoto withCropEnable(@NonNull boolean isCropNeeded) {
        mPhotoOptionsBundle.putBoolean(EXTRA_NEED_CROP, isCropNeeded);
        return this;
    }

    public void takePhoto(@NonNull Activity activity) {
        mPhotoOptionsBundle.putInt(EXTRA_PHOTO_TYPE, REQUEST_TAKE_PHOTO);
        // The same constant serves as the photo type extra and the request code.
        activity.startActivityForResult(getIntent(activity), REQUEST_TAKE_PHOTO);
    }

    public void pickFromAblum(@NonNull Activity activity) {
        mPhotoOptionsBundle.putInt(EXTRA_PHOTO_TYPE, REQUEST_SELECT_PICTURE);
        activity.startActivityForResult(getIntent(activity), REQUEST_SELECT_PICTURE);
    }

    public Intent getIntent(@NonNull Context context) {
        // Returns the same Intent instance on each call, with the current bundle merged into the
        // extras it already holds.
        mPhotoIntent.setClass(context, PhotoActivity.class);
        mPhotoIntent.putExtras(mPhotoOptionsBundle);
        return mPhotoIntent;
    }

    @Nullable
    public static Uri getOutput(@NonNull Intent intent) {
        return intent.getParcelableExtra(EXTRA_PHOTO_OUTPUT_URI);
    }

    public static boolean isRequstOk(int requestCode) {
        // True only for 91 (take photo) or 90 (pick from album).
        return requestCode == REQUEST_TAKE_PHOTO || requestCode == REQUEST_SELECT_PICTURE;
    }

}
