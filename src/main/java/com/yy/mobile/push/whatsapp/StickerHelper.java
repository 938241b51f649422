/*
 * Static helpers for the sticker feature: requesting a reward after a sticker is added, and
 * checking whether a package is installed. reqStickerGift sends an awardEmojiAuth call to the
 * igameMission server for the logged-in uid through ProtocolService and turns the reply code into
 * a toast. isInstallWhatsApp scans the installed package list for com.whatsapp.
 */
package com.yy.mobile.push.whatsapp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fentezo.hagotv.framework.util.ToastUtil;
import com.yy.igame.mission.pojo.proto.nano.IgameMission;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;
import com.yy.mobile.push.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.athena.auth.api.AuthManager;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.service.api.ServiceResult;
import tv.athena.util.ContextHolder;

/**
 * Helper类
 */

public class StickerHelper {

    private static final String TAG = "StickerHelper";

    /**
     * 请求礼物
     */
    public static void reqStickerGift() {
        // get() hands the protocol layer a fresh, empty response object of the expected type.
        reqStickerGift(AuthManager.getUid(), new ProtocolService.CallBack<IgameMission.AwardEmojiAuthResp>() {
            @Override
            @NotNull
            public IgameMission.AwardEmojiAuthResp get() {
                return new IgameMission.AwardEmojiAuthResp();
            }

            @Override
            public void onMessageSuccess(@NotNull final ServiceResult<IgameMission.AwardEmojiAuthResp> serviceResult) {
                // A null result is dropped. Code 0 shows the success toast; code 1, logged as
                // already received, shows the failure toast; any other code is only logged.
                if (serviceResult == null) {
                    return;
                }
                IgameMission.AwardEmojiAuthResp resp = serviceResult.getData();
                KLog.info(TAG,"reqStickerGift success,message = "+ resp);
                if(resp.code == 0) {
                    ToastUtil.showToast(ContextHolder.appContext.getResources().getString(R.string.gift_get));
                    KLog.debug(TAG, "receive sticker gift success");
                }else if(resp.code == 1){
                    ToastUtil.showToast(ContextHolder.appContext.getResources().getString(R.string.gift_fail));
                    KLog.debug(TAG, "you have receive sticker gift before");
                }
            }

            @Override
            public void onMessageFail(@NotNull ServiceFailResult serviceFailResult, @Nullable Exception exception) {
                // Failures are only logged; the user sees no message.
                KLog.error(TAG,"reqStickerGift serviceFailResult :" + serviceFailResult, exception, new Object[0]);
            }
        });
    }

    /**
     * Wraps the uid in the request and names the target function and server on the HagoSvcReq
     * before sending; the callback receives the reply.
     */
    private static void reqStickerGift(long uid, ProtocolService.CallBack<IgameMission.AwardEmojiAuthResp> listener) {
        IgameMission.AwardEmojiAuthReq request = new IgameMission.AwardEmojiAuthReq();
        request.uid = uid;
        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = "awardEmojiAuth";
        svcReq.mServerName = "igameMission";
        svcReq.mReqParam = request;
        ProtocolService.sendMsg(svcReq,listener);
    }

    /**
     * 判断是否已安装whatApp
     */
    public static boolean isInstallWhatsApp() {

        return isAppInstalled(ContextHolder.getContext(), "com.whatsapp");
    }

    /**
     * 是否安装指定应用
     * @param context
     * @param packageName
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // A null context means the package is reported as not installed.
        if (context == null){
            return false;
        }
        final PackageManager packageManager = context.getPackageManager();
        // Lists every installed package with flags 0, copies their names and tests membership, so
        // a null list yields false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }
}
