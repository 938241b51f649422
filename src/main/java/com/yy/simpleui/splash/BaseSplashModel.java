/*
 * Caches and shows a splash-screen configuration. Subclasses fetch, persist and validate the
 * config and load images, while this class writes the image file, reads the saved config back and
 * runs the countdown. updateSplashScreenInfo saves the config, loads its image, writes it as a
 * JPEG and then saves the config again with the local path set. getSplashScreenInfoSimple starts a
 * request, reads the stored config and, if it is usable, drives a 100-tick timer whose callbacks
 * reach the listener on the main thread. mShowId and mDisposable are shared with cancelTimer and
 * cancelShow, so a show that is cancelled or replaced by a newer one delivers nothing.
 */
package com.yy.simpleui.splash;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.yy.simpleui.log.SLog;
import com.yy.simpleui.splash.api.ISplashModel;
import com.yy.simpleui.splash.bean.BaseSplashInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public abstract class BaseSplashModel implements ISplashModel {

    private final static String TAG = "BaseSplashModel";

    /**
     * Subscription of the running countdown, kept so cancelTimer can stop it; it stays null until
     * the first timer subscribes.
     */
    private Disposable mDisposable;
    /**
     * Generation counter: each show and each cancelShow increments it, and a local-read callback
     * whose captured id no longer matches is dropped.
     */
    private int mShowId;
    // 图片存储目录
    private String imagePath;

    public BaseSplashModel() {
        // Called during construction, so a subclass implementation runs before that subclass's
        // field initializers and constructor body and must not rely on them.
        this.imagePath = getSplashImageSavePath();
    }

    /**
     * 获取当前时段的闪屏页配置
     *
     * @param params
     */
    @Override
    public void getSplashScreenInfo(String... params) {
        reqSplashScreenInfo(params);
    }

    /**
     * 读取本地既显示（上次更新并保存）的闪屏页配置
     *
     * @param listener
     */
    @Override
    public void getSplashScreenInfoFromLocal(final OnResultCallBack<BaseSplashInfo> listener) {
        // Reads the stored config on an io thread and delivers the result on the main thread; a
        // missing config, a null local path or an absent file each end in onError.
        Observable.create(new ObservableOnSubscribe<BaseSplashInfo>() {
            @Override
            public void subscribe(ObservableEmitter<BaseSplashInfo> e) throws Exception {
                BaseSplashInfo splashInfo = getSplashInfo();
                if (splashInfo != null) {
                    if (splashInfo.localImageUrl != null) {
                        File file = new File(splashInfo.localImageUrl);
                        boolean exits = file.exists();
                        if (exits) {
                            e.onNext(splashInfo);
                        } else
                            e.onError(new RuntimeException("splashInfo localImageUrl notExist:" + splashInfo.localImageUrl));
                    } else {
                        e.onError(new RuntimeException("localImageUrl == null"));
                    }
                } else {
                    e.onError(new RuntimeException("splashInfo == null"));
                }
                e.onComplete();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseSplashInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseSplashInfo t) {
                        // Every failure, including isValid rejecting the config, reaches the
                        // listener as onSuccess(null); onFail is never called from here.
                        if (t != null && isValid(t)) {
                            listener.onSuccess(t);
                        } else {
                            listener.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getLocalSplashFail", e);
                        listener.onSuccess(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 更新闪屏配置信息，并把闪屏图片缓存到本地
     *
     * @param info
     */
    protected void updateSplashScreenInfo(final BaseSplashInfo info) {
        // The first save carries info as passed in; only the second save below carries the path of
        // the newly written image file.
        saveSplashInfo(info);//存储闪屏配置
        loadImage(info.imageUrl, new IImageCallBack() {
            @Override
            public void onLoadSucceed(Bitmap bitmap) {
                saveSplashImage(bitmap, new OnResultCallBack<String>() {
                    @Override
                    public void onSuccess(final String localImageUrl) {
                        // Sets the path on the caller's own info object and saves it again on an
                        // io thread.
                        Observable.create(new ObservableOnSubscribe<Object>() {
                            @Override
                            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                                info.localImageUrl = localImageUrl;
                                saveSplashInfo(info);
                            }
                        })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.i(TAG, "saveImageFail" + msg);
                    }
                });
            }

            @Override
            public void onLoadFailed(int code, String msg) {
                Log.i(TAG, "loadImageFail" + msg);
            }
        });
    }

    /**
     * 保存闪屏图片到本地
     *
     * @param listener
     */
    private void saveSplashImage(final Bitmap bitmap, final ISplashModel.OnResultCallBack<String> listener) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Runs before the new file is written, so it keeps the previously newest image;
                // after this write the directory holds that image plus the new one.
                clearSplashImage();//保存前，清除旧的闪屏图片，只保留最新的一张

                // Names are millisecond timestamps, so while they have equal digit counts, lexical
                // order matches save order (e.g. 1000.jpg sorts before 2000.jpg), which
                // clearSplashImage relies on.
                final String filePath = imagePath + File.separator + System.currentTimeMillis() + ".jpg";
                File _dir = new File(imagePath);
                if (!_dir.exists()) {
                    // mkdir creates only the last path level, so the parent of imagePath has to
                    // exist already.
                    _dir.mkdir();
                }
                File file = new File(filePath);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // Writes at JPEG quality 90; the finally block closes the stream even if
                    // compress or flush throws, and that exception then goes to onError.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);

                    fos.flush();
                } finally {
                    fos.close();
                }

                e.onNext(filePath);
                e.onComplete();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String path) {
                        if (path != null) {
                            listener.onSuccess(path);
                        } else {
                            listener.onFail(-1, "fail");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A write failure is only logged; the listener receives neither onSuccess
                        // nor onFail.
                        Log.e(TAG, "save splash error", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*
    * 清除缓存的闪屏图片，只保留最新的一张图片
    * 不会清除闪屏图片目录的sub目录
    * */
    private void clearSplashImage() {
        try {
            File directory = new File(imagePath);
            if (directory.exists()) {
                final String[] files = directory.list();
                // There is nothing to prune when the listing fails (null) or has at most one
                // entry.
                if (files == null || files.length <= 1) {
                    return;
                }
                // Sorting puts the lexically greatest name last; that file is kept and the filter
                // below matches every other name.
                Arrays.sort(files);
                //过滤文件，排除最新的一个文件，其他的文件都是需要删除的
                File[] childFiles = directory.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        return !name.equals(files[files.length - 1]);
                    }
                });
                //删除所有的文件
                for (int i = 0; i < childFiles.length; i++) {
                    File file = childFiles[i];
                    // Subdirectories are skipped, so nested folders and their contents are not
                    // touched.
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "clear splash fail", e);
        }
    }


    /*
    * 闪屏页展示的便捷方法
    * 包含了：获取当前时段的闪屏页配置、读取本地既显示（上次更新并保存）的闪屏页配置、闪屏窗口的展示与时间计算
    * */
    @Override
    public void getSplashScreenInfoSimple(final long countdownMs, final OnShowResultCallBack<BaseSplashInfo> listener, String... params) {
        try {
            // The request is started but its result is not awaited; the splash shown below comes
            // from the config stored by an earlier update.
            getSplashScreenInfo(params);
            // Captures this call's generation; a later call or cancelShow increments mShowId, and
            // then this callback's result is discarded.
            final int showId = ++mShowId;

            getSplashScreenInfoFromLocal(new OnResultCallBack<BaseSplashInfo>() {
                @Override
                public void onSuccess(BaseSplashInfo t) {
                    if (showId != mShowId) {
                        return;
                    }
                    // A null config (which every failure of the local read produces) or one with
                    // both URLs empty becomes onFail(-1).
                    if (t != null && (!TextUtils.isEmpty(t.localImageUrl) || !TextUtils.isEmpty(t.imageUrl))) {
                        listener.onSuccess(t);

                        // Stops any countdown left from a previous show so that only one timer
                        // drives the listener.
                        cancelTimer();
                        // The period is countdownMs / 100 in whole milliseconds and take(100)
                        // stops after 100 ticks, so onTimeTick gets 0 through 99; e.g. 3000 ms
                        // gives a 30 ms period ending near 3000 ms, while 150 ms rounds down to 1
                        // ms and ends near 100 ms.
                        Observable.interval(countdownMs / 100, TimeUnit.MILLISECONDS)
                                .take(100L)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.computation())
                                .subscribe(new Observer<Long>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        // Stored so that cancelTimer and cancelShow can stop this
                                        // countdown.
                                        mDisposable = d;
                                    }

                                    @Override
                                    public void onNext(Long aLong) {
                                        listener.onTimeTick(aLong);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        listener.onFail(-1, e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {
                                        // Disposes the stored subscription before telling the
                                        // listener that the splash time is over.
                                        cancelTimer();
                                        listener.onComplete();
                                    }
                                });
                    } else {
                        listener.onFail(-1, "getSplashInfoFromLocal fail");
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    listener.onFail(code, msg);
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown synchronously by the request or while setting up the local
            // read; failures that happen later arrive through the callbacks instead.
            listener.onFail(-1, "getSplashScreenInfoSimple fail");
            SLog.e(TAG, "getSplashScreenInfoSimple", e);
        }
    }

    private void cancelTimer() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void cancelShow() {
        // Invalidates any pending local-read callback and stops the running countdown.
        mShowId++;
        cancelTimer();
    }

    /**
     * 请求闪屏页信息
     *
     * @param params
     */
    protected abstract void reqSplashScreenInfo(String... params);

    /**
     * 判断闪屏配置是否可用
     *
     * @param t
     * @return
     */
    protected abstract boolean isValid(BaseSplashInfo t);

    /**
     * 图片加载
     *
     * @param url
     * @param callBack
     */
    protected abstract void loadImage(String url, IImageCallBack callBack);

    /**
     * 闪屏图片的存储目录
     */
    protected abstract String getSplashImageSavePath();

    /**
     * 从本地读取配置信息
     *
     * @return
     */
    protected abstract BaseSplashInfo getSplashInfo();

    /**
     * 把闪屏配置存到本地
     *
     * @param t
     */
    protected abstract void saveSplashInfo(BaseSplashInfo t);

    /**
     * 清空配置信息
     */
    protected abstract void clearSplashInfo();

    /**
     * 图片加载回调
     */
    public interface IImageCallBack {

        void onLoadSucceed(Bitmap bitmap);

        void onLoadFailed(int code, String msg);
    }
}
