/*
 * Push SDK receiver that turns each callback's payload bytes into a NotifyInfo through
 * parsePushMsg and reports analytics with event id "10701". A received or intercepted message
 * reports "0002", and a clicked notification reports "0001" and then navigates. Every report
 * carries the push token that PushServiceImpl saved under "pushToken", plus the message's pushId.
 * When the SDK's own token arrives, setTag registers country and language tags.
 */
package com.yy.mobile.push;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentezo.hagotv.framework.util.CountryUtils;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.schemalaunch.api.IHagoUriService;
import com.fentezo.hagotv.startbroadcast.api.IStartBroadcastService;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.webview.util.JsonParser;
import com.yy.pushsvc.YYPush;
import com.yy.pushsvc.receiver.YYPushKitErrorCodes;
import com.yy.pushsvc.receiver.YYPushMsgReceiver;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

import tv.athena.core.axis.Axis;
import tv.athena.klog.api.KLog;
import tv.athena.util.FP;
import tv.athena.util.pref.CommonPref;

/**
 * 接收推送 SDK 的回调, 上报推送事件并处理通知点击跳转
 */
public class PushReceiverProxy extends YYPushMsgReceiver {
    public static final String TAG = "PushReceiverProxy";

    public static String PREF_DEFAULT_UID = "PREF_DEFAULT_UID";
    private AtomicBoolean hashRegister = new AtomicBoolean(false);

    @Override
    public void onTokenReceived(String token, byte[] content, boolean isTurnOn, Context context) {
        KLog.info(TAG, "onTokenReceived()" + token + " " + new String(content));
        super.onTokenReceived(token, content, isTurnOn, context);
        // Tags are set only when the reported token string is exactly "yypush".
        if (token.equals("yypush"))
            setTag();
    }

    @Override
    public void onAppBindRes(int resCode, String res, Context context) {
        KLog.info(TAG, "onAppBindRes()" + resCode + " account " + res);
        super.onAppBindRes(resCode, res, context);
    }

    @Override
    public void onAppUnbindRes(int resCode, String res, Context context) {
        KLog.info(TAG, "onAppUnbindRes()" + resCode + " account " + res);
        super.onAppUnbindRes(resCode, res, context);
    }

    @Override
    public void onPushMessageReceived(long msgid, byte[] content, String channelType, Context context) {
        KLog.info(TAG, "onPushMessageReceived " + new String(content) + "msgId = " + msgid + " channelType = " + channelType);
        // parsePushMsg returns null for an empty or unparseable payload, and then nothing is
        // reported.
        NotifyInfo notify = parsePushMsg(content);
        if (notify != null) {
            Property property = new Property();
            // PushServiceImpl's token callback writes this key. Until a token has been received,
            // the report sends an empty string instead.
            String token = CommonPref.getSharedInstance().get("pushToken");
            if (null == token) {
                token = "";
            }
            property.putString("key1", token);
            property.putString("key2", notify.pushId + "");
            HiidoUtils.sendEvent("10701", "0002", property);
        }
    }

    @Override
    public void onNotificationArrived(long msgid, byte[] content, String channelType, Context context) {
        KLog.info(TAG, "onNotificationArrived msgID = " + msgid + " " + new String(content));
        parsePushMsg(content);
    }

    @Override
    public void onNotificationClicked(long msgid, byte[] content, String channelType, Context context) {
        KLog.info(TAG, "onNotificationClicked msgID = " + msgid + " " + new String(content));
        handlePushMessage(channelType, msgid, content, context);
    }

    /**
     * 解析推送消息, 上报点击事件并按跳转链接跳转
     *
     * @param channelType 渠道
     * @param msgid       消息 id
     * @param content     内容
     * @param context     context 对象
     */
    private void handlePushMessage(String channelType, long msgid, byte[] content, Context context) {

        // Nothing is reported or opened when the payload fails to parse.
        NotifyInfo notify = parsePushMsg(content);
        if (notify == null) {
            return;
        }
        Property property = new Property();
        String token = CommonPref.getSharedInstance().get("pushToken");
        if (null == token) {
            token = "";
        }
        property.putString("key1", token);
        property.putString("key2", notify.pushId + "");
        // Same event code as PushServiceImpl.closeCustomPush, so a click here and a closed custom
        // push are counted alike.
        HiidoUtils.sendEvent("10701", "0001", property);

        // Without a link the click just opens the home activity route.
        if (FP.isEmpty(notify.skiplink)) {
            ARouter.getInstance().build("/home/activity").navigation();
        } else {
            String topActivity = BasicConfig.getInstance().getTopActivityName();
            // While the live broadcast activity is on top, the link is not followed. The broadcast
            // screen is reopened through IStartBroadcastService instead, and nothing happens if
            // that service is not found.
            if (topActivity.equals("com.fentezo.hagotv.startbroadcast.component.LiveBroadcastActivity")) {
                IStartBroadcastService startBroadcastService = Axis.AxisServiceLocator.getService(IStartBroadcastService.class);
                if (startBroadcastService != null) {
                    startBroadcastService.toStartBroadcastActContext(context, null);
                    KLog.info(TAG, "navigationToStartBroadcast");
                }
            } else {
                IHagoUriService service = Axis.AxisServiceLocator.getService(IHagoUriService.class);
                // Any other screen hands the link to the URI service to resolve.
                service.handleUriString(notify.skiplink);
            }
        }
    }

    @Override
    public void onPushMsgIntercept(long msgid, byte[] content, String channelType, Context context) {
        // The superclass handles the interception first, then this reports the same "0002" event
        // as onPushMessageReceived.
        super.onPushMsgIntercept(msgid, content, channelType, context);
        NotifyInfo notify = parsePushMsg(content);
        if (notify != null) {
            Property property = new Property();
            String token = CommonPref.getSharedInstance().get("pushToken");
            if (null == token) {
                token = "";
            }
            property.putString("key1", token);
            property.putString("key2", notify.pushId + "");
            HiidoUtils.sendEvent("10701", "0002", property);
        }
    }

    /**
     * 将推送内容解析为 NotifyInfo, 解析失败时返回 null
     *
     * @param msg 推送内容
     * @return 解析结果
     */
    private NotifyInfo parsePushMsg(byte[] msg) {
        // Stays null for a null or empty payload.
        NotifyInfo notify = null;
        if (msg != null && msg.length > 0) {
            try {
                // Bytes are decoded as UTF-8 before the JSON is parsed into NotifyInfo fields.
                String strNotify = new String(msg, "UTF-8");
                notify = JsonParser.parseJsonObject(strNotify, NotifyInfo.class);
                // Any failure is swallowed and leaves notify null, and that includes a null parse
                // result, because this line then throws. Messages parsed here are always marked as
                // not coming from a third-party channel.
                notify.pushFromThird = false;
            } catch (Exception e) {
            }
        }
        return notify;
    }

    /**
     * Sends the SDK a two-element tag array of the country code followed by the default locale's
     * language (for example "en" under en_US). The returned code is only logged.
     */
    private void setTag() {
        JSONArray array = new JSONArray();
        array.put(CountryUtils.Companion.getCountryCode());
        array.put(Locale.getDefault().getLanguage());
        YYPushKitErrorCodes bo = YYPush.getInstace().setTag(BasicConfig.getInstance().getAppContext(), array, false);
        KLog.info(TAG, "loginSuccess,tag:" + array + ",returnCode:" + bo);
    }


}
