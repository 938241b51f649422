/*
 * Runs one share at a time. A request first gathers its text, link and cover image address from
 * one of three places: H5 parameters, a ShareInfo for voice rooms, or live room info fetched by
 * topSid. The cover is then loaded as a Bitmap, written off the main thread to a fixed file on
 * external storage, and turned into a FileProvider Uri. That Uri is handed to ShareManager, with
 * this object acting as the IShareListener. The activity reference, the pending result callback,
 * the source and the sharing flag are kept in fields so the asynchronous steps can use them. The
 * outcome arrives either through the listener methods or through a success hook on BaseActivity.
 */
package com.fentezo.hagotv.common.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.fentezo.hagotv.framework.api.IDataCallback;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.api.IShareModel;
import com.fentezo.hagotv.liveroom.api.StateMessage;
import com.fentezo.hagotv.liveroom.core.seat.SeatRepository;
import com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.utils.GlideUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.athena.annotation.ServiceRegister;
import tv.athena.core.sly.message.SlyRegistry;
import tv.athena.imageloader.api.IImageCallBack;
import tv.athena.klog.api.KLog;
import tv.athena.platform.components.AeFragmentActivity;
import tv.athena.share.api.IShareListener;
import tv.athena.share.api.ShareFailResult;
import tv.athena.share.api.ShareManager;
import tv.athena.share.api.ShareProduct;
import tv.athena.share.api.model.ShareMediaContent;
import tv.athena.share.api.model.ShareMixContent;
import tv.athena.util.ContextHolder;
import tv.athena.util.NetworkUtil;
import tv.athena.util.taskexecutor.CoroutineTask;

/**
 * Per-request state is stored in instance fields rather than passed along, so a new request
 * replaces the activity, callback and source of any earlier request that has not yet finished.
 */
@ServiceRegister(
        serviceInterface = IShareModel.class
)
public class ShareModelImpl implements IShareModel, IShareListener {

    private static final String TAG = "b";
    /**
     * Weak so the service does not keep the activity alive; get() returns null once the activity
     * is collected, and only some readers check for that.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Counts how often the BaseActivity success hook fires during a TWITTER share. shareMedia
     * resets it to 0; the first hook call takes it to 1 and is ignored, and the second takes it to
     * 2, resets it to 0 and reports success.
     */
    private int twitterShareCount = 0;

    /**
     * Built once when the class loads, so every share overwrites the same file at <external
     * storage>/HAMO/Camera/hamoshareimage.jpg.
     */
    private static String HAMO_DIR = Environment.getExternalStorageDirectory().getPath() + "/HAMO/";
    private static String CAMERA_DIR = HAMO_DIR + "Camera/";
    private static String SHARE_IMAGE_PATH = CAMERA_DIR + "hamoshareimage.jpg";

    /**
     * Cleared right after every onFail or onSuccess call in this class, so each of those reaches a
     * given callback at most once; onShare does not clear it.
     */
    private IShareModel.OnResultCallBack resultCallback;
    /**
     * Read by reportShareEvent after the share has been handed off; events are only reported for
     * START_BROADCAST.
     */
    private ShareSource shareSource;

    /**
     * Set true just before ShareManager is called. The listener methods and the success hook
     * ignore outcomes while it is false, except that onShareFail and onShareSuccess always handle
     * ShareProduct.VK.
     */
    private boolean sharing;

    /**
     * Passes a null ShareInfo; of the three branches, only the topSid path never reads shareInfo.
     */
    @Override
    public void shareRequest(Activity activity, ShareProduct product, ShareSource source, long topSid, OnResultCallBack<ShareProduct> callBack) {
        shareRequest(activity, product, source, null, topSid, callBack);
    }

    /**
     * Stores the callback, source and activity first, because every later asynchronous step reads
     * them from the fields.
     */
    @Override
    public void shareRequest(Activity activity, ShareProduct product, ShareSource source, ShareInfo shareInfo,
                             long topSid, final OnResultCallBack<ShareProduct> resultCallBack) {
        this.resultCallback = resultCallBack;
        this.shareSource = source;
        activityRef = new WeakReference<>(activity);
        // The H5 path swaps the callback just stored for its own local one, so the caller's
        // callBack is never notified on this path.
        if (source == ShareSource.H5_SHARE) {
            processH5Share(activity, product, shareInfo, source);
            KLog.log(TAG, "shareRequest return 1");
            return;
        } else if (source == ShareSource.VOICE_ROOM) {
            KLog.log(TAG, "shareRequest return 2");
            // Sends an analytics event carrying the room's duration and type from shareInfo before
            // the share starts.
            HiidoUtils.sendEvent(new String[]{"12004", "0004",String.valueOf(shareInfo.duration),String.valueOf(shareInfo.type)});
            shareContent(activity, product, shareInfo, source);
            return; // 语音房不需取top房间数据进行分享
        }

        // A topSid of zero or less only logs, so the caller's callback is never invoked.
        if (topSid > 0) {
            SeatRepository.INSTANCE.getLiveRoomInfo(topSid, new IDataCallback() {
                @Override
                public void onDataLoaded(Object o) {
                    // The repository returns an untyped Object, which is cast here to the live
                    // room template response.
                    onTemplateLoaded((IgameLiveroomtemplate.LiveRoomInfoResp) o);
                }

                @Override
                public void onDataNotAvailable(int i, @NotNull String s) {
                    // A failed room lookup reports failure once, clears the callback, and shows a
                    // failure toast.
                    if (resultCallback != null) {
                        resultCallback.onFail(-1, "share fail");
                        resultCallback = null;
                    }
                    ToastUtil.showToastRes(R.string.share_failed);
                    KLog.log(TAG, "error e desc=" + s);
                }

                // Takes the link and cover from the room's share block and the text from a string
                // resource.
                public void onTemplateLoaded(@NotNull IgameLiveroomtemplate.LiveRoomInfoResp data) {
                    try {
                        String shareUrl = data.share.shareUrl;
                        String uri = data.share.coverUrl;
                        // If the activity has already been collected, get() returns null and the
                        // resulting exception is caught below and reported as a failure.
                        String shareContent = activityRef.get().getString(R.string.live_share_content);
                        // For WHATSAPP the link is added to the share text itself. The copy text
                        // then adds the link again: with text "T" and link "u", shareContent is
                        // "Tu" and copyContent is "Tuu".
                        if (product == ShareProduct.WHATSAPP) {
                            shareContent = shareContent + shareUrl;
                        }
                        String copyContent = shareContent + shareUrl;
                        requestBitmapAndShare(product, shareContent, copyContent, uri, shareUrl, source);
                    } catch (Throwable e) {
                        if (resultCallback != null) {
                            resultCallback.onFail(-1, "share fail");
                            resultCallback = null;
                        }
                        ToastUtil.showToastRes(R.string.share_failed);
                        KLog.log(TAG, "error e =" + e.toString());
                    }
                }
            });
        } else {
            KLog.log(TAG, "first broadcast share topSid = 0");
        }
    }

    /**
     * Voice-room share: same text and link rules as the live room path, but every value is taken
     * from the ShareInfo.
     */
    private void shareContent(Activity activity, ShareProduct product, ShareInfo shareInfo, ShareSource source) {
        String shareContent = shareInfo.content;
        if (product == ShareProduct.WHATSAPP) {
            shareContent = shareContent + shareInfo.link;
        }
        String copyContent = shareContent + shareInfo.link;
        requestBitmapAndShare(product, shareContent, copyContent, shareInfo.imageUrl, shareInfo.link, source);
    }

    /**
     * Installs a local callback that only shows a "shared" toast on success and ignores onShare
     * and onFail. After that it builds the text exactly as shareContent does.
     */
    @Override
    public void processH5Share(Activity activity, ShareProduct product, ShareInfo params, ShareSource shareSource) {
        try {
            resultCallback = new IShareModel.OnResultCallBack() {
                @Override
                public void onShare() {

                }

                @Override
                public void onSuccess(Object data) {
                    ToastUtil.showToastRes(R.string.share_shared);
                }

                @Override
                public void onFail(int code, String msg) {

                }
            };
            activityRef = new WeakReference<>(activity);
            String shareContent = params.content;
            if (product == ShareProduct.WHATSAPP) {
                shareContent = shareContent + params.link;
            }
            String copyCotent = shareContent + params.link;
            requestBitmapAndShare(product, shareContent, copyCotent, params.imageUrl, params.link, shareSource);
        } catch (Exception e) {
            KLog.log(TAG, "h5share error e=" + e.toString());
            if (resultCallback != null) {
                resultCallback.onFail(-1, "share fail");
                resultCallback = null;
            }
            ToastUtil.showToastRes(R.string.share_failed);
        }
    }


    /**
     * Drops the pending callback. Later outcomes still show toasts and still update the sharing
     * flag through the listener paths, but notify no one.
     */
    @Override
    public void clear() {
        resultCallback = null;
    }

    /**
     * Matches the key against each product's getKey(). Any other non-empty key falls back to
     * SYSTEM, and a null or empty key returns null.
     */
    @Override
    public ShareProduct getCurrentProduct(String shareKey) {
        if (!TextUtils.isEmpty(shareKey)) {
            if (shareKey.equals(ShareProduct.FACEBOOK.getKey())) {
                return ShareProduct.FACEBOOK;
            } else if (shareKey.equals(ShareProduct.TWITTER.getKey())) {
                return ShareProduct.TWITTER;
            } else if (shareKey.equals(ShareProduct.VK.getKey())) {
                return ShareProduct.VK;
            } else if (shareKey.equals(ShareProduct.INSTAGRAM.getKey())) {
                return ShareProduct.INSTAGRAM;
            } else if (shareKey.equals(ShareProduct.WHATSAPP.getKey())) {
                return ShareProduct.WHATSAPP;
            } else {
                return ShareProduct.SYSTEM;
            }
        }
        return null;
    }

    /**
     * Drives the asynchronous chain: the image loader produces a Bitmap, saveBitmapToLocal writes
     * it on a worker, onSaved runs on the result context, and then shareFile and shareMedia
     * follow. An empty coverUri does nothing at all and invokes no callback.
     */
    @Override
    public void requestBitmapAndShare(ShareProduct product, String shareContent, String copyContent,
                                      String coverUri, String h5Url, ShareSource source) {
        if (!TextUtils.isEmpty(coverUri)) {
            KLog.log(TAG, "requestBitmapAndShare content = %s,coverUri = %s,h5Url = %s", shareContent, coverUri, h5Url);
            GlideUtils.loadImageAsBitmap(ContextHolder.appContext, coverUri, new IImageCallBack() {
                @Override
                public void onLoadSucceeded(Object data) {
                    onBitmapLoaded((Bitmap) data);
                }

                public void onBitmapLoaded(@Nullable Bitmap bitmap) {
                    // A null bitmap from a successful load ends the chain silently, with no
                    // failure reported.
                    if (bitmap != null) {
                        saveBitmapToLocal(bitmap, new Function1<File, Unit>() {
                            @Override
                            public Unit invoke(File file) {
                                onFileSaved(file);
                                return null;
                            }

                            public void onFileSaved(@Nullable File file) {
                                shareFile(file, product, shareContent, copyContent, coverUri, h5Url, source);
                            }
                        });
                    }
                }

                @Override
                public void onLoadFailed() {
                    KLog.log(TAG, "getBitmap failed");
                    if (resultCallback != null) {
                        resultCallback.onFail(-1, "getBitmap failed");
                        resultCallback = null;
                    }
                }
            });
        }
    }

    /**
     * A null file means saving failed. Otherwise the file is mapped to a content Uri under the
     * given provider authority; FileProvider throws if the file lies outside the provider's
     * configured paths, and that exception is caught here and reported as a failure.
     */
    private void shareFile(@Nullable File file, ShareProduct product, String shareContent,
                           String copyContent, String coverUri, String h5Url, ShareSource source) {
        if (file != null) {
            try {
                KLog.log(TAG, "beginShare resource");
                Uri mediaUri = FileProvider.getUriForFile(ContextHolder.appContext, "com.dorvarex.hamo.provider", file);
                shareMedia(product, shareContent, copyContent, mediaUri, h5Url, source);
            } catch (Throwable e) {
                KLog.log(TAG, e.toString());
                if (resultCallback != null) {
                    resultCallback.onFail(-1, "share fail");
                    resultCallback = null;
                }
            }

        } else {
            KLog.log(TAG, "requestBitmapAndShare failed");
            if (resultCallback != null) {
                resultCallback.onFail(-1, "requestBitmapAndShare failed");
                resultCallback = null;
            }
        }
    }

    /**
     * The file is written on CoroutineTask.WORK_CONTEXT and delivered to onSaved on
     * RESULT_CONTEXT. The returned value is always null, so callers must use onSaved.
     */
    private File saveBitmapToLocal(Bitmap bitmap, Function1<File, Unit> onSaved) {
        new CoroutineTask<>(new Function1<CoroutineScope, File>() {
            @Override
            public File invoke(CoroutineScope coroutineScope) {
                return saveBitmap(coroutineScope);
            }

            public File saveBitmap(@NotNull CoroutineScope it) {
                FileOutputStream shareImgStream = null;
                File shareImgFile = null;
                try {
                    KLog.log(TAG, "saveToLocal bitmap");
                    try {
                        shareImgFile = new File(SHARE_IMAGE_PATH);
                        // An existing image is deleted before it is rewritten. The directories are
                        // created only when the file is missing, parent first, because mkdir
                        // creates just one level.
                        if (shareImgFile.exists()) {
                            shareImgFile.delete();
                        } else {
                            File hamoDir = new File(HAMO_DIR);
                            if (!hamoDir.exists()) {
                                hamoDir.mkdir();
                            }
                            File cameraDir = new File(CAMERA_DIR);
                            if (!cameraDir.exists()) {
                                cameraDir.mkdir();
                            }
                        }
                    } catch (Exception e) {
                        KLog.log(TAG, e.toString());
                    }

                    try {
                        KLog.log(TAG, "saveToLocal bitmap begin");
                        shareImgStream = new FileOutputStream(shareImgFile);
                        // PNG is lossless, so the quality argument of 100 has no effect. If
                        // compress returns false, the file is nulled and the share fails.
                        if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, shareImgStream)) {
                            shareImgStream.flush();
                            shareImgStream.close();
                            // Asks the media scanner to index the new image; this is skipped if
                            // the activity is gone.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(shareImgFile);
                            KLog.log(TAG, "share Uri =" + uri.getPath());
                            intent.setData(uri);
                            if (activityRef.get() != null) {
                                activityRef.get().sendBroadcast(intent);
                            }
                        } else {
                            shareImgFile = null;
                        }
                    } catch (Exception e) {
                        KLog.log(TAG, "saveToLocal failed " + e.toString());
                        shareImgFile = null;
                    }
                } finally {
                    if (shareImgStream != null) {
                        try {
                            shareImgStream.close();
                        } catch (Exception e) {
                            KLog.log(TAG, "close File error!");
                        }
                    }
                }
                return shareImgFile;
            }
        }).workOn(CoroutineTask.WORK_CONTEXT).resultOn(CoroutineTask.RESULT_CONTEXT).onResult(onSaved).start();
        return null;
    }

    /**
     * For SYSTEM and INSTAGRAM the copy text is placed on the clipboard, unless it is empty.
     * SYSTEM always shows the "copied" toast; INSTAGRAM shows it only when a matching package is
     * installed. Every other product has the clipboard text set to null.
     */
    private void copyToClipboard(String content, ShareProduct shareProduct) {
        ClipboardManager clipboard = (ClipboardManager) BasicConfig.getInstance().getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        Context context = null;
        if (shareProduct == ShareProduct.SYSTEM || shareProduct == ShareProduct.INSTAGRAM) {
            if (!TextUtils.isEmpty(content)) {
                clipboard.setText(content);
            }
            Activity activity = activityRef.get();
            if (activity != null) {
                context = activity.getApplicationContext();
            }
            if (shareProduct == ShareProduct.SYSTEM || (context != null && isAppInstalled(context, "instagram"))) {
                ToastUtil.showToastRes(R.string.share_coped);
            }
        } else {
            clipboard.setText(null);
        }
    }

    /**
     * Matches on a substring, not exact names, so "instagram" matches any installed package whose
     * name contains that text. Any exception from the package manager yields false.
     */
    public static boolean isAppInstalled(Context context, String uri) {
        try {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            if (packages != null) {
                for (int i = 0; i < packages.size(); i++) {
                    PackageInfo packageInfo = packages.get(i);
                    String packName = packageInfo.packageName;
                    if (!TextUtils.isEmpty(packName)) {
                        if (packName.contains(uri)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            KLog.log(TAG, "isApplicationNotAvilible");
        }
        return false;
    }

    /**
     * 原生分享
     *
     * @param product          分享渠道
     * @param shareContent     分享的文案
     * @param copyContent      复制时的文案
     * @param coverUri         图片资源文件的 URI
     * @param h5Url            H5 链接
     * @param shareSource      分享来源
     */
    public void shareMedia(final ShareProduct product, String shareContent,
                           String copyContent, Uri coverUri, String h5Url, ShareSource shareSource) {
        KLog.log(TAG, "product:" + product +
                ",shareContent:" + shareContent +
                ",copyContent:" + copyContent +
                ",coverUri:" + coverUri +
                ",h5Url:" + h5Url);
        // With no network, the method returns before the sharing flag is set, and no callback is
        // invoked.
        if (!NetworkUtil.isNetworkAvailable(ContextHolder.appContext)) {
            ToastUtil.showToastRes(R.string.network_error);
            return;
        }
        // The "sharing" toast is skipped for INSTAGRAM.
        if (product != ShareProduct.INSTAGRAM) {
            ToastUtil.showToastRes(R.string.share_sharing);
        }
        sharing = true;
        try {
            // 注册原生回调
            twitterShareCount = 0;
            // The success hook is registered only when the activity is a BaseActivity. It shows a
            // toast and, for LIVE_ROOM, sends a StateMessage, but it never calls resultCallback.
            // It unregisters itself after each call.
            if (activityRef.get() != null) {
                if (activityRef.get() instanceof BaseActivity) {
                    ((BaseActivity) activityRef.get()).registerShareSuccessCallback(new BaseActivity.ShareSuccessCallback() {
                        @Override
                        public void onSuccess() {
                            if (sharing) {
                                // Under the counting rule on twitterShareCount, the first hook
                                // call for a TWITTER share returns here without reporting success.
                                if (product == ShareProduct.TWITTER) {
                                    twitterShareCount++;
                                    if (twitterShareCount != 1) {
                                        twitterShareCount = 0;
                                    } else {
                                        return;
                                    }
                                }
                                if (shareSource == ShareSource.LIVE_ROOM) {
                                    SlyRegistry.sendMessage(new StateMessage());
                                }
                                ToastUtil.showToastRes(R.string.share_shared);
                                sharing = false;
                            }
                            // The hook unregisters itself on every call, including the ignored
                            // first TWITTER call. The second call can therefore only come from a
                            // registration made by a later shareMedia.
                            if (activityRef != null) {
                                if (activityRef.get() != null) {
                                    ((BaseActivity) activityRef.get()).registerShareSuccessCallback(null);
                                }
                            }
                        }
                    });
                }
            }

            ShareMixContent mediaContent;
            // SYSTEM shares the copy text in Uri mix mode; every other product shares shareContent
            // in the default mode.
            if (product == ShareProduct.SYSTEM) {
                mediaContent = new ShareMixContent(copyContent, Uri.parse(h5Url), coverUri);
                mediaContent.setMixMode(ShareMixContent.MixMode.Uri);
            } else {
                mediaContent = new ShareMixContent(shareContent, Uri.parse(h5Url), coverUri);
            }

            // The title and description are fixed strings.
            ShareMediaContent shareMediaContent = new ShareMediaContent("title",
                    "descprition", mediaContent);
            // The clipboard is filled before the share starts, so the text can be pasted in the
            // target app.
            copyToClipboard(copyContent, product);
            // The cast throws if the activity is not an AeFragmentActivity, and a null activity
            // also fails inside the try. Either way the catch below reports a failure.
            ShareManager.share((AeFragmentActivity) activityRef.get(), product, shareMediaContent, this);
            reportShareEvent(product);
            // onShare only means the share was handed off; the callback is kept for the final
            // outcome.
            if (resultCallback != null) {
                resultCallback.onShare();
            }
        } catch (Exception ex) {
            if (resultCallback != null) {
                resultCallback.onFail(-1, ex.getMessage());
                resultCallback = null;
            }
            sharing = false;
            ToastUtil.showToastRes(R.string.share_failed);
            KLog.log(TAG, "share fail current procuct = %s,exception = %s ", product.getKey(), ex.toString());
        }
    }

    /**
     * Only START_BROADCAST shares are reported. A general event is always sent, followed by a
     * per-product event; products that have no code, such as SYSTEM, send only the general event.
     */
    private void reportShareEvent(ShareProduct currentProduct) {
        if (currentProduct != null && shareSource != null) {
            String summaryEvent = null;
            if (shareSource == ShareSource.START_BROADCAST) {
                switch (currentProduct) {
                    case FACEBOOK:
                        summaryEvent = "0007";
                        break;
                    case TWITTER:
                        summaryEvent = "0008";
                        break;
                    case INSTAGRAM:
                        summaryEvent = "0009";
                        break;
                    case WHATSAPP:
                        summaryEvent = "0010";
                        break;
                    case VK:
                        summaryEvent = "0011";
                        break;
                    default:
                        break;
                }
                HiidoUtils.sendEvent(new String[]{"10503", "0006"});
                if (!TextUtils.isEmpty("10503") && !TextUtils.isEmpty(summaryEvent)) {
                    HiidoUtils.sendEvent(new String[]{"10503", summaryEvent});
                }
            }
        }
    }


    /**
     * Failures that arrive while no share is running are ignored unless the product is VK. Every
     * failure that is handled resets the Twitter counter and clears the sharing flag.
     */
    @Override
    public void onShareFail(@NotNull ShareProduct shareProduct, @NotNull ShareFailResult shareFailResult) {
        KLog.log(TAG, "share fail current procuct = %s ", shareProduct.getKey());
        if (!sharing && shareProduct != ShareProduct.VK) {
            KLog.log(TAG, "mSharing onShareFail wrong");
            return;
        }
        twitterShareCount = 0;
        if (ShareProduct.TWITTER == shareProduct) {
            // A TWITTER failure with code 100001 shows the "shared" toast. Because 100001 is
            // excluded from the failure branch below, the callback is kept, not failed.
            if (shareFailResult.getCode() == 100001) {
                ToastUtil.showToastRes(R.string.share_shared);
            }
        }
        sharing = false;
        if (shareFailResult != null) {
            KLog.log(TAG, "shareFailResult code = " + shareFailResult.getCode());
            // Code 300001 shows the "please install" toast and fails the callback with "no
            // install"; any other code shows a failure toast and fails it with "share fail".
            if (shareFailResult.getCode() == 300001) {
                ToastUtil.showToastRes(R.string.share_please_install);
                if (resultCallback != null) {
                    resultCallback.onFail(-1, "no install");
                    resultCallback = null;
                }
            } else if (shareFailResult.getCode() != 100001) {
                ToastUtil.showToastRes(R.string.share_failed);
                if (resultCallback != null) {
                    resultCallback.onFail(-1, "share fail");
                    resultCallback = null;
                }
            }
        } else {
            ToastUtil.showToastRes(R.string.share_failed);
            if (resultCallback != null) {
                resultCallback.onFail(-1, "share fail");
                resultCallback = null;
            }
        }
    }

    /**
     * A success that arrives while no share is running is ignored unless the product is VK. The
     * sharing flag is cleared only when a callback was pending, so after clear() it stays true.
     */
    @Override
    public void onShareSuccess(@NotNull ShareProduct shareProduct) {
        if (!sharing && shareProduct != ShareProduct.VK) {
            KLog.log(TAG, "mSharing onShareSuccess wrong");
            return;
        }
        twitterShareCount = 0;
        if (resultCallback != null) {
            resultCallback.onSuccess(shareProduct);
            resultCallback = null;
            sharing = false;
        }
    }
}
