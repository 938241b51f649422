/*
 * Runs one picture request: it launches the camera, the system gallery or the bundled album
 * picker, checks that what comes back decodes as images, and passes the paths to a controller.
 * That controller supplies the screen and sets the final result. onCreate picks the controller
 * from act_style_key and the source from take_photo_method_key, or goes straight to the controller
 * when an edit path is given. Results arrive in onActivityResult, or in handleCameraResult for
 * camera shots on 8.0 and above. deliverResult records the last accepted paths so a recreated
 * activity can replay them.
 */
package com.fentezo.hagotv.settings.photopick;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentezo.hagotv.settings.R;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import tv.athena.klog.api.KLog;

/**
 * 拍照、选图与裁剪编辑的中转页面，结果交给对应的 {@link IController} 处理。
 */
@Route(path = "/PICTURETAKER/Activity")
public class PictureTakerActivity extends BaseActivity {

    public interface Style {
    }

    public interface Method {
    }

    /**
     * getContentView is called once in onCreate, onResult for each accepted set of paths, and
     * onCancel on back.
     */
    public interface IController {
        View getContentView();

        void onResult(String[] localPaths, int requestCode);

        void onCancel();
    }

    /**
     * A non-empty value forces takeMethod 0, and on first launch it is delivered directly.
     */
    private String editPhotoPath;
    /**
     * Defaults to 1 when absent; 4 also enables the edit controller's crop view.
     */
    private int actStyle;
    private IController controller;

    /**
     * Last paths given to deliverResult, saved so onCreate can replay them after recreation.
     */
    private String[] resultPaths;

    /**
     * A bare file name, not a path; getTempFile resolves it under the root temp folder.
     */
    private String takePhotoFilePath;

    /**
     * Upper bound handed to the album picker; 9 when the extra is missing.
     */
    private int pictureAmount = 9;
    private ArrayList<String> selectedPaths;
    private int maxPictureSize = Integer.MAX_VALUE;

    /**
     * 0 or 1 opens the camera, 2 the system gallery and 3 the bundled album picker; startPicking
     * does nothing for other values.
     */
    private int takeMethod;

    Handler handler;

    /**
     * Created lazily on the main looper; dispatchMessage logs any Exception or Error from a task
     * instead of letting it propagate.
     */
    @Override
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void dispatchMessage(Message msg) {
                    try {
                        super.dispatchMessage(msg);
                    } catch (Exception e) {
                        KLog.error("PictureTakerActivity", e.getMessage(), e, new Object[0]);
                    } catch (Error error) {
                        KLog.error("PictureTakerActivity", error.getMessage(), error, new Object[0]);
                    }
                }
            };
        }
        return handler;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, the saved state replaces the launch extras. Only act_style_key,
        // edit_photo_path_key, result_path_key, take_photo_file_path and camera_output_uri are
        // saved, so every other key falls back to its default: pictureAmount 9, takeMethod 2
        // outside edit mode, selectedPaths null. A first launch must carry extras.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        this.editPhotoPath = bundle.getString("edit_photo_path_key");

        // 设置界面类型
        this.actStyle = bundle.getInt("act_style_key", 1);

        // 获得启动参数
        this.pictureAmount = bundle.getInt("params_picture_amount", 9);
        this.maxPictureSize = bundle.getInt("params_picture_max_size", Integer.MAX_VALUE);

        KLog.error("PictureTakerActivity", "alexdev : onCreate, " +
                "savedInstanceState = " + savedInstanceState + ", mPath = " + this.editPhotoPath + ", mStyle = " + actStyle);

        // 获取起始选择方式
        if (editPhotoPath != null && !editPhotoPath.equals("")) {
            // 如果设置了编辑照片的路径，强制为使用编辑的模式
            takeMethod = 0;
        } else {
            // Default 2 selects the system gallery.
            takeMethod = bundle.getInt("take_photo_method_key", 2);
        }

        // 样式 1、2、5 使用照片选择控制器，其余样式使用照片编辑控制器
        if (actStyle == 1 || actStyle == 2
                || actStyle == 5) {
            // 照片选择相关控制器初始化
            boolean needCompress = (actStyle == 2 || actStyle == 5) ? false : true;
            // Style 1 asks the pick controller to compress; styles 2 and 5 do not.
            controller = new PhotoPickController(this, needCompress);

            // Pre-selected paths are read only in pick styles and are forwarded to the album
            // picker.
            selectedPaths = bundle.getStringArrayList("act_extra_key_selected");

        } else {
            // 照片编辑相关控制器初始化
            PhotoEditController edit = new PhotoEditController(this);
            if(actStyle == 4){
                edit.setEnabledFlag(true);
            }
            controller = edit;
        }

        // 设置contentview
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // The controller builds its view before any deliverResult below, because the edit
        // controller's onResult uses the crop view created here.
        setContentView(controller.getContentView());

        // 多选模式下设置按钮与标题文案
        if (actStyle == 5) {
            ((PhotoPickController) controller).setConfirmText("确认");
            ((PhotoPickController) controller).setTitle("确认图片");
        }

        // On recreation the saved paths are replayed through a posted task after onCreate returns,
        // with takeMethod as the request code; no new pick starts.
        if (savedInstanceState != null) {
            final String[] paths = savedInstanceState.getStringArray("result_path_key");
            if (areAllImages(paths)) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        deliverResult(paths, takeMethod);
                    }
                });
            }

            takePhotoFilePath = savedInstanceState.getString("take_photo_file_path");
            cameraOutputUri = savedInstanceState.getParcelable("camera_output_uri");
        } else {
            // 编辑模式下直接使用传入的editPhotoPath
            if (takeMethod == 0) {
                // Edit mode hands the given path to the controller with request code 0.
                deliverResult(new String[] { editPhotoPath }, takeMethod);
            } else {
                startPicking();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The controller cleans up and sets its result before the superclass handles back.
        controller.onCancel();
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("act_style_key", actStyle);
        // resultPaths may be null; onCreate then skips the replay because areAllImages rejects
        // null.
        outState.putStringArray("result_path_key", resultPaths);
        outState.putString("take_photo_file_path", takePhotoFilePath);
        outState.putString("edit_photo_path_key", editPhotoPath);
        outState.putParcelable("camera_output_uri", cameraOutputUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        KLog.info("PictureTakerActivity", "onActivityResult requestCode=" + requestCode + "resultCode=" + resultCode);

        String[] paths = null;
        if (resultCode == RESULT_OK) {
            // 1: 拍照
            if (requestCode == 1) {

                // On 8.0 and above the shot went to a MediaStore row, so its path is read from
                // cameraOutputUri. handleCameraResult then delivers or finishes by itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    handleCameraResult();
                    return;
                } 
                    // Android 8.0 以下从拍照的临时文件中获得结果
                    File file = PictureTakerActivity.getTempFile(takePhotoFilePath);
                    KLog.debug("PictureTakerActivity", "PictureTaskerAct.onActivityResult, file = " + file);
                    // If the temp file does not decode, paths stays null and the code falls
                    // through to read data like a gallery result.
                    if (isImageFile(file)) {
                        KLog.debug("PictureTakerActivity", "PictureTaskerAct.onActivityResult, file is image");
                        paths = new String[1];
                        paths[0] = file.getPath();
                    }
            } 
            
            // 拍照已得到图片时不再解析其他结果
            if (paths == null) {
                // 3: 自带的相册选择器
                if (requestCode == 3) {
                    if (data != null) {
                        // 从绑定的相册选择器中获得结果
                        ArrayList<String> list = data.getStringArrayListExtra("result_params_selected_paths");
                        // The picker's order of selected paths is kept.
                        paths = new String[list.size()];
                        list.toArray(paths);
                    }
                } 
                else {
                    if (data != null) {
                        // 从相册中获得结果
                        Uri uri = data.getData();
                        KLog.debug("samdev", "PictureTaskerAct.onActivityResult, uri = " + uri);

                        // Gallery picks return a content URI, resolved to a file path so the same
                        // image check applies.
                        paths = new String[] { tv.athena.util.file.FileUtils.pathOf(this, uri) };

                    }
                }
            }
        } else if (requestCode == 1 && cameraOutputUri != null) {
            // A canceled or failed camera shot on 8.0 and above deletes the row inserted before
            // launch.
            getContentResolver().delete(cameraOutputUri, null, null);
            cameraOutputUri = null;
        }

        // Every path must decode as an image; otherwise the activity finishes without calling the
        // controller.
        if (paths != null && areAllImages(paths)) {
            deliverResult(paths, requestCode);
        } else {
            finish();
        }
    }

    /**
     * Set only on O and above, by takePhotoFromCamera or from saved state, and cleared after each
     * camera result.
     */
    Uri cameraOutputUri = null;

    /**
     * Reads the DATA column of the row at cameraOutputUri and delivers it with request code 1, or
     * finishes if it is not an image. A null URI returns at once, and an empty cursor or an
     * exception delivers nothing. The URI is cleared after every attempt.
     */
    private void handleCameraResult() {

        String cameraSelectPhotoPath = null;
        String[] pathArr = null;
        ContentResolver resolver = getContentResolver();
        if (null == cameraOutputUri) {
            return;
        }

        try {
            Cursor cursor = resolver.query(cameraOutputUri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    cameraSelectPhotoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    pathArr = new String[1];
                    pathArr[0] = cameraSelectPhotoPath;
                    if (areAllImages(pathArr)) {
                        deliverResult(pathArr, 1);
                    } else {
                        finish();
                    }
                    KLog.info("PictureTakerActivity", "current path =" + cameraSelectPhotoPath);
                }
                cursor.close();
            }
        } catch (Exception e) {
            KLog.info("PictureTakerActivity", "pictureSelect e = %s", e.toString());
        }

        cameraOutputUri = null;

    }

    /**
     * 检查一个文件是否是图片
     */
    public static boolean isImageFile(File file) {
        if (file == null) {
            return false;
        }
        return isImagePath(file.getPath());
    }

    /**
     * 检查一个文件路径是否是图片
     */
    public static boolean isImagePath(String filePath) {
        if ((filePath == null) || filePath.equals("")) {
            return false;
        }

        // Decodes bounds only, allocating no pixels; a file counts as an image only when both
        // reported dimensions are positive.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.outHeight = 0;
        opts.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(filePath, opts);
            return (opts.outWidth > 0 && opts.outHeight > 0);
        } catch (Throwable e) {
            KLog.error("YYImageUtils", "%d isn't image file", null, filePath);
            return false;
        }
    }

    public void startPicking() {
        // Method 0 is edit mode, so pressing retake there also captures from the camera.
        if (takeMethod == 1 || takeMethod == 0) {
            takePhotoFromCamera();
        } else if (takeMethod == 2) {
            selectPhotoFromGallery();
        } else if (takeMethod == 3){
            // 使用自带的相册选择器
            openAlbumPicker();
        }
    }

    private void takePhotoFromCamera() {
        withPermission(new PermissionCallback() {
            @Override
            public void hasPermission() {
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePhotoFilePath = "picture_" + System.currentTimeMillis() + ".jpg";
                File file = PictureTakerActivity.getTempFile(takePhotoFilePath);
                Uri takePhotoFileUri = null;

                // Below N a file URI is passed. From N up to O the file path is registered in
                // MediaStore and that content URI is passed. On O and above an empty row is
                // inserted and its URI is kept for handleCameraResult.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    takePhotoFileUri = Uri.fromFile(file);
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O )
                    {
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                        takePhotoFileUri =
                                getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    } else {
                        ContentValues contentValues = new ContentValues(0);
                        cameraOutputUri = getContext().getContentResolver()
                                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        takePhotoFileUri = cameraOutputUri;
                    }
                }

                file.delete();

                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoFileUri);
                try {
                    // Request code 1 routes the result to the camera branch of onActivityResult; a
                    // launch failure is only logged.
                    startActivityForResult(intentFromCapture, 1);
                } catch (Exception e) {
                    KLog.error("PictureTakerActivity", "takePotoFromCamera fail, %s", e, new Object[0]);
                }
            }

            @Override
            public void noPermission() {
            }
        }, android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void selectPhotoFromGallery() {
        withPermission(new PermissionCallback() {
            @Override
            public void hasPermission() {
                Intent intentFromGallery = new Intent();
                intentFromGallery.setType("image/*");
                intentFromGallery.setAction(Intent.ACTION_PICK);
                try {
                    // Request code 2 lands in the branch that resolves data.getData().
                    startActivityForResult(intentFromGallery, 2);
                } catch (Exception e) {
                    KLog.error("PictureTakerActivity", "selectPhoto fail, %s", e, new Object[0]);
                }
            }

            @Override
            public void noPermission() {
            }
        }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void openAlbumPicker() {
        withPermission(new PermissionCallback() {
            @Override
            public void hasPermission() {
                PhotoPickParams builder = new PhotoPickParams();
                // Amount and size limits come from onCreate; the button text is read from
                // resources on each launch.
                builder.setPictureAmount(pictureAmount);
                builder.setMaxPictureSize(maxPictureSize);
                Resources resources = getResources();
                String btnText = resources.getString(R.string.str_photos_selected_sure);
                builder.setCompleteButtonText(btnText);

                if (null != selectedPaths && !selectedPaths.isEmpty()) {
                    builder.setSelectedPaths(selectedPaths);
                }
                // 触摸排序。
                builder.setTouchSort(true);
                AlbumPickActivity.start(PictureTakerActivity.this, 3, builder.build());
            }

            @Override
            public void noPermission() {
            }
        }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void deliverResult(final String[] paths, int requestCode) {
        // Recorded before the controller runs, so onSaveInstanceState can save them.
        resultPaths = paths;
        controller.onResult(paths, requestCode);
    }

    /**
     * One bad path fails the whole set: {a.jpg, notes.txt} returns false.
     */
    private boolean areAllImages(String[] paths) {
        if (paths == null || paths.length == 0) {
            return false;
        }

        for (int i = 0; i < paths.length; i++) {
            if (!isImagePath(paths[i])) {
                return false;
            }
        }

        return true;
    }

    public static File getTempFile(String name) {
        // Temp files live in a temp folder under the configured root directory, created on first
        // use.
        String path = BasicConfig.getInstance().getRootDir().getAbsolutePath() + File.separator + "temp";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir.getAbsolutePath() + File.separator + name);
        return file;
    }

}
