/*
 * Turns push broadcasts into callbacks: each extra in the incoming intent selects a hook, and
 * every hook here is empty so a subclass overrides the ones it needs. The checks run in a fixed
 * order and one intent can trigger several hooks. Processing stops early when
 * serviceProcPullMainProc is present, when a template intercept takes the payload, or when a token
 * arrives without RealTokenType. Tokens are saved to TokenStore on a new thread before
 * onTokenReceived is called, and unread messages pass through TemplateManager before reaching the
 * app. onReceive is final, so subclasses cannot change this order.
 */
package com.yy.pushsvc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.template.TemplateManager;
import com.yy.pushsvc.util.PushLog;

import org.json.JSONArray;

public class YYPushMsgReceiver extends BroadcastReceiver {
    private static final java.lang.String TAG = "YYPushMsgReceiver";

    @Override
    public final void onReceive(final Context ctx, Intent intent) {
        try{
            // A null intent is tolerated throughout: every check below tests intent != null, so
            // such a broadcast only logs.
            PushLog.inst().log("YYPushMsgReceiver.onReceive received broadcast, intent action="+(null == intent ? "null":intent.getAction()));

            if(intent != null && intent.hasExtra("serviceProcPullMainProc")){
                //如果这个extra存在，那么其他什么也不做
                return;
            }

            // Unread messages are delivered only when ChannelType is also present; a malformed
            // array throws JSONException, caught at the bottom, which skips every later check for
            // this intent.
            if(intent != null && intent.hasExtra("unreadMsgJson")){
                PushLog.inst().log("YYPushMsgReceiver.onReceive intent contains unreadMsgJson");
                //未读消息数据格式为json数组
                if(intent.hasExtra("ChannelType")){
                    JSONArray jsonArray = new JSONArray(intent.getStringExtra("unreadMsgJson"));
                    //拉取未读消息之后，调用模板通知的处理逻辑处理这批未读消息
                    jsonArray = TemplateManager.getInstance().handleUnreadTemplateNotification(ctx, jsonArray);
                    onPushUnreadMsgReceived(ctx, intent.getStringExtra("ChannelType"), jsonArray);
                }
            }

            //最优先处理push模板消息拦截
            if(intent != null && intent.hasExtra("payload")){
                // When the template manager takes the message, the app gets it through
                // onPushMsgIntercept instead of onPushMessageReceived, and any token, result or
                // notification extras in the same intent are not processed.
                if(TemplateManager.getInstance().templateNotificationIntercept(ctx, intent)){
                    // MsgID defaults to 0 when the extra is missing.
                    onPushMsgIntercept(intent.getLongExtra("MsgID", 0), intent.getByteArrayExtra("payload"), intent.getStringExtra("ChannelType"), ctx);
                    return;
                }
            }

            //MsgType为yypush的透传消息不在这里回调
            if(intent != null && intent.hasExtra("payload")){
                PushLog.inst().log("YYPushMsgReceiver.onReceive intent contains payload.");
                // Both MsgID and MsgType must be present; the MsgType check also guards the equals
                // call against a missing extra.
                if(intent.hasExtra("MsgID") && intent.hasExtra("MsgType")
                        && !intent.getStringExtra("MsgType").equals("yypush")){
                    onPushMessageReceived(intent.getLongExtra("MsgID",0), intent.getByteArrayExtra("payload"),
                            intent.getStringExtra("ChannelType"), ctx);
                }
            }

            // Shared by the four result branches below; each reads its code with -1 as the default
            // when the extra holds no int.
            int resCode;

            if(intent != null && intent.hasExtra("token_key_v1")){
                byte[] tokenbytes = intent.getByteArrayExtra("token_key_v1");
                // Bytes are converted with the platform default charset.
                final String tokenStr = new String(tokenbytes);
                final String tokenType = intent.getStringExtra("RealTokenType");
                // Without RealTokenType the token is dropped and onReceive returns, so result and
                // notification extras later in this intent are ignored.
                if(tokenType == null){
                    PushLog.inst().log("YYPushMsgReceiver.onReceive invalid token or push type or token type");
                    return;
                }

                // addToken runs on a fresh thread, so onTokenReceived below may be called before
                // the token has been stored.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if(!tokenType.equals("yypush")){
                            TokenStore.getInstance().addToken(ctx,tokenType,tokenStr);
                        }else{
                            TokenStore.getInstance().addToken(ctx,"yypush",tokenStr);
                        }
                    }
                }).start();

                PushLog.inst().log("YYPushMsgReceiver.onReceive intent contains token, token="+tokenStr+", tokentype = "+tokenType);
                // isRealToken is true for every token type except yypush.
                onTokenReceived(tokenType, tokenbytes, !tokenType.equals("yypush"), ctx);
            }

            if(intent != null && intent.hasExtra("RegPushAppRes")){
                 resCode = intent.getIntExtra("RegPushAppRes", -1);
                PushLog.inst().log("YYPushMsgReceiver.onReceive intent contains reg push app res resCode:"+resCode);
                onAppBindRes(resCode, intent.getStringExtra("account"), ctx);
            }

            if(intent != null && intent.hasExtra("UnregPushAppRes")){
                resCode = intent.getIntExtra("UnregPushAppRes", -1);
                PushLog.inst().log("YYPushMsgReceiver.onReceive intent contains unreg push app res resCode:"+resCode);
                onAppUnbindRes(resCode, intent.getStringExtra("account"), ctx);
            }

            if(intent != null && intent.hasExtra("setTagRes")){
                resCode = intent.getIntExtra("setTagRes", -1);
                PushLog.inst().log("YYPushMsgReceiver.onReceive intent contains set tag res resCode:"+resCode);
                onSetTagRes(resCode, ctx);
            }

            if(intent != null && intent.hasExtra("delTagRes")){
                resCode = intent.getIntExtra("delTagRes", -1);
                PushLog.inst().log("YYPushMsgReceiver.onReceive intent contains del tag res resCode:"+resCode);
                onDelTagRes(resCode, ctx);
            }

            String broadcastType = null;

            // PushBroadcastType selects at most one of the two notification hooks; any other value
            // is ignored.
            if(intent != null){
                broadcastType = intent.getStringExtra("PushBroadcastType");
            }

            if(broadcastType!=null){
                if(broadcastType.equals("NotificationClicked")){
                    // MsgID defaults to -1 here, unlike 0 for payload messages, and the payload is
                    // read from NotificationPayload rather than payload.
                    long msgId = intent.getLongExtra("MsgID",-1);

                    byte[] payload = intent.getByteArrayExtra("NotificationPayload");
                    PushLog.inst().log("YYPushMsgReceiver.onReceive notification is clicked="+msgId);

                    onNotificationClicked(msgId, payload, intent.getStringExtra("ChannelType"), ctx);
                }
                else{
                    if(broadcastType.equals("NotificationArrived")){
                        long msgId = intent.getLongExtra("MsgID",-1);

                        byte[] payload = intent.getByteArrayExtra("NotificationPayload");
                        PushLog.inst().log("YYPushMsgReceiver.onReceive notification is arrived="+msgId);

                        onNotificationArrived(msgId, payload, intent.getStringExtra("ChannelType"), ctx);
                    }
                }
            }
        }catch (Exception e){
            PushLog.inst().log("YYPushMsgReceiver.onReceive exception:"+e);
        }
    }

    //应用层解析自定义的消息体
    //ChannelType,推送服务渠道类型
    public void onPushMessageReceived(long MsgID, byte[] payload, String ChannelType, Context ctx)
    {
        return;
    }

    //应用层解析自定义的token
    //tokenType: token类型
    //token:真正的token
    //isRealToken:token类型不为yypush时为true
    public void onTokenReceived(String tokenType, byte[] token, boolean isRealToken, Context ctx)
    {
        return;
    }

    //应用层处理通知点击事件。
    public void onNotificationClicked(long MsgID, byte[] payload, String ChannelType, Context ctx)
    {
        return;
    }

    //应用层处理通知到达事件。
    public void onNotificationArrived(long MsgID, byte[] payload, String ChannelType, Context ctx)
    {
        return;
    }

    //应用层处理模板消息拦截
    //拦截后，由应用层使用payload数据自行处理。
    public void onPushMsgIntercept(long MsgID, byte[] payload, String ChannelType, Context ctx)
    {
        return;
    }

    /**
     * Receives the array returned by template handling, not the raw unreadMsgJson contents.
     */
    public void onPushUnreadMsgReceived(Context ctx, String channelType,JSONArray jsonArray){return;}

    /**
     * resCode comes from RegPushAppRes, -1 when that extra holds no int; account is whatever the
     * account extra holds.
     */
    public void onAppBindRes(int resCode, String account, Context ctx)
    {
        return;
    }

    /**
     * Same contract as onAppBindRes, fed from UnregPushAppRes.
     */
    public void onAppUnbindRes(int resCode, String account, Context ctx)
    {
        return;
    }

    /**
     * resCode comes from setTagRes, -1 when that extra holds no int.
     */
    public void onSetTagRes(int resCode, Context ctx)
    {
        return;
    }

    /**
     * resCode comes from delTagRes, -1 when that extra holds no int.
     */
    public void onDelTagRes(int resCode, Context ctx)
    {
        return;
    }
}
