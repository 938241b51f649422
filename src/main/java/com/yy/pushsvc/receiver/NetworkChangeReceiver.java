/*
 * Retries whatever push setup is still pending whenever a connectivity broadcast reports the
 * network as available. The steps are: fetching an FCM token, re-uploading device info, pulling
 * unread messages, re-registering with MiPush on Xiaomi MIUI devices, and registering for a token
 * ID. Each step is gated on state held in TokenStore, AppPushInfo or an HTTP helper singleton, so
 * it is attempted only when that state says it is still needed. FCM results arrive asynchronously
 * in listeners that store, upload and dispatch the token. Token-ID registration is handed to a
 * single-thread executor instead of running on the caller's thread.
 */
package com.yy.pushsvc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.yy.pushsvc.report.PushGetUnreadMsgHttp;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.report.YYPushDeviceInfoHttp;
import com.yy.pushsvc.report.YYTokenLoginHttp;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.NetUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.SystemUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkChangeReceiver";
    /**
     * One worker thread per receiver instance; registration tasks queue on it and run one at a
     * time in submission order.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();
    @Override
    public void onReceive(final Context context, Intent intent) {
        // An exception in any step is logged and swallowed so it does not escape onReceive, but
        // the steps after the failing one are skipped for this broadcast.
        try{
            // Nothing is retried on disconnect; the else branch only logs.
            if(NetUtil.isNetworkAvailable(context)){
                PushLog.inst().log("NetworkChangeReceiver.onReceive, network changed, network is avaiable");

                // get fcm token if support fcm (0: success, 2: service version update required)
                if (TokenStore.getInstance().getFcmToken().equals("") && (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0 || GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 2)) {
                    // getInstanceId is asynchronous, so both listeners run after onReceive has
                    // returned; on failure both the complete listener (unsuccessful task) and the
                    // failure listener run, each sending its own report.
                    FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                                @Override
                                public void onComplete(@NonNull Task<InstanceIdResult> task) {
                                    if (!task.isSuccessful()) {
                                        PushLog.inst().log("NetworkChangeReceiver.onReceive getInstanceId failed:" + task.getException());
                                        Log.e(TAG, "onComplete task is not successful exception:" + task.getException());
                                        PushReporter.getInstance().reportEvent("register_fcm_token_failure", task.getException().getMessage());
                                        return;
                                    }
                                    // Starts empty so a null result falls through to the
                                    // empty-token report below instead of being dereferenced.
                                    String fcmToken = "";
                                    if (task.getResult() != null){
                                        fcmToken = task.getResult().getToken();
                                    }
                                    if (fcmToken.equals("")){
                                        PushReporter.getInstance().newReportFailEvtToHiido("FcmTokenResEventId",
                                                "401", "task.getResult().getToken() is empty");
                                        return;
                                    }
                                    String realToken = fcmToken;
                                    // A result shaped as a JSON object is unwrapped, e.g.
                                    // {"token":"abc"} becomes abc, while a plain string is used as
                                    // is; if parsing fails here realToken keeps the raw string.
                                    if (isJsonObject(fcmToken)){
                                        PushReporter.getInstance().newReportSucEvtToHiido("FcmTokenCallBackIsJsonObject");
                                        try{
                                            JSONObject jsonObject = new JSONObject(fcmToken);
                                            realToken = jsonObject.getString("token");
                                        }catch (JSONException e){
                                            e.printStackTrace();
                                        }
                                    }
                                    PushLog.inst().log("NetworkChangeReceiver.onReceive  Fcm Token:" + realToken);
                                    // The unwrapped token is dispatched and added to the
                                    // device-info upload under the channel name FCM before success
                                    // is reported.
                                    TokenStore.getInstance().dispatchToken(context, "FCM", realToken);
                                    YYPushDeviceInfoHttp.getInstance().addThirdpartyToken("FCM", realToken);
                                    PushReporter.getInstance().newReportSucEvtToHiido("FcmTokenResEventId");
                                    PushReporter.getInstance().reportEvent("register_fcm_token_success");

                                    // The app-facing token carries a channel prefix, e.g. abc
                                    // becomes fcm:abc; the callback is optional and skipped when
                                    // none is registered.
                                    String appRealToken = "fcm:"+realToken;
                                    if(YYPushCallBackManager.getInstance().getPushTokenCallBack() != null ){
                                        YYPushCallBackManager.getInstance().getPushTokenCallBack().onSuccess(appRealToken);
                                        PushLog.inst().log("NetworkChangeReceiver.onReceive, call IYYPushTokenCallback.onSuccess, token = "+appRealToken);
                                    }
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.e(TAG, "onFailure: " + e);
                            PushLog.inst().log("NetworkChangeReceiver.onReceive onFailure exception:" + e);
                            PushReporter.getInstance().newReportFailEvtToHiido("FcmTokenResEventId",
                                    "401", e.getMessage());
                            PushReporter.getInstance().reportEvent("register_fcm_token_failure", e.getMessage());
                        }
                    });
                }

                // Retries the device-info upload only when an earlier attempt left it flagged as
                // needed.
                if(YYPushDeviceInfoHttp.getInstance().isNeedTryUploadTokenToPushServer()){
                    PushLog.inst().log("NetworkChangeReceiver.onReceive network is available try upload DeviceInfo again");
                    YYPushDeviceInfoHttp.getInstance().tryUploadDeviceInfoToPushServerByHttp();
                }

                // Needs unread fetching enabled, no fetch already running (so overlapping network
                // changes don't start a second request), and the unread flag not yet set; the
                // application context is passed rather than the receiver's context.
                if(AppPushInfo.getIsNeedGetUnreadMsg() && (!PushGetUnreadMsgHttp.getInstance().isRunningGetUnreadMsg()) && (!AppPushInfo.getUnreadMsgFlag())){
                    PushLog.inst().log("NetworkChangeReceiver.onReceive network is available try getUnreadMsgFromPushServer");
                    PushGetUnreadMsgHttp.getInstance().getUnreadMsgFromPushServer(context.getApplicationContext());
                }

                // MiPush re-registration needs both the app ID and key configured and a Xiaomi
                // device running MIUI, and happens only while the system token is empty.
                if(!TextUtils.isEmpty(AppPushInfo.getXiaomiID()) && !TextUtils.isEmpty(AppPushInfo.getXiaomiKey()) && SystemUtil.isXiaoMi() && SystemUtil.isMiUi() ){
                    if(TokenStore.getInstance().getSysToken().equals("")){
                        PushLog.inst().log("NetworkChangeReceiver.onReceive, current xiaomitoken is null, net is connected, call the RegisterXiaomiSdk again");
                        MiPushClient.registerPush(context, AppPushInfo.getXiaomiID(), AppPushInfo.getXiaomiKey());
                    }
                }

                // Registration runs on the executor rather than on the thread calling onReceive,
                // which is the main thread by default.
                if(TokenStore.getInstance().getTokenID().equals("")){
                    executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            YYTokenLoginHttp.getinstance().registerYYPush(context);
                        }
                    });
                }
            }
            else{
                PushLog.inst().log("NetworkChangeReceiver.onReceive, network changed, network is disable");
            }
        }
        catch (Exception e){
            PushLog.inst().log("NetworkChangeReceiver.onReceive, exception:" + e.toString());
        }
    }

    /**
     * Returns true only for a string that parses as a JSON object with a token key; plain tokens,
     * invalid JSON and objects without that key all return false, with parse errors logged rather
     * than thrown.
     */
    private boolean isJsonObject(String fcmToken){
        try{
            JSONObject jsonObject = new JSONObject(fcmToken);
            if (jsonObject.has("token")){
                PushLog.inst().log("NetworkChangeReceiver.isJsonObject getToken from fcm , token:" + jsonObject.getString("token"));
                return true;
            }
            return false;
        }catch (Exception e){
            PushLog.inst().log("NetworkChangeReceiver.isJsonObject exception:" + e);
            return false;
        }
    }
}
