/*
 * Opens a live or voice room, holding the request back while the user agreement still needs an
 * answer. toStartLiveRoomAct goes through deferJoinUntilEula, which either stores the request in
 * pendingJoin and subscribes to SlyRegistry, or lets startLiveRoomByType run at once. An agree
 * message replays the stored request and a disagree message drops it; both then unsubscribe. A
 * static enterAllowed flag gates every entry and is reopened by allowEnter or by the paths that do
 * not open LiveRoomActivity.
 */
package com.fentezo.hagotv.liveroom.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvarex.hamo.livingroom.AppInfoHolder;
import com.dorvarex.hamo.livingroom.ILivingRoomService;
import com.fentezo.hagotv.common.fullbroadcast.BroadcastPriorityManager;
import com.fentezo.hagotv.common.share.ShareDialog;
import com.fentezo.hagotv.common.share.ShareInfo;
import com.fentezo.hagotv.framework.database.SearchKeywordMessage;
import com.fentezo.hagotv.framework.database.SearchTextMessage;
import com.fentezo.hagotv.framework.setting.EnvServiceSetting;
import com.fentezo.hagotv.framework.util.EulaPrefs;
import com.fentezo.hagotv.framework.util.FileUtils;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.hiido.api.IHiido;
import com.fentezo.hagotv.liveroom.LiveRoomActivity;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService;
import com.fentezo.hagotv.liveroom.api.IShareModel;
import com.fentezo.hagotv.liveroom.core.GlobalPopDialogManager;
import com.fentezo.hagotv.liveroom.voice.VoiceRoomActivity;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.service.HagoSvcUtils;

import java.util.Locale;

import tv.athena.annotation.MessageBinding;
import tv.athena.annotation.ServiceRegister;
import tv.athena.auth.api.AuthManager;
import tv.athena.core.axis.AxisServiceLocator;
import tv.athena.core.sly.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.util.NetworkUtil;

@ServiceRegister(serviceInterface = INavigateLiveRoomService.class )
public class NavigateLiveRoomService implements INavigateLiveRoomService {
    private static String LOG_TAG = "NavigateLiveRoomService";

    /**
     * Static, so the interval log and the entry gate are shared by every instance of this service.
     */
    private static long lastEnterTime = 0;
    private static boolean enterAllowed = true;

    private void enterLiveRoom(Activity activity, long topId, long streamerUid, int liveType, String streamerName, String liveRoomTitle, String from) {
        if (deferJoinUntilEula(activity, topId, streamerUid, liveType, streamerName, liveRoomTitle, from)) {
            return;
        }
        startLiveRoomByType(activity, topId, streamerUid, liveType, streamerName, liveRoomTitle, from);
    }

    private void startLiveRoomByType(Activity activity, long topId, long streamerUid, int liveType, String streamerName, String liveRoomTitle, String from) {
        KLog.info(LOG_TAG, String.format(Locale.ENGLISH, "initChannelSdk[topId=%d,streamerUid=%d,liveType=%d,streamerName=%s,title=%s,from=%s]", topId, streamerUid, liveType, streamerName, liveRoomTitle, from));

        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showToastRes(R.string.network_error);
            return;
        }

        // A second entry within 1000 ms is only logged. lastEnterTime is refreshed on every call
        // that passes the network check.
        if (System.currentTimeMillis() - lastEnterTime < 1000) {
            KLog.info(LOG_TAG, "the time interval is little than 1000");
        }
        lastEnterTime = System.currentTimeMillis();
        // Example: once a type 0 entry sets this to false, every later call returns here until
        // allowEnter(true) is called.
        if (!enterAllowed) {
            KLog.info(LOG_TAG, "allowEnter =" + enterAllowed);
            return;
        }
        if (activity != null) {
            switch (liveType) {
                case 0:
                case 1:
                    // Closed before the activity starts, so repeated taps cannot open a second
                    // room; on this path only allowEnter(true) opens it again.
                    enterAllowed = false;
                    LiveRoomActivity.start(activity, topId, streamerUid, liveType, streamerName, liveRoomTitle, from);
                    HagoSvcUtils.subscribeBroadcast(2147483654L, topId);
                    KLog.info(LOG_TAG, "initChannelSdk");
                    break;
                case 2:
                    KLog.info(LOG_TAG, "AuthModel,Status:"+AuthManager.getAuthStatus());
                  // A logged-out user is sent to the login page with the from and result extras
                  // instead. The flag is left as it was and no broadcast is subscribed.
                  if (!AuthManager.isLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "2");
                        bundle.putString("result", "voiceroom_sid");
                        ARouter.getInstance().build("/Login/Home").with(bundle).navigation();
                        return;
                    }
                            // Unlike types 0 and 1, the voice room path leaves entry open.
                            enterAllowed = true;
                            VoiceRoomActivity.launcher.start(activity, topId, streamerUid);
                            HagoSvcUtils.subscribeBroadcast(2147483654L, topId);
                            KLog.info(LOG_TAG, "initChannelSdk");

                    break;
                default:
                    ToastUtil.showToastRes(R.string.live_type_error);
                    enterAllowed = true;
                    KLog.info(LOG_TAG, "not support this live type yet");
                    break;
            }
        } else {
            // A null activity reopens entry without starting anything.
            enterAllowed = true;
        }
    }

    @Override
    public void initMiddleSdk(Context context, long appId) {
        AxisServiceLocator.INSTANCE.getService(IHiido.class).getHiidoAppKey();

        AppInfoHolder.INSTANCE.setContext(BasicConfig.getInstance().getAppContext());
        AppInfoHolder.INSTANCE.setAppId(EnvServiceSetting.instance.getAppId());
        AppInfoHolder.INSTANCE.setAppKey(FileUtils.getLogSubDir("liveSDK"));


        // Any request stored before this call is discarded and the SlyRegistry subscription is
        // removed.
        clearPendingJoin();
        ILivingRoomService livingRoomService = AxisServiceLocator.INSTANCE.getService(ILivingRoomService.class);
        // When the service lookup returns null, setup continues without init and only a log line
        // records it.
        if (livingRoomService != null){
            livingRoomService.init();
        }else{
            KLog.info(LOG_TAG, "ILivingRoomService init error");
        }
        BroadcastPriorityManager.requestPriority();
        GlobalPopDialogManager.INSTANCE.register();
    }

    @Override
    public void toStartLiveRoomAct(Activity activity, long topId, long streamerUid, int liveType, String streamerName, String title, String from) {
        enterLiveRoom(activity, topId, streamerUid, liveType, streamerName, title, from);
    }

    @Override
    public void allowEnter(boolean allowEnter) {
        enterAllowed = allowEnter;
    }

    @Override
    public void showShareDialog(Activity activity, String link, String title, String content, String productId) {
        try {
            // When called on the UI thread, run() executes at once and its exceptions reach the
            // catch below. From another thread it runs later, outside that catch.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Activities that are not a FragmentActivity get no share UI. An empty
                    // productId shows the ShareDialog directly; otherwise IShareModel looks up the
                    // product by id and handles the share itself.
                    if (activity instanceof FragmentActivity) {
                        if (TextUtils.isEmpty(productId)) {
                            ShareDialog shareDialog = new ShareDialog();
                            shareDialog.setShareSource(IShareModel.ShareSource.H5_SHARE);
                            ShareInfo shareInfo = new ShareInfo(title, content, link);
                            shareDialog.setShareInfo(shareInfo);
                            shareDialog.show((FragmentActivity) activity);
                        } else {
                            IShareModel iShareModel = AxisServiceLocator.INSTANCE.getService(IShareModel.class);
                            ShareInfo shareInfo = new ShareInfo(title, content, link);
                            iShareModel.processH5Share(activity, iShareModel.getCurrentProduct(productId), shareInfo, IShareModel.ShareSource.H5_SHARE);
                        }
                    }
                }
            });
        } catch (Exception e) {
            KLog.info(LOG_TAG, "showShareDialog error e =" + e.toString());
        }
    }

    /**
     * Snapshot of one deferred toStartLiveRoomAct call. It holds the Activity until the agreement
     * is answered or the request is cleared.
     */
    static class PendingJoin {
        public Activity activity;
        public long topId;
        public long streamerUid;
        public int liveType;
        public String streamerName;
        public String title;
        public String from;
    }

    private PendingJoin pendingJoin;
    /**
     * Prevents this instance from being subscribed to SlyRegistry more than once.
     */
    private boolean subscribed = false;

    private boolean deferJoinUntilEula(Activity activity, long topId, long streamerUid, int liveType, String streamerName, String liveRoomTitle, String from) {
        // Returns false when no agreement dialog is due for the join-channel action, so the caller
        // starts the room at once.
        if (!EulaPrefs.shouldShowAgreementDialog("eula_action_join_channel")) {
            return false;
        }

        // Only the latest deferred request is kept; a second call before an answer replaces the
        // first.
        pendingJoin = new PendingJoin();
        pendingJoin.activity = activity;
        pendingJoin.topId = topId;
        pendingJoin.streamerUid = streamerUid;
        pendingJoin.liveType = liveType;
        pendingJoin.streamerName = streamerName;
        pendingJoin.title = liveRoomTitle;
        pendingJoin.from = from;
        if (!subscribed) {
            KLog.info(LOG_TAG, "EULA subscribe");
            SlyRegistry.INSTANCE.subscribe(this);
            subscribed = true;
        }

        return true;
    }

    @MessageBinding
    public void onEulaAgreeEvent(SearchKeywordMessage event) {
        // Both handlers match on the same action string, so messages for other actions are
        // ignored. The replay calls startLiveRoomByType directly, skipping the agreement check,
        // and still faces the network and enterAllowed checks.
        if (TextUtils.equals("eula_action_join_channel", event.content) && pendingJoin != null) {
            KLog.info(LOG_TAG, "EULA join channel");
            startLiveRoomByType(pendingJoin.activity, pendingJoin.topId, pendingJoin.streamerUid, pendingJoin.liveType, pendingJoin.streamerName, pendingJoin.title, pendingJoin.from);
            clearPendingJoin();
        }
    }

    @MessageBinding
    public void onEualDisagreeEvent(SearchTextMessage event) {
        if (TextUtils.equals("eula_action_join_channel", event.content)) {
            clearPendingJoin();
        }
    }

    /**
     * Also called from initMiddleSdk. When nothing is pending it only nulls the field.
     */
    private void clearPendingJoin() {
        pendingJoin = null;
        if (subscribed) {
            KLog.info(LOG_TAG, "EULA unSubscribe");
            SlyRegistry.INSTANCE.unSubscribe(this);
            subscribed = false;
        }
    }
}
