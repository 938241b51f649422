package com.yy.simpleui.photo.callback;

import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * Result of cropping and saving: the saved file, where the crop starts in the source image and the
 * saved image's size, all in pixels.
 */
public interface BitmapCropCallback {

    void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(@NonNull Throwable t);
}
