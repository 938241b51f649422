/*
 * Activity that shows an image from a file path in a crop view with a fixed 1:1 aspect ratio.
 * Callers start it with launch, passing the input path under EXTRA_INPUT_TEMP. If the path is
 * empty or the image cannot be decoded, it logs the problem and finishes at once. On select, the
 * cropped bitmap is saved as a JPEG-named file in the cache, and its path is returned under
 * EXTRA_OUTPUT_TEMP with RESULT_OK. On cancel, or when the save fails, it finishes without setting
 * a result, so the caller gets Android's default RESULT_CANCELED.
 */
package com.fentezo.hagotv.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.fentezo.hagotv.settings.utils.BitmapUtils;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;

import java.io.File;

import tv.athena.klog.api.KLog;
import tv.athena.util.TimeUtils;
import tv.athena.widget.cropper.CropImageView;

/**
 * 照片裁切工具
 */
public class UCropActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = UCropActivity.class.getSimpleName();

    CropImageView cropView;

    /**
     * @param fileInputPath 待裁切图片的路径
     */
    public static void launch(Activity activity, String fileInputPath, int requestCode) {
        // The result comes back to the calling activity's onActivityResult with the given
        // requestCode.
        Intent intent = new Intent(activity, UCropActivity.class);
        intent.putExtra(EXTRA_INPUT_TEMP, fileInputPath);
        activity.startActivityForResult(intent, requestCode);
    }


    public static final String EXTRA_INPUT_TEMP = "UCropActivity_input_temp";
    public static final String EXTRA_OUTPUT_TEMP = "UCropActivity_output_temp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_setting);

        initViews();

        Intent intent = getIntent();
        String bmpPath = intent.getStringExtra(EXTRA_INPUT_TEMP);

        // Locks cropping to a square before any bitmap is loaded.
        cropView.setEnabled(true);
        cropView.setFixedAspectRatio(true);
        cropView.setAspectRatio(1, 1);

        // A null or empty path and a failed decode both end the activity before any cropping can
        // happen.
        if (null != bmpPath && !bmpPath.equals("")) {
            Bitmap bmp = BitmapUtils.decodeSampledBitmap(bmpPath, true);
            if (null != bmp) {
                cropView.setImageBitmap(bmp);
            } else {
                KLog.info(TAG, "decodeSampledBitmapFile not successful, onResult bmpPath = " + bmpPath);
                finish();
            }
        } else {
            KLog.info(TAG, "imageFilePath is empty ");
            finish();
        }
    }

    private void initViews() {
        cropView = findViewById(R.id.civ_crop);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_select).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.tv_select) {
            Bitmap bitmap = cropView.getCroppedImage();
            if (null != bitmap) {
                // The current timestamp is added to the file name, so each crop is written to its
                // own cache file.
                File file = tv.athena.util.file.FileUtils.getCacheFile(this, "photo_clip_temp"+ TimeUtils.currentTimeStamp() +".jpg");
                try {
                    tv.athena.util.file.FileUtils.saveBitmap(bitmap, file.getPath());
                    // A result is set only after saving succeeds, and the path is read by the
                    // caller under EXTRA_OUTPUT_TEMP.
                    setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_TEMP, file.getPath()));
                } catch (Exception e) {
                    // Removes any partial file that the failed save may have left behind.
                    tv.athena.util.file.FileUtils.deleteFile(file.getPath());
                    e.printStackTrace();
                }
            }
            // Also runs when getCroppedImage returns null, which closes the screen with no result.
            finish();
        }
    }

}
