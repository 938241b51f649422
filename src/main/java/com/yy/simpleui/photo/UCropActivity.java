/*
 * Crop screen driven entirely by its launching Intent. onCreate binds the bottom buttons and the
 * crop views before reading the image Uris and options, because processOptions writes straight
 * into those views. The right button crops and saves asynchronously and returns RESULT_OK with the
 * saved Uri and crop geometry. The left button returns code 97 with a retake flag. Missing input,
 * load failures and crop failures return code 96 with the throwable. Every path ends in finish.
 */
package com.yy.simpleui.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.simpleui.R;
import com.yy.simpleui.photo.callback.BitmapCropCallback;
import com.yy.simpleui.photo.model.AspectRatio;
import com.yy.simpleui.photo.view.GestureCropImageView;
import com.yy.simpleui.photo.view.OverlayView;
import com.yy.simpleui.photo.view.TransformImageView;
import com.yy.simpleui.photo.view.UCropView;

import java.util.ArrayList;

public class UCropActivity extends FragmentActivity {

    private static final String TAG = "UCropActivity";

    /**
     * Used when the Intent carries no quality extra.
     */
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    /**
     * 取消后是否重拍
     */
    private boolean needRetake = false;

    private UCropView mUCropView;
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;

    /**
     * Set in processOptions and consumed only when the crop is saved.
     */
    private Bitmap.CompressFormat mCompressFormat = DEFAULT_COMPRESS_FORMAT;
    private int mCompressQuality = DEFAULT_COMPRESS_QUALITY;

    private LinearLayout mBottomPannel;
    private TextView mLeft;
    private TextView mRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop);

        Intent intent = getIntent();
        // Must precede setImageData, which dereferences the views bound here.
        setupViews(intent);
        setImageData(intent);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onStop() {
        super.onStop();
        if (mGestureCropImageView != null) {
            // Stops image animations still running when the screen is no longer visible.
            mGestureCropImageView.cancelAllAnimations();
        }
    }

    /**
     * This method extracts Uri for image to crop from incoming Intent
     * and setup it to {@link GestureCropImageView}
     *
     * @param intent - activity intent which contains all info to proceed Ucrop
     */
    private void setImageData(@NonNull Intent intent) {
        Uri inputUri = intent.getParcelableExtra("com.yy.simpleui.InputUri");
        Uri outputUri = intent.getParcelableExtra("com.yy.simpleui.OutputUri");

        // Options go to the views before setImageUri, so the view is configured by the time it
        // receives the image.
        processOptions(intent);

        // If either Uri is missing, the result is code 96 with a NullPointerException, and the
        // activity finishes without loading anything.
        if (inputUri != null && outputUri != null) {
            try {
                mGestureCropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                setResultError(e);
                finish();
            }
        } else {
            setResultError(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
            finish();
        }
    }

    private void processOptions(@NonNull Intent intent) {
        // Bitmap compression options

        String compressionFormatName = intent.getStringExtra("com.yy.simpleui.CompressionFormatName");
        Bitmap.CompressFormat compressFormat = null;
        // An absent or empty name keeps JPEG; a name that is not a CompressFormat constant, such
        // as "JPG", makes valueOf throw IllegalArgumentException.
        if (!TextUtils.isEmpty(compressionFormatName)) {
            compressFormat = Bitmap.CompressFormat.valueOf(compressionFormatName);
        }
        mCompressFormat = (compressFormat == null) ? DEFAULT_COMPRESS_FORMAT : compressFormat;

        mCompressQuality = intent.getIntExtra("com.yy.simpleui.CompressionQuality", DEFAULT_COMPRESS_QUALITY);

        // Gestures options
        mGestureCropImageView.setMaxBitmapSize(intent.getIntExtra("com.yy.simpleui.MaxBitmapSize", 0));
        mGestureCropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.yy.simpleui.MaxScaleMultiplier", 10.0f));
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yy.simpleui.ImageToCropBoundsAnimDuration", 500));
        mOverlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.yy.simpleui.FreeStyleCrop", false));
        // Enables scale, and disable rotate.
        mGestureCropImageView.setScaleEnabled(intent.getBooleanExtra("com.yy.simpleui.EnableScale", true));
        mGestureCropImageView.setRotateEnabled(intent.getBooleanExtra("com.yy.simpleui.EnableRotate", false));

        // Crop geometry options
        mOverlayView.setDimmedColor(intent.getIntExtra("com.yy.simpleui.DimmedLayerColor", getResources().getColor(R.color.ucrop_color_default_dimmed)));
        mOverlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yy.simpleui.CircleDimmedLayer", false));
        mOverlayView.setShowCropFrame(intent.getBooleanExtra("com.yy.simpleui.ShowCropFrame", true));
        mOverlayView.setCropFrameColor(intent.getIntExtra("com.yy.simpleui.CropFrameColor", getResources().getColor(R.color.ucrop_color_default_crop_frame)));
        mOverlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.yy.simpleui.CropFrameStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));
        mOverlayView.setShowCropGrid(intent.getBooleanExtra("com.yy.simpleui.ShowCropGrid", true));
        mOverlayView.setCropGridRowCount(intent.getIntExtra("com.yy.simpleui.CropGridRowCount", 2));
        mOverlayView.setCropGridColumnCount(intent.getIntExtra("com.yy.simpleui.CropGridColumnCount", 2));
        mOverlayView.setCropGridColor(intent.getIntExtra("com.yy.simpleui.CropGridColor", getResources().getColor(R.color.ucrop_color_default_crop_grid)));
        mOverlayView.setCropGridStrokeWidth(intent.getIntExtra("com.yy.simpleui.CropGridStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));

        // Aspect ratio options
        float aspectRatioX = intent.getFloatExtra("com.yy.simpleui.AspectRatioX", 0);
        float aspectRatioY = intent.getFloatExtra("com.yy.simpleui.AspectRatioY", 0);

        int aspectRatioSelectedByDefault = intent.getIntExtra("com.yy.simpleui.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("com.yy.simpleui.AspectRatioOptions");

        // Explicit X and Y win, so 16 and 9 set 16/9, about 1.78. Otherwise the list entry at the
        // default index is used, and failing both, 0.0f is passed.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            mGestureCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
        } else if (aspectRatioList != null && aspectRatioSelectedByDefault < aspectRatioList.size()) {
            mGestureCropImageView.setTargetAspectRatio(aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioX() / aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioY());
        } else {
            mGestureCropImageView.setTargetAspectRatio(0.0f);
        }

        // Result bitmap max size options
        int maxSizeX = intent.getIntExtra("com.yy.simpleui.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("com.yy.simpleui.MaxSizeY", 0);

        // Both limits must be positive; if either is 0 or missing, neither setter is called.
        if (maxSizeX > 0 && maxSizeY > 0) {
            mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
            mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
        }

        // With no LeftText extra the label is set to null and shows empty.
        mLeft.setText(intent.getStringExtra("com.yy.simpleui.LeftText"));
        mLeft.setTextColor(intent.getIntExtra("com.yy.simpleui.LeftTextColor", Color.parseColor("#ffffff")));
        // TextView.setTextSize without a unit takes scaled pixels, so the default 14 means 14sp.
        mLeft.setTextSize(intent.getIntExtra("com.yy.simpleui.LeftTextSize", 14));

        mRight.setText(intent.getStringExtra("com.yy.simpleui.RightText"));
        mRight.setTextColor(intent.getIntExtra("com.yy.simpleui.RightTextColor", Color.parseColor("#ffffff")));
        mRight.setTextSize(intent.getIntExtra("com.yy.simpleui.RightTextSize", 14));

        mBottomPannel.setBackgroundColor(intent.getIntExtra("com.yy.simpleui.BottomBackGround", Color.parseColor("#000000")));

        needRetake = intent.getBooleanExtra("com.yy.simpleui.NeedRetake", false);
    }


    /**
     * Binds the bottom panel and buttons first, then the crop views; processOptions relies on both
     * sets.
     */
    private void setupViews(@NonNull Intent intent) {
        initOperateView();
        initiateRootViews();
    }

    /**
     * 初始化底部操作view
     */
    private void initOperateView() {
        mBottomPannel = (LinearLayout) findViewById(R.id.ll_bottom);
        mLeft = (TextView) findViewById(R.id.tv_cancel);
        mRight = (TextView) findViewById(R.id.tv_select);

        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports code 97 with the retake flag read from the Intent.
                setResultRetake(needRetake);
                finish();
            }
        });
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             cropAndSaveImage();
            }
        });
    }

    /**
     * This method initializes main views
     */
    private void initiateRootViews() {
        mUCropView = (UCropView) findViewById(R.id.ucrop);
        mGestureCropImageView = mUCropView.getCropImageView();
        mOverlayView = mUCropView.getOverlayView();
        // Registered before the image is set, so load success and failure reach the handlers
        // below.
        mGestureCropImageView.setTransformImageListener(mImageListener);
    }

    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {

        }

        @Override
        public void onScale(float currentScale) {

        }

        @Override
        public void onLoadComplete() {
            // ViewPropertyAnimator starts on its own, fading the crop view to full opacity over
            // 300ms.
            mUCropView.animate().alpha(1).setDuration(300).
                    setInterpolator(new AccelerateInterpolator());
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            // A failed load ends the screen with code 96.
            setResultError(e);
            finish();
        }

    };

    protected void cropAndSaveImage() {

        // Runs asynchronously; both callback paths set a result and finish the activity.
        mGestureCropImageView.cropAndSaveImage(mCompressFormat, mCompressQuality, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                // Besides the Uri, returns the target aspect ratio and the offset and size that
                // the callback reports.
                setResultUri(resultUri, mGestureCropImageView.getTargetAspectRatio(), offsetX, offsetY, imageWidth, imageHeight);
                finish();
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                setResultError(t);
                finish();
            }
        });
    }

    protected void setResultUri(Uri uri, float resultAspectRatio, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        setResult(RESULT_OK, new Intent()
                .putExtra("com.yy.simpleui.OutputUri", uri)
                .putExtra("com.yy.simpleui.CropAspectRatio", resultAspectRatio)
                .putExtra("com.yy.simpleui.ImageWidth", imageWidth)
                .putExtra("com.yy.simpleui.ImageHeight", imageHeight)
                .putExtra("com.yy.simpleui.OffsetX", offsetX)
                .putExtra("com.yy.simpleui.OffsetY", offsetY));
    }

    protected void setResultRetake(boolean needRetake) {
        // 97 lets callers tell a user cancel from the error code 96.
        setResult(97, new Intent()
                .putExtra("com.yy.simpleui.Retake", needRetake));
    }

    protected void setResultError(Throwable throwable) {
        // The throwable travels as a Serializable extra under the Error key.
        setResult(96, new Intent().putExtra("com.yy.simpleui.Error", throwable));
    }
}
