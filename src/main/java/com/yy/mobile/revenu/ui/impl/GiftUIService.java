/*
 * Connects the app's gift UI to the revenue SDK's IGiftService, which each method looks up anew
 * through the service locator and getRevenue(1801), quietly stopping when it is absent. Loading
 * gifts caches the server's expand string in shared prefs. Sending a gift either takes a ready
 * SendGiftParam or builds one from the cached profile of the logged-in user, then tracks an
 * analytics event and posts a SlySendGiftMessage. Send failures become dialog messages posted on
 * SlyRegistry, or a toast whose text comes from getErrorMessage. The class keeps no instance
 * state.
 */
package com.yy.mobile.revenu.ui.impl;

import com.google.gson.Gson;
import com.fentezo.hagotv.appsflyer.api.IAppsFlyer;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.revenuesdk.gift.IGiftRequestCallback;
import com.yy.mobile.framework.revenuesdk.gift.IGiftService;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.LoadAllGiftResult;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.LoadPackageGiftResult;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.SendGiftResult;
import com.yy.mobile.framework.revenuesdk.gift.requestparam.LoadAllGiftParam;
import com.yy.mobile.framework.revenuesdk.gift.requestparam.LoadPackageGiftParam;
import com.yy.mobile.framework.revenuesdk.gift.requestparam.SendGiftParam;
import com.yy.mobile.revenu.ui.R;
import com.yy.mobile.revenu.ui.api.IGiftUIService;
import com.yy.mobile.revenu.ui.slymessage.SlySendGiftMessage;
import com.yy.mobile.revenu.ui.slymessage.SlyShowFrozenDialogMsg;
import com.yy.mobile.revenu.ui.slymessage.SlyShowNoAmountDlgMsg;
import com.yy.mobile.revenu.ui.slymessage.SlyShowNoMoneyDlgMsg;
import com.yy.mobile.revenu.ui.slymessage.SlyShowNoVipDlgMsg;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tv.athena.auth.api.AuthManager;
import tv.athena.core.axis.AxisServiceLocator;
import tv.athena.core.sly.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.revenue.api.IRevenueService;
import tv.athena.util.FP;
import tv.athena.util.LocaleUtils;
import tv.athena.util.VersionUtil;
import tv.athena.util.pref.CommonPref;

public class GiftUIService implements IGiftUIService {
    private static final String TAG = "GiftUIService";

    /**
     * Requests the full gift list for a room. sid is sent as both sid and ssid, and the uid,
     * country code and app version name come from the current session and device. If the gift
     * service is missing, the method returns without ever calling callback, so callers get no
     * reply in that case.
     */
    @Override
    public void loadGifts(long sid, long streamerUid, int categoryId, int channelId, final boolean forceUpdate, final IGiftRequestCallback<LoadAllGiftResult> callback) {
        KLog.info(TAG, "loadGift,sid:" + sid + ",streamerUid:" + streamerUid + ",categoryId:" + categoryId + ",useChannel:" + channelId + ",forceUpdate:" + forceUpdate);
        final LoadAllGiftParam loadAllGiftParam = LoadAllGiftParam.LoadAllGiftParamBuilder.aLoadAllGiftParam()
                .setUid(AuthManager.getUid())
                .setSid(sid)
                .setSsid(sid)
                .setRecvUid(streamerUid)
                .setCountryCode(LocaleUtils.getCountryCode())
                .setLiveCategoryId(categoryId)
                .setClientVersion(VersionUtil.getLocalVersion(BasicConfig.getInstance().getAppContext()).getVersionName())
                .setChannelId(channelId)
                .build();

        IRevenueService revenueService = AxisServiceLocator.INSTANCE.getService(IRevenueService.class);
        IGiftService giftService = revenueService.getRevenue(1801).getGiftService();

        if (giftService == null) {
            KLog.info(TAG, "giftService==null");
            return;
        }
        giftService.loadAllGift(loadAllGiftParam, new IGiftRequestCallback<LoadAllGiftResult>() {
            @Override
            public void onSuccess(LoadAllGiftResult loadAllGiftResult) {
                // Only a non-null expand overwrites GIFT_EXPAND, so a response without one leaves
                // the previously stored value in place.
                if (loadAllGiftResult.expand != null) {
                    CommonPref.getSharedInstance().putString("GIFT_EXPAND", loadAllGiftResult.expand);
                }
                KLog.info(TAG, "loadAllGiftResult:" + loadAllGiftResult);
                // The caller receives the SDK result unchanged, after the cache write.
                callback.onSuccess(loadAllGiftResult);
            }

            @Override
            public void onFail(int code, String str) {
                callback.onFail(code, str);
            }
        }, forceUpdate);
        // The current channel is set right after the load call is issued, without waiting for its
        // result.
        giftService.setCurrentUsedChannel(channelId);
    }

    /**
     * Loads the user's package gifts for the room, again with sid as both sid and ssid. The SDK
     * reports straight to callback, which is never called when the gift service is missing.
     */
    @Override
    public void loadPackageGift(long sid, int channelId, IGiftRequestCallback<LoadPackageGiftResult> callback) {
        LoadPackageGiftParam param = LoadPackageGiftParam.LoadPackageGiftParamBuilder.aLoadPackageGiftParam()
                .setUid(AuthManager.getUid())
                .setSid(sid)
                .setSsid(sid)
                .setChannelId(channelId)
                .build();
        IRevenueService revenueService = AxisServiceLocator.INSTANCE.getService(IRevenueService.class);
        IGiftService giftService = revenueService.getRevenue(1801).getGiftService();
        if (giftService == null) {
            return;
        }
        giftService.loadPackageGift(param, callback);
    }

    /**
     * Sends a ready-made param through the SDK. giftInfo is used only when reacting to the result,
     * yet a null giftInfo stops the send entirely.
     */
    @Override
    public void sendGiftToUser(SendGiftParam sendGiftParam, final GiftInfo giftInfo) {
        if (giftInfo == null) {
            KLog.info(TAG, "giftInfo == null");
            return;
        }
        IRevenueService revenueService = AxisServiceLocator.INSTANCE.getService(IRevenueService.class);
        IGiftService giftService = revenueService.getRevenue(1801).getGiftService();
        if (giftService == null) {
            return;
        }
        giftService.sendGiftToUser(sendGiftParam, new IGiftRequestCallback<SendGiftResult>() {
            @Override
            public void onSuccess(SendGiftResult result) {
                KLog.info(TAG, "send gift success: propsId = " + result.resInfo.propsId + ",senderUid = " + result.resInfo.senderuid + ",reciverUid = " + result.resInfo.recveruid);
                // After a successful send of a gift whose type is 2, the show_pk_tips flag is set
                // to true in shared prefs; other types change nothing.
                if (giftInfo.type == 2) {
                    CommonPref.getSharedInstance().putBoolean("show_pk_tips", true);
                }
            }

            @Override
            public void onFail(int code, String reason) {
                KLog.info(TAG, "sendGiftToUser fail,code:" + code + ",failReason:" + reason);
                // Failure codes are routed as follows: -3 posts SlyShowNoMoneyDlgMsg with the gift
                // type, -5 posts SlyShowFrozenDialogMsg, -505 does nothing beyond the log line
                // above, -6 posts SlyShowNoAmountDlgMsg with the gift name, -12 posts
                // SlyShowNoVipDlgMsg, and any other code shows a toast.
                if (code == -3) {
                    SlyRegistry.INSTANCE.postMessage(new SlyShowNoMoneyDlgMsg(giftInfo.type));
                } else if (code == -5) {
                    SlyRegistry.INSTANCE.postMessage(new SlyShowFrozenDialogMsg());
                } else if (code != -505) {
                    if (code == -6) {
                        KLog.info(TAG, "show not enough amount," + giftInfo.name);
                        SlyRegistry.INSTANCE.postMessage(new SlyShowNoAmountDlgMsg(false, giftInfo.name));
                    } else if (code == -12) {
                        KLog.info(TAG, "show no vip enough");
                        SlyRegistry.INSTANCE.postMessage(new SlyShowNoVipDlgMsg());
                    } else {
                        // For example, code -66 shows the songli_geiziji string, while an unlisted
                        // code such as -7 falls through to send_gift_fail_tips.
                        ToastUtil.showToast(getErrorMessage(code));
                        KLog.info(TAG, "send gift fail, code=" + code + ",message=" + getErrorMessage(code));
                    }
                }
            }
        });

    }

    /**
     * Builds a SendGiftParam for the logged-in user and sends it. The sender's nickname, avatar
     * and badges come from the personal-center cache for this uid and sid. When no cached UserInfo
     * exists, the method returns before anything is tracked, sent or posted.
     */
    @Override
    public void sendGiftToUser(long recvUid, String recvNickname, int count, long sid, long sendTime, int useChannel, boolean autoBuy, GiftInfo giftInfo) {
        if (giftInfo == null) {
            KLog.info(TAG, "giftInfo == null");
            return;
        }

        IPersonalCenter personalCenter = AxisServiceLocator.INSTANCE.getService(IPersonalCenter.class);
        UserInfo userInfo = personalCenter.getUserInfoFromCache(AuthManager.getUid(), sid);

        if (userInfo == null) {
            return;
        }
        // The receiver uid and nickname are also given as the real receiver, and autoBuy sets both
        // the auto-buy flag and msgSource inside the expand JSON.
        SendGiftParam sendGiftParam = SendGiftParam.SendGiftParamBuilder.aSendGiftParam()
                .setAppId(1801)
                .setPropsId(giftInfo.propsId)
                .setCount(count)
                .setSenderuid(AuthManager.getUid())
                .setSendernickname(userInfo.nickName)
                .setRecveruid(recvUid)
                .setRecvernickname(recvNickname)
                .setRealRecveruid(recvUid)
                .setRealRecvernickname(recvNickname)
                .setSid(sid)
                .setSsid(sid)
                .setExpand(createExtendJson(autoBuy, userInfo.avatarUrl, userInfo, sid))
                .setIsAutoBuy(autoBuy)
                .setChannelId(useChannel)
                .setRetry(new ArrayList<>())
                .build();
        IAppsFlyer appsFlyer = AxisServiceLocator.INSTANCE.getService(IAppsFlyer.class);
        // The gift_send analytics event is tracked before the send, whatever its outcome.
        appsFlyer.trackEvent("gift_send", null);
        sendGiftToUser(sendGiftParam, giftInfo);
        // SlySendGiftMessage is posted as soon as the inner send call returns, without waiting for
        // the SDK callback. It is therefore also posted when that call returns early because the
        // gift service is missing.
        SlyRegistry.INSTANCE.postMessage(new SlySendGiftMessage(sid, sendTime, giftInfo));
    }

    /**
     * Maps a failure code to a localized string from the app context. The positive codes 200408
     * and 110003 both give network_error_tip, and every code not listed gives send_gift_fail_tips.
     */
    private String getErrorMessage(int code) {
        String result;
        switch (code) {
            case -1:
                result = BasicConfig.getInstance().getAppContext().getString(R.string.unlawful_account);
                break;
            case -2:
                result = BasicConfig.getInstance().getAppContext().getString(R.string.nonexistent_business);
                break;
            case -3:
                result = BasicConfig.getInstance().getAppContext().getString(R.string.account_no_money);
                break;
            case -4:
                result = BasicConfig.getInstance().getAppContext().getString(R.string.prop_laid_down);
                break;
            case -66:
                result = BasicConfig.getInstance().getAppContext().getString(R.string.songli_geiziji);
                break;
            case 200408:
            case 110003:
                result = BasicConfig.getInstance().getAppContext().getString(R.string.network_error_tip);
                break;
            default:
                result = BasicConfig.getInstance().getAppContext().getString(R.string.send_gift_fail_tips);
                break;

        }
        return result;

    }

    /**
     * Builds the expand JSON sent with a gift. msgSource is 0 for an auto-buy send and 1
     * otherwise. medals and tailLights are added only when non-empty, each as a Gson-serialized
     * string nested in this JSON. For example, autoBuy true with no medals or tail lights yields
     * senderAvatar, msgSource 0, and the frame, background and chat-color keys.
     */
    private String createExtendJson(boolean isAutoBuy, String userIcon, UserInfo userInfo, long sid) {
        KLog.info(TAG, "createExtendJson,autoBuy:" + isAutoBuy + ",headUrl:" + userIcon);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("senderAvatar", userIcon);
            jsonObject.put("msgSource", isAutoBuy ? 0 : 1);

            if (userInfo != null) {
                if (!FP.empty(userInfo.getMedalInChannel(sid))) {
                    jsonObject.put("medals", new Gson().toJson(userInfo.getMedalInChannel(sid)));
                }
                if (!FP.empty(userInfo.tailLights)) {
                    jsonObject.put("tailLights", new Gson().toJson(userInfo.tailLights));
                }
                // org.json's put removes the key when the value is null, so a missing frame,
                // background URL or chat color leaves that key out.
                jsonObject.put("globalAvatarFrame", userInfo.getAvatarFrameInChannel(sid));
                jsonObject.put("giftBackgroundUrl", userInfo.giftBackgroundUrl);
                jsonObject.put("globalChatColor", userInfo.getChatColorInChannel(sid));
            }
        } catch (JSONException e) {
            // On a JSONException, the keys put so far are kept and that partial object is still
            // returned.
            KLog.error(TAG, "createExtendJson error", e);
        }
        return jsonObject.toString();
    }

    /**
     * Looks a gift up by props id and type through the SDK. It returns null when the gift service
     * is missing, and otherwise whatever the SDK returns.
     */
    @Override
    public GiftInfo findGiftById(int propsId, int propsType) {
        IRevenueService revenueService = AxisServiceLocator.INSTANCE.getService(IRevenueService.class);
        IGiftService giftService = revenueService.getRevenue(1801).getGiftService();
        if (giftService == null) {
            return null;
        }
        return giftService.findGiftById(propsId, propsType);
    }

}
