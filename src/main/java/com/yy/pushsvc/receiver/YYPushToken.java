package com.yy.pushsvc.receiver;

import com.yy.pushsvc.YYPush;
import com.yy.pushsvc.util.PushLog;

/**
 * Registers the app's token callback for the push SDK.
 */
public final class YYPushToken {
    private static final YYPushToken instance = new YYPushToken();

    private YYPushToken() {
    }

    public static YYPushToken getInstance() {
        return instance;
    }

    public void register(YYPush.IYYPushTokenCallback callback) {
        PushLog.inst().log("YYPushToken.register callback=" + callback);
        YYPushCallBackManager.getInstance().setPushTokenCallBack(callback);
    }
}
