/*
 * Push service entry point. init configures the push SDK, only in the app's main process, and
 * subscribes to SlyRegistry. That subscription is what lets the generated binder deliver login,
 * logout and background events. Login binds the uid and remembers it in PushNotifyPref, and logout
 * unbinds that remembered uid. The token callback saves the token under "pushToken", which
 * PushReceiverProxy and closeCustomPush read for their reports.
 */
package com.yy.mobile.push;

import android.app.ActivityManager;
import android.content.Context;

import com.fentezo.hagotv.framework.api.BackgroundMessage;
import com.fentezo.hagotv.framework.setting.EnvServiceSetting;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.push.api.IPushService;
import com.yy.pushsvc.YYPush;
import com.yy.pushsvc.receiver.YYPushKitErrorCodes;
import com.yy.pushsvc.simplify.AppPushInfo;

import java.util.List;

import tv.athena.annotation.MessageBinding;
import tv.athena.annotation.ServiceRegister;
import tv.athena.auth.api.event.LoginSuccessEvent;
import tv.athena.auth.api.event.LogoutEvent;
import tv.athena.core.sly.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.util.ChannelUtils;
import tv.athena.util.pref.CommonPref;

/**
 * 负责处理推送 sdk 相关初始化, 以及自定义推送埋点上报等
 */
@ServiceRegister(serviceInterface = IPushService.class)
public class PushServiceImpl implements IPushService {


    private static final String TAG = "PushServiceImpl";
    /**
     * Given to the SDK only when the URI setting selects the test environment.
     */
    private static final String DEFAULT_TEST_IP = "203.0.113.10";
    private static final String DEFAULT_BIND_UID = "1";

    @Override
    public void init() {
        // The test-environment IP is set before the SDK is initialised below.
        if (EnvServiceSetting.instance.getUriSetting() == 2) {
            KLog.info(TAG, "push init  test env");
            AppPushInfo.setPushTestEnvIp(DEFAULT_TEST_IP);
        }

        Context context = BasicConfig.getInstance().getAppContext();
        String packageName = context.getPackageName();
        String processName = getProcessName(BasicConfig.getInstance().getAppContext());
        // Only the main process, whose name equals the package name, goes on to initialise. A
        // process such as "pkg:push" stops here, and so does the empty name returned when the
        // lookup fails. In those cases no SDK init and no event subscription happen.
        if (!packageName.equals(processName)) {
            return;
        }
        String channel = ChannelUtils.getChannelInfo(context).getChannel();
        YYPush.getInstace().init(context, new PushTokenCallback(), "YOUR_PUSH_APP_ID", "YOUR_PUSH_APP_KEY", channel);
        YYPush.getInstace().initNotificationImg(R.drawable.ic_stat_ic_notification, R.drawable.ic_stat_ic_notification);
        YYPush.getInstace().setTemplateEnable(true);
        //prefer pull server to get not read message when the push channel is unused
        YYPush.getInstace().isNeedGetUnreadMsg(true);
        // Without this subscription the @MessageBinding methods are never called, so login would
        // not bind an account.
        SlyRegistry.INSTANCE.subscribe(this);
        KLog.info(TAG, "push init start");

    }

    private class PushTokenCallback implements YYPush.IYYPushTokenCallback {

        @Override
        public void onUpdateServerUninstallFcmToken(String s) {
            KLog.info(TAG, "PushTokenCallback onUpdateServerUninstallFcmToken  thread = " + Thread.currentThread().getId() + " name=" + Thread.currentThread().getName());
        }

        @Override
        public void onSuccess(String pushToken) {
            KLog.info(TAG, "pushToken:" + pushToken);
            // Saved under the key that PushReceiverProxy and closeCustomPush read when they build
            // their reports.
            CommonPref.getSharedInstance().putString("pushToken", pushToken);
            HiidoSDK.instance().reportPushToken(pushToken);
        }

        /**
         * Nothing is stored on failure, so any previously saved token stays in use.
         */
        @Override
        public void onFailed(YYPushKitErrorCodes errorCode) {

        }


    }

    @Override
    public void closeCustomPush(String pushId, int notifyId) {
        KLog.info(TAG, "closeCustomPush,pushId:" + pushId + ",notificationId:" + notifyId);

        Property property = new Property();

        String token = CommonPref.getSharedInstance().get("pushToken");
        if (null == token) {
            token = "";
        }
        property.putString("key1", token);
        property.putString("key2", pushId);
        HiidoUtils.sendEvent("10701", "0001", property);
        YYPush.getInstace().removeNotification(notifyId);
    }

    @MessageBinding
    public void onAppForeBackStateEvent(BackgroundMessage msg) {
        KLog.info(TAG, "onAppForeBackStateEvent,isBackGround:" + msg.getBackground());
        // Template mode follows the background flag: on while the app is in the background, off in
        // the foreground. init turns it on at startup.
        YYPush.getInstace().setTemplateEnable(msg.getBackground());
    }

    @Override
    public void bind(String uid) {
        YYPush.getInstace().bindAccount(uid);
    }

    @Override
    public void unbind(String uid) {
        YYPush.getInstace().unBindAccount(uid);
    }

    /**
     * Looks for the running process whose pid equals this one and returns its name. It returns ""
     * when there is no ActivityManager, the list is null or empty, the lookup throws, or no entry
     * matches.
     */
    private String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null)
            return "";

        List<ActivityManager.RunningAppProcessInfo> list = null;
        try {
            list = manager.getRunningAppProcesses();
        } catch (Throwable e) {
            KLog.info(TAG, "get appInfo e=" + e.toString());
        }
        if (list == null) {
            return "";
        }
        if (list.isEmpty()) {
            return "";
        }

        try {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }
        } catch (Throwable e) {
            KLog.info(TAG, "getProcessName e=" + e.toString());
        }
        return processName;
    }

    private void bindAccountInternal(String uid) {
        KLog.info(TAG, "bind account " + uid);
        bind(uid);
        // The uid is stored after binding so that logout can unbind the same account. An unchanged
        // uid causes no preference write.
        PushNotifyPref.instance().putString(PushNotifyPref.BINDACCOUNT, uid);
    }

    private void unBindAccountInternal() {
        // Reads the uid stored at the last login. The value is not cleared here, so it remains
        // until the next login overwrites it.
        String uid = PushNotifyPref.instance().get(PushNotifyPref.BINDACCOUNT);
        KLog.info(TAG, "unbind " + uid);
        unbind(uid);
        KLog.info(TAG, "unbind success " + uid);
    }

    @MessageBinding
    public void loginSuccess(LoginSuccessEvent event) {
        if (event != null) {
            // The numeric uid is bound as its decimal string, for example 12345 becomes "12345".
            bindAccountInternal(String.valueOf(event.getUid()));
        }
        KLog.info(TAG, "loginSuccess  uid =" + event.getUid() + "thread = " + Thread.currentThread().getId() + " name=" + Thread.currentThread().getName());
    }

    @MessageBinding
    public void logout(LogoutEvent event) {
        if (event != null) {
            // The event's contents are not used; the account to unbind comes from the stored
            // preference.
            unBindAccountInternal();
        }
    }


}
