/*
 * Builds resize URLs for image services and loads them into ImageViews through GlideUtils. The
 * view's R.id.url_store tag holds the URL of the image last shown successfully. loadImageWithSize
 * and loadImageLegacy check that tag to skip loading the same URL again. They clear it before each
 * load and set it again only in the load callback. When a view is not laid out yet, a
 * RetryRunnable reposts itself once before loading with whatever size the view then has.
 */
package com.fentezo.hagotv.framework.util;

import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.fentezo.hagotv.framework.R;
import com.yy.mobile.framework.utils.GlideUtils;

import java.util.Locale;

import tv.athena.klog.api.KLog;

public class ImageOptimizedUtils {
    /**
     * 按指定宽高缩放单张图片
     */
    public static String buildResizedUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String resizedUrl = url;

        // Any existing query is dropped, so "a.jpg?x=1" with 100×200 becomes
        // "a.jpg?op=imageView2&mode=1&width=100&height=200…" plus the matching resize parameters.
        int pos = url.indexOf('?');
        if (pos != -1) {
            resizedUrl = url.substring(0, pos);
        }

        // Locale.ENGLISH keeps the %d values as ASCII digits.
        resizedUrl += String.format(Locale.ENGLISH,
                "?op=imageView2&mode=1&width=%1$d&height=%2$d&quality=100" +
                "&x-oss-process=image/resize,m_fill,h_%2$d,w_%1$d/quality,Q_100/sharpen,100",
                width, height);

        return resizedUrl;
    }

    /**
     * 缩放单张图片，宽高不大于max，非正数时取min
     */
    public static String buildClampedUrl(String url, int width, int height, int min, int max) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Non-positive sizes become min and sizes above max become max, so (0, min 300) → 300 and
        // 500 → 300. Positive sizes below min are kept, so 50 stays 50.
        width  = width  <= 0 ? min : (width  > max ? max : width);
        height = height <= 0 ? min : (height > max ? max : height);

        String resizedUrl = url;

        int pos = url.indexOf('?');
        if (pos != -1) {
            resizedUrl = url.substring(0, pos);
        }

        resizedUrl += String.format(Locale.ENGLISH,
                "?op=imageView2&mode=1&width=%1$d&height=%2$d&quality=100" +
                "&x-oss-process=image/resize,m_fill,h_%2$d,w_%1$d/quality,Q_100/sharpen,100",
                width, height);

        return resizedUrl;
    }

    public static void loadImage(ImageView imageView, String url, int dftImgRes) {
        if (shouldSkipLoad(imageView, url, dftImgRes)) return;
        // 图片布局完成，直接通过界面的大小来请求图片
        if (ViewCompat.isLaidOut(imageView)) {
            loadImageWithSize(imageView, url, imageView.getWidth(), imageView.getHeight(), dftImgRes);
            return;
        }
        // 未布局完成时尺寸可能为零，简单的进行重试操作
        imageView.post(new RetryRunnable(2) {
            @Override
            public void run() {
                --retriesLeft;
                if (retriesLeft > 0 && !ViewCompat.isLaidOut(imageView)) {
                    // 继续等待布局完成
                    imageView.post(this);
                } else {
                    // 无论是否布局完成都进行加载
                    loadImageWithSize(imageView, url, imageView.getWidth(), imageView.getHeight(), dftImgRes);
                }
            }
        });
    }

    /**
     * 以指定的尺寸加载图片
     */
    public static void loadImageWithSize(final ImageView imageView, final String url, final int w, final int h, int dftImgRes) {
        if (shouldSkipLoad(imageView, url, dftImgRes)) return;
        // The tag is set only after a load completes, so a hit means this exact URL is already
        // shown.
        final Object oldUrl = imageView.getTag(R.id.url_store);
        // 判断图片地址是否一致,一致的话不重新加载
        if (url.equals(oldUrl)) {
            Log.i("ImageOptimizedUtils", "imageurl hit");
            return;
        }
        if (dftImgRes > 0) {
            imageView.setImageDrawable(imageView.getResources().getDrawable(dftImgRes));
        }
        // Clearing the tag first means a load that is still running or has failed is not treated
        // as a hit later.
        imageView.setTag(R.id.url_store, null);
        String resizedUrl = buildResizedUrl(url, w, h);
        // The original url, not the resized one, is stored on success, so later calls compare
        // against the caller's URL.
        GlideUtils.loadImage(imageView, resizedUrl, () -> showLoadedImage(imageView, url));
    }

    private static void showLoadedImage(ImageView imageView, String url) {
        imageView.setBackground(null);
        imageView.setTag(R.id.url_store, url);
    }

    /**
     * 缩略图加载，根据图片的大小动态计算新的图片尺寸
     */
    @Deprecated
    public static void loadImageLegacy(ImageView imageView, final String url, int dftImgRes) {
        // Same flow as loadImage, but the size is limited to 300 by buildClampedUrl, so each side
        // is between 1 and 300.
        if (shouldSkipLoad(imageView, url, dftImgRes)) return;

        final Object oldUrl = imageView.getTag(R.id.url_store);
        if (url.equals(oldUrl)) {
            KLog.info("ImageOptimizedUtils", "imageurl hit");
            return;
        }
        if (dftImgRes > 0) {
            imageView.setImageDrawable(imageView.getResources().getDrawable(dftImgRes));
        }
        // 清除记录的图片地址
        imageView.setTag(R.id.url_store, null);

        // 图片布局完成，直接通过界面的大小来请求图片
        if (ViewCompat.isLaidOut(imageView)) {
            GlideUtils.loadImage(imageView, buildClampedUrl(url, imageView.getWidth(), imageView.getHeight(), 300, 300),
                    new Runnable() {
                        @Override
                        public void run() {
                            imageView.setBackground(null);
                            imageView.setTag(R.id.url_store, url);
                        }
                    });
            return;
        }
        // 未布局完成时尺寸可能为零，简单的进行重试操作
        imageView.post(new RetryRunnable(2) {
            @Override
            public void run() {
                --retriesLeft;
                if (retriesLeft > 0 && !ViewCompat.isLaidOut(imageView)) {
                    // 继续等待布局完成
                    imageView.post(this);
                } else {
                    // 无论是否布局完成都进行加载
                    GlideUtils.loadImage(imageView, buildClampedUrl(url, imageView.getWidth(), imageView.getHeight(), 300, 300),
                            () -> showLoadedImage(imageView, url));
                }
            }

            private void showLoadedImage(ImageView imageView, String url) {
                imageView.setBackground(null);
                imageView.setTag(R.id.url_store, url);
            }
        });
    }

    /**
     * 无动画加载缩放后的图片
     */
    public static void loadImageNoAnim(ImageView imageView, String url, int dftImgRes) {
        // This path neither checks the tag nor waits for layout. An unmeasured view has width 0,
        // which becomes 300.
        if (shouldSkipLoad(imageView, url, dftImgRes)) return;
        GlideUtils.loadImageDontAnim(imageView, buildClampedUrl(url, imageView.getWidth(), imageView.getHeight(), 300, 300), dftImgRes);
    }

    /**
     * Returns true for a null view or an empty URL. For an empty URL it first shows the default
     * drawable if dftImgRes is positive.
     */
    private static boolean shouldSkipLoad(ImageView imageView, String url, int dftImgRes) {
        if (imageView == null) {
            KLog.info("ImageOptimizedUtils", "imageView is null!");
            return true;
        }
        if (TextUtils.isEmpty(url)) {
            if (dftImgRes > 0) {
                imageView.setImageDrawable(imageView.getResources().getDrawable(dftImgRes));
            }
            KLog.info("ImageOptimizedUtils", "imageUrl is empty!");
            return true;
        }
        return false;
    }

    /**
     * Holds the number of remaining attempts that each run counts down.
     */
    private static abstract class RetryRunnable implements Runnable {
        int retriesLeft;

        RetryRunnable(int retries) {
            retriesLeft = retries;
        }
    }
}
