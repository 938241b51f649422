/*
 * Receives Huawei HMS push callbacks. onToken records a success or failure registration state for
 * "HUAWEI", and on success dispatches, records and reports the token before telling the app
 * callback the "huawei:"-prefixed value. onPushMsg turns the message bytes into a string and
 * returns TokenStore's dispatch result, onPushState only logs, and onEvent ignores its event.
 */
package com.yy.pushsvc.thirdparty;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.yy.pushsvc.receiver.YYPushCallBackManager;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.report.TokenRegisterState;
import com.yy.pushsvc.report.YYPushDeviceInfoHttp;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

public class PushHuaweiPushReceiver extends PushReceiver {
    @Override
    public final void onToken(Context context, String token, Bundle extras) {
        try {
            if (token == null) {
                TokenRegisterState.getInstance().addRegisterTokenState("HUAWEI", false, "401", "onToken is null");

                PushReporter.getInstance().reportEvent("register_huawei_token_failure", "onToken is null");
                PushLog.inst().log("PushHuaweiPushReceiver.onToken token is null");
            } else {
                PushLog.inst().log("PushHuaweiPushReceiver.onToken huawei token:" + token);
                TokenRegisterState.getInstance().addRegisterTokenState("HUAWEI", true, null, null);//成功

                String huaweiToken = token;
                // The token goes to TokenStore before it is recorded and reported; an exception in
                // any later step still reaches the catch, which adds a failure entry after the
                // success one above.
                TokenStore.getInstance().dispatchToken(context, "HUAWEI", token);
                //记录本次收到的token
                YYPushDeviceInfoHttp.getInstance().addThirdpartyToken("HUAWEI", token);
                PushReporter.getInstance().reportEvent("register_huawei_token_success");
                // For example "abc" becomes "huawei:abc" for the callback, while dispatch and
                // recording above use the bare token.
                huaweiToken = "huawei:" + huaweiToken;
                if (YYPushCallBackManager.getInstance().getPushTokenCallBack() != null) {
                    PushLog.inst().log("PushHuaweiPushReceiver.onToken , call IYYPushTokenCallback.onSuccess, token = " + huaweiToken);
                    YYPushCallBackManager.getInstance().getPushTokenCallBack().onSuccess(huaweiToken);
                }
            }
        } catch (Exception e) {
            TokenRegisterState.getInstance().addRegisterTokenState("HUAWEI", false, "401", e.getMessage());
            PushReporter.getInstance().reportEvent("register_huawei_token_failure", e.getMessage());
            PushLog.inst().log("PushHuaweiPushReceiver.onToken error: " + StringUtil.exception2String(e));
        }
    }

    @Override
    public final boolean onPushMsg(Context context, byte[] data, Bundle extras) {
        // Null data returns false without dispatching; otherwise the return value is whatever
        // dispacthMsg reports.
        if (data == null) {
            return false;
        } else {
            // Bytes are decoded with the platform default charset.
            String msg = new String(data);
            return TokenStore.getInstance().dispacthMsg(context,"HUAWEI",msg);
        }
    }

    @Override
    public final void onEvent(Context context, Event event, Bundle extras) {

    }

    @Override
    public void onPushState(Context context, boolean isConnected) {
        PushLog.inst().log("PushHuaweiPushReceiver.onPushState Push连接状态为:" + isConnected);
    }

}
