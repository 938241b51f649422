package com.fentezo.hagotv.settings.photopick;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentezo.hagotv.settings.UCropActivity;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;

import java.io.File;
import tv.athena.klog.api.KLog;

/**
 * 新的拍照界面类
 */
@Route(path = "/CAMERA/Activity")
public class NewPictureTakerActivity extends BaseActivity {
    private String imageFileName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated after the camera was launched: its result comes to this instance, for the file
        // named before, so the camera is not launched again.
        imageFileName = savedInstanceState == null ? null : savedInstanceState.getString("imageFileName");
        if (imageFileName != null) {
            return;
        }
        withPermission(new PermissionCallback() {
            @Override
            public void hasPermission() {
                Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The name carries a millisecond timestamp, and onActivityResult rebuilds the same
                // file from this field, so it must not change between launching the camera and
                // getting the result.
                imageFileName = "CAMERA_PREFIX" + System.currentTimeMillis() + ".jpg";
                File image = tv.athena.util.file.FileUtils.getCacheFile(NewPictureTakerActivity.this, imageFileName);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, image.getAbsolutePath());
                    Uri uri = getContext()
                            .getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
                // Removes any existing file at the path before the camera app writes to it.
                image.delete();

                // 91 marks the capture request in onActivityResult.
                startActivityForResult(takeIntent, 91);
            }

            @Override
            public void noPermission() {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageFileName", imageFileName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The request code picks the branch: a capture is processed whether or not the camera app
        // sends back a data intent. resultCode is not consulted in either branch.
        if (requestCode == 92) {
            if (intent != null) {
                // The cropped file's path goes back to the caller under the crop screen's key.
                setResult(RESULT_OK, new Intent().putExtra("UCropActivity_output_temp", intent.getStringExtra("UCropActivity_output_temp")));
                finish();
            }
        } else {
            if (91 == requestCode) {
                // Resolves the same path that was handed to the camera, through imageFileName.
                File takePhotoFile = tv.athena.util.file.FileUtils.getCacheFile(this, imageFileName);
                KLog.debug("NewPictureTakerActivity", "PictureTaskerAct.onActivityResult, file = " + takePhotoFile);
                if (isImageFile(takePhotoFile)) {
                    KLog.debug("NewPictureTakerActivity", "PictureTaskerAct.onActivityResult, file is image");
                    // The crop result comes back with request code 92, handled in the branch
                    // above.
                    UCropActivity.launch(this, takePhotoFile.getPath(), 92);
                }
            }
        }
    }

    /**
     * @return true if {@code file} is an image
     */
    public static boolean isImageFile(File file) {
        if (file == null) return false;
        return isImageFile(file.getPath());
    }

    /**
     * @return true if the media with {@code path} is image type
     */
    public static boolean isImageFile(String path) {
        // Null or empty paths are not images and skip decoding.
        if (path == null || path.equals("")) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Width and height must both be positive afterwards; a failed decode leaves them at 0.
        options.outHeight = 0;
        // Reads only the header for dimensions, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth > 0 && options.outHeight > 0) {
                return true;
            }
        } catch (final Throwable e) {
            KLog.error("YYImageUtils", "%d isn't image file", null, path);
            return false;
        }
        return false;
    }
}
