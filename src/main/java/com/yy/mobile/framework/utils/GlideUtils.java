/*
 * Static helpers that send image loads through an image loader service obtained from Axis. Each
 * helper builds one request chain: with, then asDrawable, asBitmap or asFile, then load, then
 * optional override, placeholder, dontAnimate or transform, then into an ImageView or a callback.
 * Most helpers first call checkParamsNull and return without loading when an argument is null or
 * the view's Activity is finishing or destroyed. Callback wrappers forward results only to
 * non-null caller callbacks, and some of them also set the drawable on the view themselves.
 * clearMemory and trimMemory pass cache requests to the same service.
 */
package com.yy.mobile.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.RawRes;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;

import java.io.File;

import tv.athena.core.axis.Axis;
import tv.athena.imageloader.api.IImageCallBack;
import tv.athena.imageloader.api.IImageloaderService;
import tv.athena.klog.api.KLog;

public class GlideUtils {
    private static final String TAG = "GlideUtils";

    /**
     * 获取配置的IImageloaderService实现
     */
    private static IImageloaderService imageloaderService = Axis.getService(IImageloaderService.class);

    /**
     * 当只有图片url的时候去请求加载图片
     */
    public static void loadImage(Context context, String url, final IImageCallBack<Drawable> callBack) {
        // Unlike the other helpers, this one skips checkParamsNull, so a null url or a finishing
        // Activity context goes straight to the loader.
        Axis.getService(IImageloaderService.class)
                .with(context)
                .asDrawable()
                .load(url)
                .into(new IImageCallBack<Drawable>() {
                    @Override
                    public void onLoadSucceeded(Drawable drawable) {
                        // callBack may be null; the wrapper lets a caller start a load without a
                        // listener and still avoid a NullPointerException when the result arrives.
                        if (callBack != null) {
                            callBack.onLoadSucceeded(drawable);
                        }
                    }

                    @Override
                    public void onLoadFailed() {
                        if (callBack != null) {
                            callBack.onLoadFailed();
                        }
                    }
                });
    }

    public static void loadImage(@NonNull ImageView view, String imageUrl) {
        // Returns early when imageUrl is null, when the view is null despite @NonNull, or when the
        // view's Context is a finishing or destroyed Activity; in those cases nothing is requested
        // and the view keeps whatever it already shows.
        if(checkParamsNull(view, imageUrl)) return;
        imageloaderService.with(view.getContext())
                .asDrawable()
                .load(imageUrl)
                .into(view);
    }

    /**
     * Same chain as the two-argument version, plus defaultResId passed to placeholder.
     */
    public static void loadImage(@NonNull ImageView view, String imageUrl, @DrawableRes @RawRes int defaultResId) {
        if(checkParamsNull(view, imageUrl)) return;
        imageloaderService.with(view.getContext())
                .asDrawable()
                .load(imageUrl)
                .placeholder(defaultResId)
                .into(view);
    }

    /**
     * Same as the placeholder overload, but it also adds dontAnimate to the chain and logs the url
     * before loading.
     */
    public static void loadImageDontAnim(@NonNull ImageView view, String imageUrl, @DrawableRes @RawRes int defaultResId) {
        if(checkParamsNull(view, imageUrl)) return;
        KLog.info(TAG, "loadImageDontAnim imageUrl=" + imageUrl);
        imageloaderService.with(view.getContext())
                .asDrawable()
                .load(imageUrl)
                .placeholder(defaultResId)
                .dontAnimate()
                .into(view);
    }

    /**
     * Passes width and height to override ahead of into, so the request size comes from the caller
     * rather than from the view.
     */
    public static void loadImage(@NonNull ImageView view, String imageUrl, int width, int height) {
        if(checkParamsNull(view, imageUrl)) return;
        imageloaderService.with(view.getContext())
                .asDrawable()
                .load(imageUrl)
                .override(width, height)
                .into(view);
    }

    public static void loadImage(@NonNull ImageView view, String imageUrl, int width, int height, int defaultResId) {
        if(checkParamsNull(view, imageUrl)) return;
        imageloaderService.with(view.getContext())
                .asDrawable()
                .load(imageUrl)
                .override(width, height)
                .placeholder(defaultResId)
                .into(view);
    }

    /**
     * The result goes to a callback instead of the view, so the wrapper sets the drawable on
     * imageView itself before notifying listener; on failure only listener is told and the view is
     * not touched here.
     */
    public static void loadImage(@NonNull final ImageView imageView, String imageUrl, int width, int height, @DrawableRes @RawRes int defaultResId, final IImageCallBack<Drawable> listener) {
        if(checkParamsNull(imageView, imageUrl)) return;
        imageloaderService.with(imageView.getContext())
                .asDrawable()
                .load(imageUrl)
                .override(width, height)
                .placeholder(defaultResId)
                .into(new IImageCallBack<Drawable>() {
                    @Override
                    public void onLoadSucceeded(Drawable drawable) {
                        imageView.setImageDrawable(drawable);
                        if(listener != null) {
                            listener.onLoadSucceeded(drawable);
                        }
                    }

                    @Override
                    public void onLoadFailed() {
                        if(listener != null) {
                            listener.onLoadFailed();
                        }
                    }
                });

    }

    /**
     * Like the listener overload but without a listener: on success the drawable is set on the
     * view, and a failure is silently ignored.
     */
    public static void loadImageAfter(@NonNull final ImageView imageView, String imageUrl, int width, int height) {
        if(checkParamsNull(imageView, imageUrl)) return;
        imageloaderService.with(imageView.getContext())
                .asDrawable()
                .load(imageUrl)
                .override(width, height)
                .into(new IImageCallBack<Drawable>() {
                    @Override
                    public void onLoadSucceeded(Drawable drawable) {
                        imageView.setImageDrawable(drawable);
                    }

                    @Override
                    public void onLoadFailed() {

                    }
                });

    }

    /**
     * The size comes from the view's current getWidth and getHeight, for example 200 and 100 for a
     * laid-out 200x100 view; before layout both are 0, and those zeros are what get passed to
     * override.
     */
    public static void loadImage(@NonNull final ImageView imageView, final String imageUrl, final Runnable success) {
        if(checkParamsNull(imageView, imageUrl)) return;
        KLog.info(TAG, "loadImage imageUrl=" + imageUrl);
        imageloaderService.with(imageView.getContext())
                .asDrawable()
                .load(imageUrl)
                .override(imageView.getWidth(), imageView.getHeight())
                .into(new IImageCallBack<Drawable>() {
                    @Override
                    public void onLoadSucceeded(Drawable drawable) {
                        imageView.setImageDrawable(drawable);
                        if (success != null) {
                            success.run();
                        }
                    }

                    @Override
                    public void onLoadFailed() {
                        // A failure is only logged; the success Runnable runs only after the
                        // drawable has been set.
                        KLog.info(TAG, "imageUrl load fail=" + imageUrl);
                    }
                });
    }

    /**
     * imageListener is passed straight to into without a wrapper, so this helper never sets the
     * drawable on imageView; the listener has to do that. Here override comes before load in the
     * chain.
     */
    public static void loadImage(ImageView imageView, String imageUrl, int imageWidth, int imageHeight, IImageCallBack<Drawable> imageListener) {
        if(checkParamsNull(imageView, imageUrl)) return;
        imageloaderService.with(imageView.getContext())
                .asDrawable()
                .override(imageWidth, imageHeight)
                .load(imageUrl)
                .into(imageListener);
    }

    /**
     * The resource id is an int and cannot be null, so only the view and its Activity are checked;
     * the empty varargs array makes the loop a no-op.
     */
    public static void loadImage(@NonNull ImageView view, @DrawableRes @RawRes int resource) {
        if(checkParamsNull(view)) return;
        imageloaderService.with(view.getContext())
                .asDrawable()
                .load(resource)
                .into(view);
    }

    public static void loadImage(@NonNull ImageView view, Uri uri) {
        // A null uri skips the load in the same way a null url string does.
        if(checkParamsNull(view, uri)) {
            return;
        }
        imageloaderService.with(view.getContext())
                .asDrawable()
                .load(uri)
                .into(view);
    }

    /**
     * Checks objs first, so checkParamsNull(view, "a", null) returns true at the null element
     * before the view is examined; objs is null only if a caller passes an explicit null array.
     * After that it reports true for a null view or for a view whose Context is a finishing or
     * destroyed Activity.
     */
    private static boolean checkParamsNull(View view, Object... objs) {
        if (objs != null) {
            for (Object obj : objs) {
                if (obj == null) {
                    return true;
                }
            }
        }
        return view == null || isActivityDestroyed(view.getContext());
    }

    /**
     * Chosen over the View overload whenever the first argument is typed as Context. A null
     * context is not rejected here, because isActivityDestroyed returns false for null, so a null
     * context with a non-null url passes the check.
     */
    private static boolean checkParamsNull(Context context, Object... objs) {
        if (objs != null) {
            for (Object obj : objs) {
                if (obj == null) {
                    return true;
                }
            }
        }
        return isActivityDestroyed(context);
    }

    private static boolean isActivityDestroyed(Context context) {
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so on older devices this
        // always returns false, even for a finishing Activity. Non-Activity contexts such as the
        // Application also return false, and a ContextWrapper around an Activity is not unwrapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && context != null
                && context instanceof Activity) {
            Activity act = (Activity) context;
            if(act.isDestroyed() || act.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The bitmap variants are keyed on a Context rather than a view, so the destroyed-Activity
     * check applies only when the Context is itself an Activity.
     */
    public static void loadImageAsBitmap(Context context, String imageUrl, final IImageCallBack<Bitmap> callBack) {
        if(checkParamsNull(context, imageUrl)) return;
        imageloaderService.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(new IImageCallBack<Bitmap>() {
                    @Override
                    public void onLoadSucceeded(Bitmap bitmap) {
                        if (callBack != null) {
                            callBack.onLoadSucceeded(bitmap);
                        }
                    }

                    @Override
                    public void onLoadFailed() {
                        if (callBack != null) {
                            callBack.onLoadFailed();
                        }
                    }
                });
    }

    /**
     * emojiSize and emojiSize1 are passed to override as width and height, and
     * gift_q_transformation is applied after override in the chain.
     */
    public static void loadImageAsBitmap(Context context, String imageUrl,
                                         int emojiSize, int emojiSize1, final IImageCallBack<Bitmap> callBack,
                                         Transformation<Bitmap> gift_q_transformation) {
        if(checkParamsNull(context, imageUrl)) return;
        imageloaderService.with(context)
                .asBitmap()
                .load(imageUrl)
                .override(emojiSize, emojiSize1)
                .transform(gift_q_transformation)
                .into(new IImageCallBack<Bitmap>() {
                    @Override
                    public void onLoadSucceeded(Bitmap bitmap) {
                        if (callBack != null) {
                            callBack.onLoadSucceeded(bitmap);
                        }
                    }

                    @Override
                    public void onLoadFailed() {
                        if (callBack != null) {
                            callBack.onLoadFailed();
                        }
                    }
                });

    }

    public static void loadImageAsBitmap(Context context, String imageUrl,
                                         int emojiSize, int emojiSize1, final IImageCallBack<Bitmap> callBack) {
        if(checkParamsNull(context, imageUrl)) return;
        imageloaderService.with(context)
                .asBitmap()
                .load(imageUrl)
                .override(emojiSize, emojiSize1)
                .into(new IImageCallBack<Bitmap>() {
                    @Override
                    public void onLoadSucceeded(Bitmap bitmap) {
                        if (callBack != null) {
                            callBack.onLoadSucceeded(bitmap);
                        }
                    }

                    @Override
                    public void onLoadFailed() {
                        if (callBack != null) {
                            callBack.onLoadFailed();
                        }
                    }
                });
    }

    public static void loadImageAsBitmap(@NonNull ImageView view, String imageUrl) {
        if(checkParamsNull(view, imageUrl)) return;
        // Unlike the other helpers, this one passes the View itself to with rather than
        // view.getContext().
        imageloaderService.with(view)
                .asBitmap()
                .load(imageUrl)
                .into(view);
    }

    /**
     * asFile makes the service deliver a File to the callback instead of a decoded image; a null
     * callBack just drops the result.
     */
    public static void loadImageAsFile(Context context, String imageUrl, final IImageCallBack<File> callBack) {
        if(checkParamsNull(context, imageUrl)) return;
        imageloaderService.with(context)
                .asFile()
                .load(imageUrl)
                .into(new IImageCallBack<File>() {
                    @Override
                    public void onLoadSucceeded(File file) {
                        if (callBack != null) {

                            callBack.onLoadSucceeded(file);
                        }
                    }

                    @Override
                    public void onLoadFailed() {
                        if (callBack != null) {
                            callBack.onLoadFailed();
                        }
                    }
                });

    }

    /**
     * 从url生成9图的方式给view设背景
     */
    public static void loadImage9PatchView(final View view, final String url) {
        // The url is fetched as a file rather than as a drawable, because the raw bitmap is needed
        // to read its nine-patch chunk.
        if(checkParamsNull(view, url)) {
            return;
        }
        imageloaderService.with(view.getContext())
                .asFile()
                .load(url)
                .into(new IImageCallBack<File>() {
                    @Override
                    public void onLoadSucceeded(File file) {
                        String filePath = file.getAbsolutePath();
                        // decodeFile returns null when the file cannot be decoded as an image. The
                        // check below also runs again because the Activity may have finished while
                        // the file was downloading.
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                        if(checkParamsNull(view, url, bitmap)) {
                            return;
                        }
                        // getNinePatchChunk returns null when the image carries no compiled
                        // nine-patch data, and isNinePatchChunk(null) is false, so a plain image
                        // falls through to the BitmapDrawable branch and is stretched as a whole.
                        byte[] ninePatchChunk = bitmap.getNinePatchChunk();
                        if (NinePatch.isNinePatchChunk(ninePatchChunk)) {
                            // new Rect() gives the NinePatchDrawable zero padding, and the null
                            // argument leaves it without a source name.
                            view.setBackground(new NinePatchDrawable(view.getContext().getResources(),
                                    bitmap, ninePatchChunk, new Rect(), null));
                        } else {
                            view.setBackground(new BitmapDrawable(view.getContext().getResources(), bitmap));
                        }
                    }

                    @Override
                    public void onLoadFailed() {
                    }
                });
    }

    /**
     * 清除图片内存缓存
     */
    public static void clearMemory(Context context) {
        // Passes the Context through to the service's clearMemory without any null or destroyed
        // check.
        imageloaderService.clearMemory(context);
    }

    /**
     * 按level裁剪图片内存缓存
     */
    public static void trimMemory(Context context, int level) {
        // level is passed through unchanged, so callers can forward the value they receive in
        // onTrimMemory.
        imageloaderService.trimMemory(context, level);
    }
}
