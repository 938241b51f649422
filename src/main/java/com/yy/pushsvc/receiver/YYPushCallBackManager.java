package com.yy.pushsvc.receiver;

import com.yy.pushsvc.YYPush;

/**
 * Holds the app's token callback, which hears every push token the SDK obtains.
 */
public final class YYPushCallBackManager {
    private static final YYPushCallBackManager instance = new YYPushCallBackManager();

    private volatile YYPush.IYYPushTokenCallback pushTokenCallBack;

    private YYPushCallBackManager() {
    }

    public static YYPushCallBackManager getInstance() {
        return instance;
    }

    public void setPushTokenCallBack(YYPush.IYYPushTokenCallback callback) {
        pushTokenCallBack = callback;
    }

    /** The app's callback, or null before YYPush.init. */
    public YYPush.IYYPushTokenCallback getPushTokenCallBack() {
        return pushTokenCallBack;
    }
}
