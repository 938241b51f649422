/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to the push SDK. Data messages are
 * repacked into a JSON object holding payload, msgid and pushid and handed to TokenStore under the
 * "FCM" source. A new token may arrive raw or as a JSON object with a "token" field; it is
 * unwrapped, recorded and reported, then dispatched on a worker thread guarded by a handled-once
 * flag in AppPushInfo, and passed to the app's token callback with an "fcm:" prefix.
 * Deleted-message events are reported, and send callbacks defer to the superclass.
 */
package com.yy.pushsvc.thirdparty;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.yy.pushsvc.receiver.YYPushCallBackManager;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.report.TokenRegisterState;
import com.yy.pushsvc.report.YYPushDeviceInfoHttp;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PushFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "PushFirebaseMessagingSe";

    /**
     * Set in onNewToken before the worker thread starts, so the thread's dispatchToken call has
     * the application context to use.
     */
    Context context=null;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "data: " + remoteMessage.getData());
        PushLog.inst().log("PushFirebaseMessagingService.onMessageReceived receive msg");

        // Only data messages are dispatched; a notification-only message skips this block and its
        // body is just logged below.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // Missing keys fall back to these defaults, e.g. data holding only "payload" is
            // dispatched with msgid 0 and pushid 0.
            String payload = "";
            long msgId = 0;
            long pushId = 0;
            if (remoteMessage.getData().containsKey("payload")) {
                payload = remoteMessage.getData().get("payload");
            }
            if (remoteMessage.getData().containsKey("msgid")) {
                // Both IDs are parsed as decimal longs from the string values of the data map.
                msgId = Long.parseLong(remoteMessage.getData().get("msgid"));
            }
            if (remoteMessage.getData().containsKey("pushid")) {
                pushId = Long.parseLong(remoteMessage.getData().get("pushid"));
            }
            JSONObject msg = new JSONObject();
            try {
                msg.put("payload", payload);
                msg.put("msgid", msgId);
                msg.put("pushid", pushId);
                // The service itself is the context here; the source tag "FCM" tells TokenStore
                // which channel delivered the message.
                TokenStore.getInstance().dispacthMsg(this, "FCM", msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(final String s) {
        // Starts as the raw callback value and is replaced only when that value is a JSON object
        // carrying a "token" field.
        String token=s;
        try {
         String fcmToken = "fcm:";
         PushReporter.getInstance().init(getApplicationContext());
         //判断是否是JSONObject类型的数据格式
         if(isJsonObject(s))
         {
         //是Json格式的数据
          PushReporter.getInstance().newReportSucEvtToHiido("FcmTokenCallBackIsJsonObject");
          JSONObject json =new JSONObject(s);
          // For example s = {"token":"abc"} gives token "abc", while a plain "abc" passes through
          // unchanged.
          token=json.getString("token");
         }

         PushLog.inst().log("PushFirebaseMessagingSe.onNewToken NewToken:"+token);
         context=this.getApplicationContext();

         //记录本次收到的token
         YYPushDeviceInfoHttp.getInstance().addThirdpartyToken("FCM", token);
         PushReporter.getInstance().reportEvent("register_fcm_token_success");
         // Registration state and dispatch run on this thread, concurrently with the callback
         // notification further down.
         new Thread(new Runnable() {
         @Override
         public void run() {
          //判断是否已经处理过fcm token,避免重复分发
          if(!AppPushInfo.isDealFcmToken())
          {
           //设置已经处理过state
           AppPushInfo.setIsDealFcmToken();
           //设置注册状态
           TokenRegisterState.getInstance().addRegisterTokenState("FCM", true, null, null);//成功

           // Unwraps s again rather than reading the outer token variable; both paths yield the
           // same token string.
           if(isJsonObject(s))
           {
            //是Json格式的数据
            try {
             PushReporter.getInstance().newReportSucEvtToHiido("FcmTokenCallBackIsJsonObject");

             JSONObject json =new JSONObject(s);
             TokenStore.getInstance().dispatchToken(context, "FCM", json.getString("token"));
            } catch (JSONException e) {
             e.printStackTrace();
            }
           }
           else
           {
            //不是json对象
            TokenStore.getInstance().dispatchToken(context, "FCM", s);
           }
          }

         }
         }).start();


         // The app callback receives the prefixed form, e.g. "fcm:abc", while
         // onUpdateServerUninstallFcmToken below gets the bare token.
         fcmToken += token;

         // 通知到应用层
         if (YYPushCallBackManager.getInstance().getPushTokenCallBack() != null) {
         YYPushCallBackManager.getInstance().getPushTokenCallBack().onSuccess(fcmToken);
         PushLog.inst().log("PushFirebaseMessagingSe.onNewToken, call IYYPushTokenCallback.onSuccess, token = " + fcmToken);

          YYPushCallBackManager.getInstance().getPushTokenCallBack().onUpdateServerUninstallFcmToken(token);
         }

        }catch (Exception e){
            PushLog.inst().log("PushFirebaseMessagingSe.onNewToken exception:" + e);
        }
    }
    @Override
    public void onDeletedMessages() {
        //上报fcm服务端删除消息的事件
        PushReporter.getInstance().newReportSucEvtToHiido("FcmDeleteMessageEventId");
        // The deletion is reported before the superclass handles the callback.
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        super.onSendError(msgId, exception);
    }

    /**
     * 判断是不是包含token字段的Json格式数据
     */
    private boolean isJsonObject(String result) {
        try {
            JSONObject tmp = new JSONObject(result);
            if (tmp.has("token")) {
                PushLog.inst().log("PushFirebaseMessagingSe.isJsonObject getToken from fcm , token:"+tmp.getString("token"));
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            PushLog.inst().log("PushFirebaseMessagingSe.isJsonObject exception:" + e);
            return false;
        }
    }
}
