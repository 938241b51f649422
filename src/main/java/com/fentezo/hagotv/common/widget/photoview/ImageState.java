/*
 * Holds a snapshot of image geometry: four rectangles, a pivot, scale, rotation and scale type, in
 * package-private fields.
 */
package com.fentezo.hagotv.common.widget.photoview;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class ImageState {
    float scale;
    float rotation;
    RectF baseRect = new RectF();
    RectF viewRect = new RectF();
    RectF imageRect = new RectF();
    RectF cropRect = new RectF();
    PointF pivot = new PointF();

    ImageView.ScaleType scaleType;


    /**
     * Copies each passed rectangle and point into its own instances through set, so later changes
     * to the arguments leave the snapshot unchanged.
     */
    public ImageState(RectF baseRect, RectF viewRect, RectF imageRect, RectF cropRect, PointF pivot, float scale, float rotation, ImageView.ScaleType scaleType) {
        this.baseRect.set(baseRect);
        this.viewRect.set(viewRect);
        this.imageRect.set(imageRect);
        this.scale = scale;
        this.scaleType = scaleType;
        this.rotation = rotation;
        this.cropRect.set(cropRect);
        this.pivot.set(pivot);
    }
}
