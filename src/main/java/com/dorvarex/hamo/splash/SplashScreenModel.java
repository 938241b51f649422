/*
 * Supplies the app-specific hooks of BaseSplashModel. It asks the igameIndex service for splash
 * data, loads splash images through Glide, stores the current splash as JSON in SharedPrefs under
 * "splash_sp", and checks whether a stored splash is inside its time window. reqSplashScreenInfo
 * hands an active splash to updateSplashScreenInfo, or clears storage when the server sends a
 * non-zero status. saveSplashInfo, getSplashInfo and clearSplashInfo share that one preference
 * key, and saveSplashInfo and isValid cast their argument to SplashInfo.
 */
package com.dorvarex.hamo.splash;

import android.graphics.Bitmap;

import com.fentezo.hagotv.framework.bean.SplashInfo;
import com.fentezo.hagotv.framework.util.FormatUtils;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.yy.igame.index.pojo.proto.nano.IgameIndex;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;
import com.yy.mobile.framework.utils.GlideUtils;
import com.yy.simpleui.splash.BaseSplashModel;
import com.yy.simpleui.splash.api.ISplashModel;
import com.yy.simpleui.splash.bean.BaseSplashInfo;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import tv.athena.annotation.ServiceRegister;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.util.NetworkUtil;
import tv.athena.util.SharedPrefs;

/**
 * Registered as an ISplashModel implementation, the interface SplashViewModel looks up through
 * AxisServiceLocator.
 */
@ServiceRegister(serviceInterface = ISplashModel.class)
public class SplashScreenModel extends BaseSplashModel {
    private static final String logTag = "a";

    @Override
    protected void reqSplashScreenInfo(String... strArr) {
        // Without a network connection it returns at once: no request is sent, neither callback
        // below runs, and any stored splash stays as it is.
        if (!NetworkUtil.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
            return;
        }
        IgameIndex.GetSplashScreenInfoReq req = new IgameIndex.GetSplashScreenInfoReq();
        // Only the first argument is sent; a call with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        req.param = strArr[0];
        HagoSvcReq hagoSvcReq = new HagoSvcReq();
        hagoSvcReq.mFunctionName = "getSplashScreenInfo";
        hagoSvcReq.mServerName = "igameIndex";
        hagoSvcReq.mContent = "getSplashScreenInfo";
        hagoSvcReq.mReqParam = req;
        ProtocolService.sendMsg(hagoSvcReq, new ProtocolService.CallBack<IgameIndex.GetSplashScreenInfoResp>() {
            @Override
            @NotNull
            public IgameIndex.GetSplashScreenInfoResp get() {
                // Supplies a new, empty response object of the type this reply is expected to
                // have.
                return new IgameIndex.GetSplashScreenInfoResp();
            }

            @Override
            public void onMessageSuccess(MessageResponse response) {
                IgameIndex.GetSplashScreenInfoResp resp = (IgameIndex.GetSplashScreenInfoResp) response.getMessage();
                if (resp != null) {
                    KLog.info(SplashScreenModel.logTag, "getSplashInfo,code:" + resp.code + ",info:" + resp.info);
                    // A non-zero code or a missing info block leaves the stored splash untouched.
                    if (resp.code != 0 || resp.info == null) {
                        return;
                    }
                    // Status 0 replaces the stored splash through the base class and logs an
                    // analytics event carrying the splash id; any other status erases the stored
                    // entry.
                    if (resp.info.status == 0) {
                        SplashInfo splashInfo = new SplashInfo();
                        splashInfo.copyFrom(resp.info);
                        SplashScreenModel.this.updateSplashScreenInfo(splashInfo);
                        HiidoUtils.sendEvent(new String[]{"10102", "0006", "" + splashInfo.splashScreenId, "2", "" + splashInfo.splashScreenId});
                        return;
                    }
                    SplashScreenModel.this.clearSplashInfo();
                    return;
                }
                KLog.info(SplashScreenModel.logTag, "getSplashInfo fail,resp==null");
            }

            @Override
            public void onMessageFail(ServiceFailResult serviceFailResult, Exception exc) {
                // Transport failures are only logged, and the stored splash is kept.
                KLog.error(SplashScreenModel.logTag, "getSplashInfo fail", exc, new Object[0]);
            }
        });
    }

    @Override
    protected String getSplashImageSavePath() {
        // Images go into a Splash folder under the app's root directory.
        return BasicConfig.getInstance().getRootDir().getAbsolutePath() + File.separator + "Splash";
    }

    @Override
    protected void loadImage(String str, final BaseSplashModel.IImageCallBack iImageCallBack) {
        // The URL is first rewritten by FormatUtils.buildScreenResizeUrl; on success the loaded
        // object is cast to Bitmap and passed on, and on failure the caller gets code -1.
        GlideUtils.loadImageAsBitmap(BasicConfig.getInstance().getAppContext(), FormatUtils.buildScreenResizeUrl(str), new tv.athena.imageloader.api.IImageCallBack() {
            public void handleBitmap(Bitmap bitmap) {
                iImageCallBack.onLoadSucceed(bitmap);
            }

            @Override
            public void onLoadFailed() {
                KLog.info(SplashScreenModel.logTag, "loadImageFail");
                iImageCallBack.onLoadFailed(-1, "loadImage fail");
            }

            @Override
            public void onLoadSucceeded(Object obj) {
                handleBitmap((Bitmap) obj);
            }
        });
    }

    @Override
    protected void clearSplashInfo() {
        // Clearing writes an empty string instead of removing the key, so getSplashInfo then hands
        // an empty string to SplashInfo.fromJson.
        SharedPrefs.getInstance().putString("splash_sp", "");
    }

    @Override
    protected void saveSplashInfo(BaseSplashInfo baseSplashInfo) {
        SharedPrefs.getInstance().putString("splash_sp", SplashInfo.toJson((SplashInfo) baseSplashInfo));
    }

    @Override
    protected BaseSplashInfo getSplashInfo() {
        return SplashInfo.fromJson(SharedPrefs.getInstance().get("splash_sp"));
    }

    @Override
    protected boolean isValid(BaseSplashInfo baseSplashInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        SplashInfo splashInfo = (SplashInfo) baseSplashInfo;
        // Both ends are inclusive: with startTime 1000 and endTime 2000, a clock reading of 1000
        // or 2000 counts as valid and 2001 does not.
        return currentTimeMillis >= splashInfo.startTime && currentTimeMillis <= splashInfo.endTime;
    }
}
