/*
 * Holds the picture's whole transform in one matrix. The post methods change that matrix and push
 * it to the view, and scale and angle are read back from it for the listener. setImageUri decodes
 * on a worker thread and posts the result to the main thread. There a generation counter lets only
 * the latest request install its bitmap, call onImageLaidOut and notify the listener. Subclasses
 * place the picture in onImageLaidOut and read where it lies on screen through getImageBounds.
 */
package com.yy.simpleui.photo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image view whose picture is moved, scaled and rotated through a matrix. The picture is read
 * from a Uri off the main thread, scaled down to at most the max bitmap size on its longer side.
 */
public class TransformImageView extends ImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(@NonNull Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    /**
     * The one transform every method reads and writes; setImageMatrix copies any other matrix into
     * it.
     */
    protected final Matrix mCurrentImageMatrix = new Matrix();
    /**
     * Scratch buffer shared by getCurrentScale and getCurrentAngle.
     */
    private final float[] mMatrixValues = new float[9];
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected TransformImageListener mTransformImageListener;
    protected Bitmap mBitmap;
    private int mMaxBitmapSize;
    private Uri mImageOutputUri;
    /**
     * Raised by each setImageUri call; posted results compare their own value against it.
     */
    private int mLoadGeneration;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With MATRIX scale type, ImageView draws using the image matrix alone.
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        mTransformImageListener = listener;
    }

    /**
     * The longer side of the loaded picture, in pixels; 0 or less picks one from the screen size.
     */
    public void setMaxBitmapSize(int maxBitmapSize) {
        mMaxBitmapSize = maxBitmapSize;
    }

    public int getMaxBitmapSize() {
        if (mMaxBitmapSize <= 0) {
            int w = getResources().getDisplayMetrics().widthPixels;
            int h = getResources().getDisplayMetrics().heightPixels;
            // Uses the screen diagonal, computed in double so the squares cannot overflow int;
            // 1080x1920 gives sqrt(4852800), about 2202.9, so 2202.
            mMaxBitmapSize = (int) Math.sqrt(w * (double) w + h * (double) h);
        }
        return mMaxBitmapSize;
    }

    public Uri getImageOutputUri() {
        return mImageOutputUri;
    }

    /**
     * Starts reading the picture; the listener hears onLoadComplete or onLoadFailure.
     */
    public void setImageUri(@NonNull final Uri imageUri, final Uri outputUri) throws Exception {
        mImageOutputUri = outputUri;
        // Captured per call, so a later call makes this one's result stale.
        final int generation = ++mLoadGeneration;
        final int maxSize = getMaxBitmapSize();
        // The worker thread holds the application context when one exists.
        final Context context = getContext().getApplicationContext() != null
                ? getContext().getApplicationContext() : getContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = decode(context, imageUri, maxSize);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A newer setImageUri call has started since this one, so this result
                            // is dropped.
                            if (generation != mLoadGeneration) {
                                return;
                            }
                            mBitmap = bitmap;
                            // Runs on the main thread through mainHandler, as view changes must.
                            setImageBitmap(bitmap);
                            onImageLaidOut();
                            if (mTransformImageListener != null) {
                                mTransformImageListener.onLoadComplete();
                            }
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (generation != mLoadGeneration) {
                                return;
                            }
                            if (mTransformImageListener != null) {
                                mTransformImageListener.onLoadFailure(e);
                            }
                        }
                    });
                }
            }
        }, "TransformImageView-decode").start();
    }

    private static Bitmap decode(Context context, Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The first stream only reads the image size, because inJustDecodeBounds returns no
        // pixels.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // A stream that BitmapFactory cannot read leaves these at zero or below.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + uri);
        }
        int sample = 1;
        // Doubles the sample until the longer side fits; 4000x3000 with maxSize 1500 goes 4000,
        // 2000, then 1000, so sample is 4.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > maxSize) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // A second stream is opened because the first was consumed by the size pass.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + uri);
            }
            return bitmap;
        }
    }

    /**
     * Called once a new picture is set; subclasses place it.
     */
    protected void onImageLaidOut() {
    }

    public float getCurrentScale() {
        mCurrentImageMatrix.getValues(mMatrixValues);
        float scaleX = mMatrixValues[Matrix.MSCALE_X];
        float skewY = mMatrixValues[Matrix.MSKEW_Y];
        // For scale s and angle a, MSCALE_X is s·cos a and MSKEW_Y is s·sin a, so the root gives
        // s; at scale 2 and 90°, 0 and 2 give 2.
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    public float getCurrentAngle() {
        mCurrentImageMatrix.getValues(mMatrixValues);
        // MSKEW_X is -s·sin a, so atan2 yields -a and the negation restores it; at 90°, atan2(-s,
        // 0) is -90, giving 90.
        return (float) -(Math.atan2(mMatrixValues[Matrix.MSKEW_X], mMatrixValues[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    /**
     * The picture's bounds in view coordinates; empty without a picture.
     */
    protected RectF getImageBounds() {
        RectF bounds = new RectF();
        if (mBitmap != null) {
            bounds.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            // With rotation, mapRect returns the axis-aligned box around the turned picture.
            mCurrentImageMatrix.mapRect(bounds);
        }
        return bounds;
    }

    public void postTranslate(float deltaX, float deltaY) {
        // Zero deltas skip the matrix update entirely.
        if (deltaX != 0 || deltaY != 0) {
            mCurrentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(mCurrentImageMatrix);
        }
    }

    public void postScale(float deltaScale, float px, float py) {
        // A factor of 0 is skipped because it would collapse the matrix; a factor of 1 still runs
        // and notifies the listener.
        if (deltaScale != 0) {
            mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) {
                mTransformImageListener.onScale(getCurrentScale());
            }
        }
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle != 0) {
            mCurrentImageMatrix.postRotate(deltaAngle, px, py);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) {
                mTransformImageListener.onRotate(getCurrentAngle());
            }
        }
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        // The post methods pass mCurrentImageMatrix itself, which needs no copy; any other matrix
        // is copied in so the getters stay in step.
        if (matrix != mCurrentImageMatrix) {
            mCurrentImageMatrix.set(matrix);
        }
    }
}
