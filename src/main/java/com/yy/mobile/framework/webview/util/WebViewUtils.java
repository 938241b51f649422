package com.yy.mobile.framework.webview.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;

import tv.athena.klog.api.KLog;

/**
 * Turns picked images into base64 JSON for the web page.
 */
public class WebViewUtils {

    private static final String TAG = "WebViewUtils";
    private static final int THUMBNAIL_SIZE = 200;

    /**
     * A JSON array with one {"path", "data"} object per readable image (data is JPEG base64 of the
     * whole image); "[]" when none can be read.
     */
    public static String handleImageToBase64JsonStr(String[] paths) {
        JSONArray array = new JSONArray();
        if (paths != null) {
            for (String path : paths) {
                JSONObject object = toBase64Json(path, 0);
                if (object != null) {
                    array.put(object);
                }
            }
        }
        return array.toString();
    }

    /**
     * {"path", "data"} with data the JPEG base64 of the image scaled to fit 200 pixels; null when
     * the file cannot be read.
     */
    public static JSONObject handleImgThumbnailToBase64(String path) {
        return toBase64Json(path, THUMBNAIL_SIZE);
    }

    private static JSONObject toBase64Json(String path, int maxSize) {
        if (path == null || !new File(path).canRead()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (maxSize > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= maxSize && options.outHeight / (sample * 2) >= maxSize) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        JSONObject object = new JSONObject();
        try {
            object.put("path", path);
            object.put("data", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        } catch (JSONException e) {
            KLog.error(TAG, "toBase64Json error", e);
            return null;
        }
        return object;
    }
}
