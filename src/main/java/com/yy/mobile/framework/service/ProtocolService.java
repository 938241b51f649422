/*
 * The entry point for sending service messages: sendMsg checks the request and callback, then
 * delegates to HagoSvcUtils.send. It also offers CallBack, a plain alias of IMessageCallback, and
 * an abstract custom-retry callback whose retry strategy defaults to an empty Bundle. initService
 * has an empty body.
 */
package com.yy.mobile.framework.service;

import android.content.Context;
import android.os.Bundle;

import com.google.protobuf.nano.MessageNano;

import org.jetbrains.annotations.NotNull;

import tv.athena.klog.api.KLog;
import tv.athena.service.api.IMessageCallback;
import tv.athena.service.api.IMessageCusRetryCallback;

public class ProtocolService {
    public static final String TAG = "ProtocolService";

    public interface CallBack<T extends MessageNano> extends IMessageCallback<T> {}

    public abstract static class SvcResultCusRetryCallBack<T extends MessageNano> implements
            IMessageCusRetryCallback<T> {
        /**
         * Returns a new empty Bundle on each call; subclasses can override it to supply entries.
         */
        @NotNull
        @Override
        public Bundle getRetryStrategy() {
            return new Bundle();
        }
    }

    public static void initService(Context context) {

    }

    public static void sendMsg(HagoSvcReq hagoSvcReq, IMessageCallback callback) {
        // An invalid request or a null callback is only logged and dropped, so no callback method
        // is ever called for it.
        if (!hagoSvcReq.checkParam() || callback == null) {
            KLog.info(TAG, "paramerror " + hagoSvcReq.toString());
            return;
        }
        HagoSvcUtils.send(hagoSvcReq, callback);
    }
}
