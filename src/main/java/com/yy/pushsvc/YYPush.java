/*
 * Public entry point of a push SDK. It is a lazily created singleton: init stores the Xiaomi
 * credentials and app version, registers the token callback, then hands all real setup to one
 * background thread. That thread prepares storage, logging and reporting, and reports device and
 * permission state. It schedules keep-alive jobs, turns the JiGuang push components on or off,
 * requests an FCM token, and registers with Xiaomi or else Huawei push. It then uploads pending
 * statistics and registers a network receiver. The remaining public methods forward to helper
 * singletons or store settings in AppPushInfo, and several of them need mContext, which only init
 * sets.
 */
package com.yy.pushsvc;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.DaemonService;
import cn.jpush.android.service.DownloadProvider;
import cn.jpush.android.service.PushService;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.pushsvc.receiver.NetworkChangeReceiver;
import com.yy.pushsvc.receiver.OverseasWakedResultReceiver;
import com.yy.pushsvc.receiver.YYPushCallBackManager;
import com.yy.pushsvc.receiver.YYPushKitErrorCodes;
import com.yy.pushsvc.receiver.YYPushToken;
import com.yy.pushsvc.report.PushGetUnreadMsgHttp;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.report.TokenRegisterState;
import com.yy.pushsvc.report.YYDelTagHttp;
import com.yy.pushsvc.report.YYPushDeviceInfoHttp;
import com.yy.pushsvc.report.YYPushReportStatisticsHttp;
import com.yy.pushsvc.report.YYSetTagHttp;
import com.yy.pushsvc.report.YYTokenBindHttp;
import com.yy.pushsvc.report.YYTokenLoginHttp;
import com.yy.pushsvc.report.YYTokenUnBindHttp;
import com.yy.pushsvc.service.ForegroundLiveService;
import com.yy.pushsvc.service.KeepLiveJobService;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.template.TemplateManager;
import com.yy.pushsvc.util.AppInfo;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushFileHelper;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.SystemUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 推送操作入口
 */
public class YYPush {

    private static String TAG = "YYPush";

    /**
     * Created on the first getInstace call; that first creation also starts the PushLog runnable
     * on its own thread.
     */
    private static YYPush mIntance;
    /**
     * Set to true once init gets past its guards, before the background setup has finished; any
     * later init call only logs and returns.
     */
    private volatile static boolean mInit = false;

    /**
     * Stays null until init runs, so removeNotification, bindAccount, unBindAccount and the Huawei
     * client builder all depend on init having been called.
     */
    private Context mContext = null;
    /**
     * The Xiaomi id and key must both be non-empty for canUseXiaoMi to pass; they are then handed
     * unchanged to MiPushClient.registerPush.
     */
    private String mXiaomiId = "";
    private String mXiaomiKey = "";
    /**
     * Built and connected only on the Huawei branch of the background setup; getTokenSync reads it
     * from the connection callback.
     */
    private HuaweiApiClient client;
    //jobScheduler  每天10点、14点、18点、22点左右自动拉活
    private static Set<Integer> schedulerHour = new HashSet<>();
    /**
     * Base minute for the keep-alive jobs; calculateSchedulerDelay turns it into a random minute
     * from this value up to this value plus 30.
     */
    private static int schedulerMinute = 20;

    /**
     * Must be true for schedulerJob to schedule anything; it starts as true.
     */
    private volatile boolean mIsUseJobSchedulerFlag = true;
    /**
     * Next JobScheduler job id; each scheduled job takes the current value and increments it, so
     * the first run uses ids 0 to 3.
     */
    private volatile int mJobId = 0;

    /**
     * Token results for the host app; on the FCM path this file calls onSuccess with the token
     * prefixed by "fcm:".
     */
    public interface IYYPushTokenCallback {
        void onSuccess(String token);

        void onFailed(YYPushKitErrorCodes errorCode);

        void onUpdateServerUninstallFcmToken(String token);
    }

    /**
     * @Description 获取单实例对象
     */
    public static YYPush getInstace() {
        // Only the call that creates the instance starts the log thread, so later calls just
        // return the same object.
        if (mIntance == null) {
            mIntance = new YYPush();
            Thread t = new Thread(PushLog.inst());
            t.setName("YY_PushSdk_MainLog");
            t.start();
        }

        return mIntance;
    }

    /**
     * @param context                Application's context
     * @param callback               IYYPushTokenCallback callback to get client's PushToken，注意有些第三方通道的token可能为空，请在callback中做null检查判断
     * @param xiaomiId--使用小米SDK需要设置此参数（下同）
     * @param xiaomiKey--使用小米SDK需要设置此参数
     * @param appVersion--客户端的版本号
     * @Description 请在Application的onCreate方法中调用此方法来初始化推送功能
     */
    public void init(Context context, IYYPushTokenCallback callback, String xiaomiId, String xiaomiKey, String appVersion) {
        // Makes init idempotent: once a call has succeeded, repeat calls change nothing.
        if (mInit) {
            PushLog.inst().log("YYPush.init already mInit=" + mInit);
            return;
        }

        // Returns before mInit is set, so in that process nothing is initialised and a call from
        // another process still goes through.
        if (AppPackageUtil.isGtServiceProcess(context)) {
            return;
        }

        //1.设置第三方push的相关信息
        mXiaomiId = xiaomiId;
        mXiaomiKey = xiaomiKey;
        mContext = context;
        // The credentials are kept in the fields for this class's own checks and also copied into
        // AppPushInfo for the rest of the SDK.
        AppPushInfo.setXiaomiId(xiaomiId);
        AppPushInfo.setXiaomiKey(xiaomiKey);
        AppPushInfo.getYYPushVersion(context);
        AppPushInfo.setAppVersion(appVersion);

        //2.注册pushToken Callback
        PushLog.inst().setTag("YYPush-App");
        // The callback is registered before the background setup thread starts, so it is already
        // in place when token work begins.
        YYPushToken.getInstance().register(callback);
        // Set before the asynchronous setup runs; a second init that arrives while setup is still
        // running is still ignored.
        mInit = true;

        // Returns at once; every channel registration and report happens on the thread started
        // here, in the order shown inside it.
        asyncinitAllPush(context);
        TemplateManager.getInstance().init(context).asyncInitModleJson();
    }

    /**
     * @param smallIconId   小图标drawable id
     * @param defaultIconId 默认的大图标drawable，通知栏展示的图标，当smallIconId展示失败时，就展示这个
     * @desription 针对老的通知模板可以调这个来配置用户的自定义图片
     */
    public void initNotificationImg(int smallIconId, int defaultIconId) {
        // Used only by the older notification template; the default icon is shown when the small
        // icon cannot be displayed.
        TemplateManager.getInstance().initImg(smallIconId, defaultIconId);
    }

    /**
     * @param notifyId app显示的notification的id，移除notification使用
     * @desription 用于移除通知栏图标
     */
    public void removeNotification(int notifyId){
        // Requires init to have run first, because mContext is null until then.
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notifyId);
    }


    /**
     * @param isTemplate true,使用通知栏模板，sdk 处理通知栏; false，app自己处理通知栏
     * @desription 该接口用于设置是否开启通知栏模板
     */
    public void setTemplateEnable(boolean isTemplate){
        TemplateManager.getInstance().setEnble(isTemplate);
    }

    /**
     * @param path log文件夹的绝对路径
     * @desription 设置日志文件地址，需要在 init 接口之前设置有效
     */
    public void setLogDir(String path){
        // Has effect only before init, because the background setup reads PushLog's log path once,
        // near its start, and writes it to the config file.
        PushLog.inst().setupLogDir(path);
    }
    /**
     * @desription 在子线程中初始化各推送通道并获取push token
     */
    private void asyncinitAllPush(final Context context) {
        // Everything below runs in sequence on this thread, and later steps rely on the helpers
        // prepared by the first few calls.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Must come first: setLogPathToFile, on the next line, asks PushFileHelper for the
                // config file path.
                PushFileHelper.instance().init(context);
                // Writes the log directory chosen through setLogDir, or an empty string if none
                // was set, before PushLog itself is initialised.
                setLogPathToFile(PushLog.inst().getLogPath());
                PushLog.inst().init(context);
                PushLog.inst().log("YYPush.asyncinitAllPush use ThirdPartyPush, manufacturer=" + Build.MANUFACTURER
                        + ", sdkVersion:" + AppPushInfo.getYYPushVersion(context));

                // TokenStore and PushReporter are initialised here, before any of the token,
                // report or statistics calls further down.
                TokenStore.getInstance().init(context);
                PushReporter.getInstance().init(context);

                //获取未读消息（主动拉取）
                if (AppPushInfo.getIsNeedGetUnreadMsg()) {
                    // Runs only if the host enabled unread-message fetching through
                    // isNeedGetUnreadMsg before this thread reached this point.
                    PushGetUnreadMsgHttp.getInstance().getUnreadMsgFromPushServer(context);
                }
                PushReporter.getInstance().reportRegisterEventToHiido("registerPushSdkState");

                // Left false when the permission check throws, so the init event then reports
                // "false".
                boolean isNotifyEnable = false;
                try{
                    isNotifyEnable = NotificationManagerCompat.from(context.getApplicationContext()).areNotificationsEnabled();
                }catch(Exception e){
                    Log.e(TAG, "run exception:" + e);
                }
                PushReporter.getInstance().reportEvent("push_init_event", String.valueOf(isNotifyEnable));

                //汇报基础服务状态
                PushReporter.getInstance().reportEvent("register_fcm_token");
                PushReporter.getInstance().reportGooglePlayServiceToHiido(context);

                //上报设备信息
                YYPushDeviceInfoHttp.getInstance().doReportThiradpartyTokenTask(context);
                // Hands the SDK's own token login and registration to YYTokenLoginHttp before any
                // third-party channel is set up.
                registerYYPush(context);

                //上报通知权限
                try {
                    // A second permission query, reported as a Hiido event tagged with the device
                    // brand; any failure is only logged.
                    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context.getApplicationContext());
                    Property pro = new Property();
                    boolean isNotificationPermission  =  notificationManagerCompat.areNotificationsEnabled();
                    PushLog.inst().log(TAG + ".asyncinitAllPush notificationPermission:" + isNotificationPermission);
                    pro.putString("NotificationPermission", String.valueOf(isNotificationPermission));
                    PushReporter.getInstance().reportPermissionEventToHiido("NotificationPermission", Build.BRAND,
                                pro);

                } catch (Exception e) {
                    PushLog.inst().log(TAG + ".asyncinitAllPush exception:" + e);
                }

                // Job-based keep-alive and the foreground service are skipped on Xiaomi and Huawei
                // devices, which get their own vendor channel below.
                if (!SystemUtil.isXiaoMi() && !SystemUtil.isHuaWei()) {
                    //jobScheduler  每天10点、14点、18点、22点左右自动拉活
                    schedulerJob(context);
                    try {
                        // ForegroundLiveService is started only on versions below Android N (API
                        // 24).
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            context.startService(new Intent(context, ForegroundLiveService.class));
                        }
                    } catch (Exception e) {
                        PushLog.inst().log(TAG + ".asyncinitAllPush Exception:" + e);
                    }
                }

                //初始化JiGuang PushSDK
                if (null != AppPackageUtil.getJiGuangAppKey(context) && TokenStore.getInstance().getJiGuangPushSwitch()) {
                    // JiGuang starts only when an app key is configured and the TokenStore switch
                    // allows it; before init, any components an earlier run disabled are restored.
                    PushLog.inst().log(TAG + ".asyncinitAllPush init JiGuang Push SDK");
                    checkJiGuangComponentIsDisable(context);
                    JPushInterface.init(context);
                } else {
                    PushLog.inst().log(TAG + ".asyncinitAllPush do not init JiGuang Push SDK");
                    // Otherwise the JiGuang service, provider and receiver components are disabled
                    // so they cannot run.
                    disableJiGuangPushComponent(context);
                }

                //注册FCM
                try {
                    // The flag is checked and set before the request is made, so a later pass
                    // through this code does not ask Firebase for a token again.
                    if (!AppPushInfo.isDealFcmToken()) {
                        AppPushInfo.setIsDealFcmToken();
                        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                            @Override
                            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                                // On failure the exception message is reported as the failure
                                // reason and no token is dispatched.
                                if (!task.isSuccessful()) {
                                    PushLog.inst().log(TAG + ".asyncinitAllPush getInstanceId failed:" + task.getException());
                                    Log.e(TAG, "onComplete task is not successful exception:" + task.getException());
                                    PushReporter.getInstance().reportEvent("register_fcm_token_failure", task.getException().getMessage());
                                    return;
                                }
                                // Starts empty, so a null task result takes the "empty token"
                                // failure branch below.
                                String fcmToken = "";

                                if (null != task.getResult())
                                    fcmToken = task.getResult().getToken();

                                if (fcmToken.equals("")) {
                                    PushReporter.getInstance().newReportFailEvtToHiido(
                                            "FcmTokenResEventId", "401", "task.getResult().getToken() is empty");
                                    PushReporter.getInstance().reportEvent("register_fcm_token_failure", "task.getResult().getToken() is empty");
                                } else {
                                    // Some devices return the token wrapped in a JSON object with
                                    // a "token" field; it is unwrapped here, and if parsing fails
                                    // the raw string is kept.
                                    if (isJsonObject(fcmToken)) {
                                        PushReporter.getInstance().newReportSucEvtToHiido("FcmTokenCallBackIsJsonObject");
                                        try {
                                            JSONObject result = new JSONObject(fcmToken);
                                            fcmToken = result.getString("token");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    PushLog.inst().log("YYPush.asyncinitAllPush Fcm Token:" + fcmToken);
                                    // A valid token goes to TokenStore, to the device-info upload
                                    // list, and to success reporting, in that order.
                                    TokenStore.getInstance().dispatchToken(context, "FCM", fcmToken);
                                    YYPushDeviceInfoHttp.getInstance().addThirdpartyToken("FCM", fcmToken);
                                    PushReporter.getInstance().newReportSucEvtToHiido("FcmTokenResEventId");
                                    PushReporter.getInstance().reportEvent("register_fcm_token_success");

                                    // Tagged with the channel name before it reaches the app
                                    // callback; a token "abc" is delivered as "fcm:abc".
                                    String tokensTemp = "fcm:" + fcmToken;
                                    if(YYPushCallBackManager.getInstance().getPushTokenCallBack() != null){
                                        YYPushCallBackManager.getInstance().getPushTokenCallBack().onSuccess(tokensTemp);
                                        PushLog.inst().log("YYPush.asyncinitAllPush, call IYYPushTokenCallback.onSuccess, token = " + tokensTemp);
                                    }

                                }
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            // When the task fails, the complete listener above also runs, so
                            // register_fcm_token_failure is reported by both listeners.
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Log.e(TAG, "onFailure: " + e);
                                PushLog.inst().log("YYPush.asyncinitAllPush onFailure exception:" + e);
                                PushReporter.getInstance().newReportFailEvtToHiido("FcmTokenResEventId", "401", e.getMessage());
                                PushReporter.getInstance().reportEvent("register_fcm_token_failure", e.getMessage());
                            }
                        });
                    }
                } catch (Exception e) {
                    PushLog.inst().log(TAG + ".asyncinitAllPush exception:" + e);
                }

                // Holds the name of the single vendor channel about to be registered, and is
                // passed to TokenRegisterState.doStateCheck.
                Set<String> failedTokens = new HashSet<>();
                //注册Xiaomi，否则注册华为
                if (canUseXiaoMi()) {
                    // Xiaomi is tried first, and Huawei only when Xiaomi cannot be used, so at
                    // most one vendor SDK is registered per start.
                    failedTokens.add("Xiaomi");
                    TokenRegisterState.getInstance().doStateCheck(failedTokens, context);
                    PushLog.inst().log("YYPush.asyncinitAllPush, register xiaomi push sdk");
                    MiPushClient.registerPush(context, mXiaomiId, mXiaomiKey);
                    Property pro = new Property();
                    pro.putString("registerPushSdk", "Xiaomi");
                    PushReporter.getInstance().reportRegisterEventToHiido("registerXiaoMiPushSdkState");
                    PushReporter.getInstance().reportEvent("register_xiaomi_token");
                } else if (canUseHuaWei(context)) {
                    failedTokens.add("HUAWEI");
                    TokenRegisterState.getInstance().doStateCheck(failedTokens, context);
                    PushLog.inst().log("YYPush.asyncinitAllPush, register huawei push sdk");
                    // Uses mContext, which init set to the same context this thread was given; the
                    // token request starts only after the client connects.
                    client = new HuaweiApiClient.Builder(mContext)
                            .addApi(HuaweiPush.PUSH_API)
                            .addConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks() {
                                @Override
                                public void onConnected() {
                                    PushLog.inst().log(TAG + ".asyncinitAllPush HuaweiApiClient 连接成功");
                                    // getTokenSync rechecks the connection and fetches the token
                                    // off the callback thread.
                                    getTokenSync();
                                }

                                @Override
                                public void onConnectionSuspended(int i) {
                                    PushLog.inst().log(TAG + ".asyncinitAllPush HuaweiApiClient 连接断开");
                                    // The suspension cause code is sent as the error code of the
                                    // failure event.
                                    PushReporter.getInstance().newReportFailEvtToHiido("HuaweiTokenResEventId", String.valueOf(i), "HuaweiApiClient 连接断开");
                                    PushReporter.getInstance().reportEvent("register_huawei_token_failure", "HuaweiApiClient 连接断开");
                                }
                            }).addOnConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {
                                @Override
                                public void onConnectionFailed(ConnectionResult connectionResult) {
                                    //该失败为HuaweiApiClient自身connect行为的失败，需根据错误码分析失败原因
                                    PushLog.inst().log(TAG + ".asyncinitAllPush HuaweiApiClient连接失败，错误码：" + connectionResult.getErrorCode());
                                    PushReporter.getInstance().newReportFailEvtToHiido("HuaweiTokenResEventId", String.valueOf(connectionResult.getErrorCode()), "HuaweiApiClient连接失败");
                                    PushReporter.getInstance().reportEvent("register_huawei_token_failure", "HuaweiApiClient连接失败" + ",code:" + connectionResult.getErrorCode());
                                }
                            }).build();
                    // Connecting is asynchronous; the results arrive later through the callbacks
                    // registered above.
                    client.connect();

                    PushReporter.getInstance().reportRegisterEventToHiido("registerHuaWeiPushSdkState");
                    PushReporter.getInstance().reportEvent("register_huawei_token");
                }

                // Null means there are no stored statistics waiting, so no upload is attempted.
                JSONArray jsArray = TokenStore.getInstance().getUnReportedStasticsFromDb(context);
                if (jsArray != null) {
                    PushLog.inst().log(TAG + ".asyncinitAllPush , db has reportStastics begin to call doReportStatisticsByHttp");
                    YYPushReportStatisticsHttp.getInstance().doReportStatisticsByHttp(context, jsArray);
                } else {
                    PushLog.inst().log(TAG + ".asyncinitAllPush , db has no reportStastics");
                }

                // Registered on every run of this setup thread, with a new receiver instance each
                // time.
                registerNetWorkChangeReceiver(context);

                if (AppPushInfo.getIsNeedAccountSync()) {
                    // Runs only if the host enabled account sync through isNeedAccountSync before
                    // this point was reached.
                    startAccountSync(context);
                }
            }
        }).start();
    }

    /**
     * @description 账号同步，每隔一段时间拉活
     */
    private void startAccountSync(Context context) {
        // Catches Throwable, so any account or sync failure, including a missing resource, becomes
        // a failure event instead of ending the setup thread.
        try {
            AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
            PushLog.inst().log(TAG + ".startAccountSync account period:" + AppPushInfo.getAccountSyncPeriod());
            String accountName = context.getString(R.string.app_name);
            String accountType = context.getPackageName();
            // The guard checks the app name and package name, while the account itself is created
            // with the type package name + ".sync.account.type".
            if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(accountType)) {
                Account account = new Account(context.getString(R.string.app_name), context.getPackageName() + ".sync.account.type");
                accountManager.addAccountExplicitly(account, null, null);
                // The sync authority is package name + ".account.provider"; for package
                // com.example.app that gives com.example.app.account.provider.
                ContentResolver.setIsSyncable(account, context.getPackageName() + ".account.provider", 1);
                ContentResolver.setSyncAutomatically(account, context.getPackageName() + ".account.provider", true);
                // ContentResolver.addPeriodicSync takes its period in seconds; the value is passed
                // exactly as AppPushInfo returns it.
                ContentResolver.addPeriodicSync(account, context.getPackageName() + ".account.provider", new Bundle(), AppPushInfo.getAccountSyncPeriod());

                PushReporter.getInstance().newReportSucEvtToHiido("hiidoAddAccountEventId");
            }
        } catch (Throwable e) {
            Log.e(TAG, "startAccountSync: " + e);
            PushReporter.getInstance().newReportFailEvtToHiido("hiidoAddAccountEventId", "401", e.toString());
        }
    }

    /**
     * DONT_KILL_APP keeps the running process alive while these four JiGuang-related components
     * are switched off.
     */
    private void disableJiGuangPushComponent(Context mContext) {
        PackageManager pm = mContext.getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(mContext, PushService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(mContext, DownloadProvider.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(mContext, DaemonService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(mContext, OverseasWakedResultReceiver.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    // 将被禁用的极光组件恢复为默认状态
    private void checkJiGuangComponentIsDisable(Context context) {
        ComponentName componentName = new ComponentName(context, PushService.class);
        PackageManager pm = context.getPackageManager();
        // Only components that are explicitly disabled are reset to DEFAULT, which lets the
        // manifest decide again; components in any other state are left alone.
        if (context.getPackageManager().getComponentEnabledSetting(componentName) ==
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
        }

        ComponentName componentName1 = new ComponentName(context, DownloadProvider.class);
        if (context.getPackageManager().getComponentEnabledSetting(componentName1) ==
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            pm.setComponentEnabledSetting(componentName1, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
        }

        ComponentName componentName2 = new ComponentName(context, DaemonService.class);
        if (context.getPackageManager().getComponentEnabledSetting(componentName2) ==
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            pm.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
        }

        ComponentName componentName3 = new ComponentName(context, OverseasWakedResultReceiver.class);
        if (context.getPackageManager().getComponentEnabledSetting(componentName3) ==
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            pm.setComponentEnabledSetting(componentName3, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
        }
    }


    private void registerYYPush(Context context) {
        // The actual registration request is made by YYTokenLoginHttp.
        YYTokenLoginHttp.getinstance().registerYYPush(context);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * @param uid 调用YYPush.bindAccount前请确认当前用户已经登录
     * @Description 将当前的uid与该用户注册到Push服务器的token绑定
     */
    public YYPushKitErrorCodes bindAccount(String uid) {
        // Before init there is no context, so ERROR is returned without making a request.
        if (mContext == null) {
            return YYPushKitErrorCodes.ERROR;
        } else {
            return YYTokenBindHttp.getinstance().bindAccount(mContext, uid);
        }
    }

    /**
     * @param uid 调用YYPush.unBindAccount前请确认当前用户已经登录
     * @Description 将当前的uid与该用户注册到Push服务器的解绑
     */
    public YYPushKitErrorCodes unBindAccount(String uid) {
        // Passes mContext as it is, which is still null if init has not run.
        return YYTokenUnBindHttp.getinstance().unBindAccount(mContext, uid);
    }

    /**
     * @param context Application's context
     * @param isAll   是否全量设置标签
     * @Description 给token打标签
     */
    public YYPushKitErrorCodes setTag(Context context, JSONArray tagInfo, boolean isAll) {
        // isAll is forwarded unchanged; YYSetTagHttp decides whether tagInfo replaces the tags or
        // adds to them.
        return YYSetTagHttp.getInstance().setTag(context, tagInfo, isAll);
    }

    /**
     * @param context Application's context
     * @Description 给token删除标签
     */
    public YYPushKitErrorCodes delTag(Context context, JSONArray tagInfo) {
        return YYDelTagHttp.getInstance().delTag(context, tagInfo);
    }

    /**
     * @param context Application's context
     * @Description 上报google firebase push统计点击, 如果app自己处理intent, app不用调用此接口。
     */
    public void uploadFcmClickEvtToHiido(Context context, long msgid, long pushid) {
        PushLog.inst().log(TAG + ".uploadFcmClickEvt msgid:" + msgid + ",pushid:" + pushid);
        // Records the click for the FCM channel with the final flag false, meaning it is not an
        // unread-message click.
        TokenStore.getInstance().uploadFcmReportStatistics(context, "FCM", msgid, pushid, 4, false);
    }

    /**
     * @description 上报google firebase 未读消息的点击
     */
    public void uploadFcmUnreadMsgClickEvtToHiido(Context context, long msgid, long pushid) {
        PushLog.inst().log(TAG + ".uploadFcmUnreadMsgClickEvtToHiido msgid:" + msgid + ",pushid:" + pushid);
        // Same report as uploadFcmClickEvtToHiido, but with the final flag true to mark an
        // unread-message click.
        TokenStore.getInstance().uploadFcmReportStatistics(context, "FCM", msgid, pushid, 4, true);
    }

    /**
     * @param context Application's context
     * @description 记录YYPush click点击, 如果app自己处理intent, app不用调用此接口。
     */
    public void uploadYYPushClickEvt(Context context, long msgId, long pushId) {
        // Only writes to the log; no statistics are uploaded.
        PushLog.inst().log(TAG + ".uploadYYPushClickEvt msgId:" + msgId + ", pushId:" + pushId);
    }

    /**
     * @param isStart 是否启动推送服务
     * @desription 目前只记录日志
     */
    public void isStartPushService(boolean isStart) {
        // Has no effect beyond a logcat line.
        Log.i(TAG, "isStartPushService:" + isStart);
    }

    /**
     * @param isFetch 是否需要拉取未读消息
     * @desription 设置是否需要拉取服务端历史未读长消息
     */
    public void isNeedGetUnreadMsg(boolean isFetch) {
        Log.i(TAG, "isGetUnreadMsg: " + isFetch);
        // Read once by the background setup thread, so it must be set before init to affect the
        // fetch made at startup.
        AppPushInfo.setIsNeedGetUnreadMsg(isFetch);
    }

    /**
     * @param msgNum 拉取的未读消息的最大条数
     * @desription 设置当有新消息的时候，和启动程序调用接口拉取消息时，获取未读消息的最大条数。
     */
    public void setGetUnreadMsgMaxNum(int msgNum) {
        Log.i(TAG, "setGetUnreadMsgMaxNum: " + msgNum);
        // Stored in AppPushInfo for the unread-message requests made elsewhere.
        AppPushInfo.setGetUnreadMsgMaxNum(msgNum);
    }

    /**
     * @param hours 同步时间
     * @desription 设置账号同步的时间
     */
    public void setAccountSyncPeriod(int hours) {
        Log.i(TAG, "setAccountSyncPeriod: " + hours);
        // Stored unchanged; startAccountSync later passes the value from AppPushInfo to
        // addPeriodicSync.
        AppPushInfo.setAccountSyncPeriod(hours);
    }

    /**
     * @param isNeed 是否需要开启定时同步
     * @desription 设置是否需要开启定时同步
     */
    public void isNeedAccountSync(boolean isNeed) {
        Log.i(TAG, "setIsNeedAccountSync: "+ isNeed);
        // Takes effect only if set before the background setup thread reaches its final step.
        AppPushInfo.setIsNeedAccountSync(isNeed);
    }

    /**
     * @Description 是否可以用小米推送
     */
    private boolean canUseXiaoMi() {
        // On a Xiaomi device all four conditions must hold: MIUI, both credentials, and the
        // AppPushInfo switch; if any is missing, a not-registered event is reported. On other
        // devices it returns false without reporting anything.
        if (SystemUtil.isXiaoMi()) {
            if (SystemUtil.isMiUi() && !TextUtils.isEmpty(mXiaomiId) && !TextUtils.isEmpty(mXiaomiKey) && AppPushInfo.getUseXiaomi()) {
                return true;
            }
            PushReporter.getInstance().reportRegisterEventToHiido("XiaoMiNotRegisterXiaoMiPushSdkState");
        }

        return false;
    }

    /**
     * @Description 是否可以使用HUAWEI推送
     */
    private boolean canUseHuaWei(Context context) {
        // The HMS version is reported on every Huawei device, even when HMS is unavailable or the
        // Huawei switch is off.
        if (SystemUtil.isHuaWei()) {
            PushReporter.getInstance().reportHmsVersionEventToHiido(context);
            if (isSupportHms(context) && AppPushInfo.getUseHuawei()) {
                return true;
            }
            PushReporter.getInstance().reportRegisterEventToHiido(context, "huaWeiNotRegisterHuaWeiPushSdkState");
        }

        return false;
    }

    /**
     * @param logPath 日志的文件夹绝对路径
     * @Description 将logpath设置到文件中
     */
    private void setLogPathToFile(String logPath) {
        FileWriter writer = null;
        try {
            String configFile = PushFileHelper.instance().getPushLogConfigFilePath();
            File wFile = new File(configFile);
            // A null path is written as an empty string, so the config file is always overwritten.
            if (logPath == null) logPath = "";
            writer = new FileWriter(wFile);
            writer.write(logPath);
            writer.flush();
            // Reached only after a successful write and flush, so AppInfo keeps its old path if
            // the file cannot be written.
            AppInfo.instance().setLogPath(logPath);
        } catch (Exception e) {
            Log.e("YYPush", "setLogPathToFile exception:" + e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @Description 判断是否支持HuaWei推送SDK
     */
    private boolean isSupportHms(Context context) {
        // Only a result code of 0 is taken as HMS being available.
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0;
    }

    /**
     * @Description 同步方式获取push Token
     */
    private void getTokenSync() {
        try {
            // If the client is not connected, it reconnects and returns; a successful connection
            // calls this method again through onConnected.
            if (!client.isConnected()) {
                PushLog.inst().log(TAG + " 获取token失败，原因：HuaweiApiClient未连接");
                client.connect();
                return;
            }
            // await() blocks until the result arrives, so the call runs on its own thread rather
            // than the connection callback thread; only the return code is logged here.
            new Thread() {
                @Override
                public void run() {
                    try {
                        TokenResult result = HuaweiPush.HuaweiPushApi.getToken(client).await();
                        PushLog.inst().log(TAG + " 同步接口获取push token retCode:" + result.getTokenRes().getRetCode());
                    } catch (Exception e) {
                        PushLog.inst().log(TAG + ".getTokenSync getToken exception:" + e);
                    }
                }
            }.start();
        } catch (Exception e) {
            PushLog.inst().log(TAG + ".getTokenSync exception:" + e);
        }
    }

    /**
     * @Description 设置推送测试环境地址
     */
    public void setPushTestEnvIp(String ipAddress) {
        AppPushInfo.setPushTestEnvIp(ipAddress);
    }

    /**
     * @param fcmtoken 有些手机返回的fcmtoken本身就已经是json串了，需要判断一下
     * @Description 判断fcmtoken是否为带token字段的json对象
     */
    private boolean isJsonObject(String fcmtoken) {
        try {
            // A plain token string is not valid JSON and throws here, which makes the method
            // return false.
            JSONObject result = new JSONObject(fcmtoken);
            if (result.has("token")) {
                PushLog.inst().log("YYPush.isJsonObject getToken from fcm , token:" + result.getString("token"));
                return true;
            }
        } catch (Exception e) {
            PushLog.inst().log("YYPush.isJsonObject exception:" + e);
        }

        return false;
    }


    /**
     * @Description 通过 JobService 启动保活功能
     */
    private void schedulerJob(Context context) {
        try {
            PushLog.inst().log(TAG + ".schedulerJob mIsUseJobSchedulerFlag = " + mIsUseJobSchedulerFlag);

            // The JobScheduler API needs Lollipop (API 21) or later.
            if (mIsUseJobSchedulerFlag && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ComponentName componentName = new ComponentName(context, KeepLiveJobService.class);
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

                // schedulerHour is a set, so calling this again adds no duplicate hours. Its
                // iteration order is not fixed, so which id goes to which hour can vary.
                schedulerHour.add(10);
                schedulerHour.add(14);
                schedulerHour.add(18);
                schedulerHour.add(22);
                for (Integer hour : schedulerHour) {
                    // Ids continue from mJobId, so a second call schedules four more jobs with new
                    // ids instead of replacing the first four.
                    JobInfo.Builder builder = new JobInfo.Builder(mJobId++, componentName);
                    // The delay comes back in minutes and is converted to seconds here; 125
                    // minutes becomes 7500 seconds.
                    long delaySeconds = 60 * calculateSchedulerDelay(hour.intValue(), schedulerMinute);

                    builder.setMinimumLatency(delaySeconds * 1000); //延迟时间
                    // Gives each job a window of 150 seconds after its earliest start, and then it
                    // must run whatever the conditions.
                    builder.setOverrideDeadline((delaySeconds + 150) * 1000);  //最晚时间
                    builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY); //任意网络模式
                    builder.setRequiresDeviceIdle(false); //设备是否空闲
                    builder.setRequiresCharging(false); //设备是否在充电
                    if (jobScheduler != null) {
                        // Each job is scheduled once, with no periodic setting.
                        jobScheduler.schedule(builder.build()); //调用jobScheduler
                    }
                }
            }
        } catch (Exception e) {
            PushLog.inst().log("PushMgr.schedulerJob exception:" + e);
        }
    }

    /**
     * @return delaytime 距离下次调度的分钟数
     * @desription 计算到指定小时（分钟加随机偏移）的延迟
     */
    private long calculateSchedulerDelay(int hour, int minute) {
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        int currentHour = t.hour; //时
        int currentMin = t.minute; //分

        //更新SchedulerMinute
        Random rand = new Random();
        // With a base of 20, nextInt(50) returns 0 to 49, and % 31 maps that to 0 to 30, so the
        // minute falls between 20 and 50. Values 20 to 38 come up twice as often as 39 to 50.
        minute = rand.nextInt(minute + 30) % (minute + 30 - minute + 1) + minute;
        // A minute of 60 or more moves the target into the next hour, wrapping past midnight;
        // 22:65 becomes 23:05. With the base of 20 this never happens, because the minute stays at
        // 50 or below.
        if (minute >= 60) {
            hour = (hour + 1) % 24;
        }
        minute = minute % 60;

        Log.i(TAG, "calculateSchedulerDelay: currentHour:" + currentHour + ", currentMinute:" + currentMin + ", schedulerHour:" + hour + ", schedulerMinute:" + minute);
        PushLog.inst().log("currentHour = " + currentHour + ", currentMinute = " + currentMin + ", schedulerHour = " + hour + ", schedulerMinute = " + minute);

        long delayMinutes;
        // Target later today: now 08:30 with target 10:35 gives (10-8)*60-30+35 = 125 minutes.
        if ((currentHour >= 0) && (currentHour < hour)) {
            //如果今天还没有
            delayMinutes = (hour - currentHour) * 60 - currentMin;
            delayMinutes += minute;
        } else if (currentHour == hour) {
            // Within the target hour, the job waits only if the target minute is still ahead.
            // Otherwise it rolls to tomorrow: now 10:40 with target 10:35 gives
            // (24-10)*60-40+600+35 = 1435 minutes.
            if (currentMin < minute) {
                delayMinutes = minute - currentMin;
            } else {
                delayMinutes = (24 - currentHour) * 60 - currentMin;
                delayMinutes += hour * 60;
                delayMinutes += minute;
            }
        } else { //今天已经错过本次调用，将任务推到明天
            //距离某天0点到目前的时间
            delayMinutes = (24 - currentHour) * 60 - currentMin;
            //进行延迟
            delayMinutes += hour * 60;
            // Target hour already passed today: now 23:10 with target 22:30 gives
            // (24-23)*60-10+22*60+30 = 1400 minutes, counted to midnight and then into tomorrow.
            delayMinutes += minute;
        }
        return delayMinutes;
    }

    /**
     * @Description 注册网络变化广播
     */
    private void registerNetWorkChangeReceiver(Context context) {
        PushLog.inst().log(TAG + ".registerNetWorkChangeReceiver");
        // Listens for the platform's connectivity-change broadcast on the given context.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(new NetworkChangeReceiver(), filter);
    }
}
