/*
 * Lets the user confirm or cancel picked images and returns their processed paths to the hosting
 * PictureTakerActivity as its result. onResult starts an ImageResizeTask that, off the UI thread,
 * checks the paths and re-encodes or copies each one into the image cache, where it is renamed by
 * file size. Back on the UI thread, the method code decides between finishing at once with the
 * paths and showing the first one as a preview, whose confirm button later reads selectedPaths.
 * Cache-dir sources gathered in tempFiles are deleted on confirm, on cancel and before finishing
 * in the direct-return modes. getContentView must run before onResult and the setters, because the
 * views are only looked up there.
 */
package com.fentezo.hagotv.settings.photopick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentezo.hagotv.settings.R;
import com.fentezo.hagotv.settings.utils.BitmapUtils;
import com.fentezo.hagotv.settings.utils.FileTypeUtils;
import com.yy.mobile.framework.config.BasicConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import tv.athena.klog.api.KLog;

import tv.athena.util.FP;
import tv.athena.util.image.YYImageUtils;

public class PhotoPickController implements PictureTakerActivity.IController {
    private PictureTakerActivity activity;
    private View contentView;
    private ImageView photoView;
    private TextView confirmButton;
    private TextView titleView;
    /**
     * Output of the last ImageResizeTask, or null when validation rejected the batch; the confirm
     * button returns only its first entry.
     */
    private String[] selectedPaths;
    /**
     * Chooses in resizeImages between always re-encoding to JPEG and re-encoding only when
     * YYImageUtils reports a positive scale-down side.
     */
    boolean resizeEnabled = true;
    /**
     * Source files that cacheImage found inside the app cache dir; deleteTempFiles removes them
     * from disk.
     */
    private List<File> tempFiles = new ArrayList<File>();

    public PhotoPickController(PictureTakerActivity act, boolean enableResize) {
        activity = act;
        resizeEnabled = enableResize;
    }

    @Override
    public View getContentView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.mn_im_take_photo, null);
        photoView = (ImageView) contentView.findViewById(R.id.iv_photo);
        confirmButton = (TextView) contentView.findViewById(R.id.btn_ok);
        titleView = (TextView) contentView.findViewById(R.id.title);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTempFiles();
                // With no usable first path, the click still deletes temp files but leaves the
                // activity open.
                if (selectedPaths != null && selectedPaths.length > 0) {
                    String path = selectedPaths[0];
                    if (!TextUtils.isEmpty(path)) {
                        Intent data = new Intent();
                        data.putExtra("portrait_clip_key", path);
                        activity.setResult(Activity.RESULT_OK, data);
                        activity.finish();
                    }
                }
            }
        });
        View cancelBtn = contentView.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
                activity.finish();
            }
        });
        return contentView;
    }

    /**
     * Call only after getContentView, because titleView is assigned there.
     */
    public void setTitle(String t) {
        titleView.setText(t);
    }

    public void setConfirmText(String t) {
        confirmButton.setText(t);
    }

    @Override
    public void onResult(String[] paths, int method) {
        // The method code travels with the task and picks the branch in deliverResult; the paths
        // go in as the single varargs element.
        ImageResizeTask task = new ImageResizeTask(method);
        task.execute(paths);
    }

    private class ImageResizeTask extends AsyncTask<String[], Integer, String[]> {
        private int mode;

        ImageResizeTask(int mode) {
            this.mode = mode;
        }

        /**
         * Resize images in the background
         */
        protected String[] resizeImages(String[]... params) {
            String[] paths = params[0];
            // A single non-image path rejects the whole batch, so null reaches deliverResult; an
            // empty array passes and gives an empty result.
            if (!allImagesValid(paths)) {
                return null;
            }
            String[] cache = new String[paths.length];
            for (int i = 0; i < paths.length; i++) {
                String iPath = paths[i];
                String fileExt = tv.athena.util.file.FileUtils.getExtension(iPath);

                // GIFs skip re-encoding and are only moved into the image cache by cacheImage.
                if (fileExt != null && fileExt.equalsIgnoreCase(".gif")) { // no resize for gif images
                    cache[i] = cacheImage(iPath);
                    continue;
                }

                String thumbPath = null;
                if (resizeEnabled) { // resize images according to size limit
                    // Time plus loop index keeps copies made in the same millisecond apart, e.g.
                    // resize_<millis>_0 and resize_<millis>_1, each followed by the source
                    // extension.
                    thumbPath = "resize_" + System.currentTimeMillis() + "_" + i + tv.athena.util.file.FileUtils.getExtension(iPath);
                    File cacheFile = tv.athena.util.file.FileUtils.getCacheFile(activity, thumbPath);
                    thumbPath = cacheFile.getPath();
                    // Re-encoding is applied to this cache copy, not to iPath.
                    tv.athena.util.file.FileUtils.copyFile(iPath, thumbPath);
                    tv.athena.util.image.ReencodeOption option = null;
                    // Paths not ending in .png, or empty ones, get SMALL and PNGs get MEDIUM; both
                    // come out as JPEG.
                    if (FP.empty(iPath) || !iPath.endsWith(".png")) {
                        option = new tv.athena.util.image.ReencodeOption(tv.athena.util.image.ReencodeOption.Size.SMALL, tv.athena.util.image.ReencodeOption.Format.JPEG);
                    } else {
                        option = new tv.athena.util.image.ReencodeOption(tv.athena.util.image.ReencodeOption.Size.MEDIUM, tv.athena.util.image.ReencodeOption.Format.JPEG);
                    }

                    Rect ri = YYImageUtils.getImageBounds(iPath);
                    // Quality drops to 60 when either side exceeds 800 px: a 1200x600 image gets
                    // 60, an 800x800 one gets 85.
                    if (ri.width() > 800 || ri.height() > 800) {
                        YYImageUtils.reencodeImage(thumbPath, true, option, 60);
                    } else {
                        YYImageUtils.reencodeImage(thumbPath, true, option, 85);
                    }


                } else { // not resize and check the size limit
                    int maxSize = YYImageUtils.getScaleDownSide(iPath);
                    // Only a positive result makes a LARGE JPEG copy at quality 85; zero or less
                    // caches the original path as it is.
                    if (maxSize > 0) { // check size limit
                        thumbPath = "resize_" + System.currentTimeMillis() + "_" + i + tv.athena.util.file.FileUtils.getExtension(iPath);
                        File cacheFile = tv.athena.util.file.FileUtils.getCacheFile(activity, thumbPath);
                        thumbPath = cacheFile.getPath();
                        tv.athena.util.file.FileUtils.copyFile(iPath, thumbPath);
                        YYImageUtils.reencodeImage(thumbPath, true,
                                new tv.athena.util.image.ReencodeOption(tv.athena.util.image.ReencodeOption.Size.LARGE, tv.athena.util.image.ReencodeOption.Format.JPEG),
                                85);
                    } else {
                        thumbPath = iPath;
                    }
                }
                cache[i] = cacheImage(thumbPath);
            }
            return cache;
        }

        /**
         * Called on UI thread before the background task
         */
        @Override
        protected void onPreExecute() {
            // The content stays hidden while resizing; only the preview branch of deliverResult
            // shows it again.
            contentView.setVisibility(View.INVISIBLE);
            onResizeStart();
        }

        /**
         * Deliver the result from the task
         * Note this is called on the UI thread, no synchronization is needed *
         */
        protected void deliverResult(String[] result) {
            onResizeEnd();
            selectedPaths = result;
            // Mode 1 finishes straight away with the first path; a null or empty result finishes
            // without setting a result here.
            if (mode == 1) {
                deleteTempFiles();
                if (result != null && result.length > 0) {
                    String path = result[0];
                    if (!TextUtils.isEmpty(path)) {
                        Intent data = new Intent();
                        data.putExtra("portrait_clip_key", new String[]{path});
                        activity.setResult(Activity.RESULT_OK, data);
                    } else {
                        activity.setResult(Activity.RESULT_CANCELED);
                    }
                }
                activity.finish();
            } else if (mode == 3) {//多选
                deleteTempFiles();
                if (result != null && result.length > 0) {
                    Intent data = new Intent();
                    data.putExtra("portrait_clip_key", result);
                    activity.setResult(Activity.RESULT_OK, data);
                } else {
                    activity.setResult(Activity.RESULT_CANCELED);
                }
                activity.finish();
            } else if (result == null || result.length == 0) {
                onCancel();
                activity.finish();
            } else {
                Bitmap bitmap = BitmapUtils.decodeSampledBitmap(result[0], true);
                photoView.setImageBitmap(bitmap);
                contentView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Resize images in the background
         * This overrides the abstract method in the super class
         */
        @Override
        protected String[] doInBackground(String[]... params) {
            // Runs on a worker thread; onPostExecute hands the result to deliverResult on the UI
            // thread.
            return resizeImages(params);
        }


        @Override
        protected void onPostExecute(String[] result) {
            deliverResult(result);
        }

    }

    private boolean allImagesValid(String[] images) {
        for (int i = 0; i < images.length; i++) {
            if (!YYImageUtils.isImageFile(images[i])) {
                return false;
            }
        }
        return true;
    }


    /**
     * Copy image into the image cache dir and rename it by its size
     */
    private String cacheImage(String src) {
        // The cache location comes from BasicConfig; copying is skipped when source and
        // destination share a parent directory, and a failed copy falls back to src.
        String dest = BasicConfig.getInstance().getYYImageFileLocalPath(src);
        if (!safeEquals(FileTypeUtils.getParentPath(src), FileTypeUtils.getParentPath(dest))) {
            if (!tv.athena.util.file.FileUtils.copyFile(src, dest)) {
                dest = src;
            }
        }
        File destFile = new File(dest);
        long size = destFile.length();
        String md5Name = buildFileKey(size, dest);
        KLog.debug("jdoe", "md5 = " + md5Name + ";destPath = " + dest);
        // The name is the size key plus the source extension, e.g. a 2048-byte .jpg file becomes
        // <dir>/2048-.jpg.
        String targetPath = tv.athena.util.file.FileUtils.getParentPath(dest) + File.separator + md5Name + tv.athena.util.file.FileUtils.getExtension(src);
        File targetFile = new File(targetPath);
        destFile.renameTo(targetFile);

        // Only sources inside the app cache dir, such as the resize_ copies, are queued for
        // deletion; the renamed target is kept.
        if (tv.athena.util.file.FileUtils.isInCacheDir(activity, src)) {
            tempFiles.add(new File(src));
        }
        return targetPath;
    }

    /**
     * Two nulls count as equal, and a single null never matches.
     */
    public static boolean safeEquals(String str1, String str2) {
        if ((str1) == null || (str2) == null) {
            return (str1) == null && (str2) == null;
        }
        return str1.equals(str2);
    }

    private void onResizeStart() {

    }

    private void onResizeEnd() {

    }

    private String buildFileKey(long size, String md5) {
        StringBuilder sb = new StringBuilder();
        sb.append(size).append("-");
        return sb.toString();
    }

    private void deleteTempFiles() {
        for (File file : tempFiles) {
            file.delete();
        }
    }

    @Override
    public void onCancel() {
        // Finishing is left to the caller; both cancel paths finish the activity right after this.
        deleteTempFiles();
        activity.setResult(Activity.RESULT_CANCELED);
    }
}
