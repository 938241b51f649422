/*
 * Declares the contract of the channel service. Callers register state listeners and notification
 * handlers, and they submit RPC objects through run. Each RPC supplies a function name, a log id
 * and its encoded request bytes. It then receives either the response bytes through onSuccess,
 * which can itself hand back an error, or an error through onError.
 */
package com.yy.cim.channel;

import android.support.annotation.NonNull;

import com.google.protobuf.InvalidProtocolBufferException;
import com.yy.cim.CIM;
import com.yy.cim.shared.InvalidEncodeException;
import com.yy.cim.shared.InvalidMeException;

public interface Channel extends CIM.Service {
    void addStateListener(StateChangedListener listener);

    void removeStateListener(StateChangedListener listener);

    void addNotificationHandler(NotificationHandler handler);

    void removeNotificationHandler(NotificationHandler handler);

    void run(RPC rpc);

    interface RPC {
        String functionName();

        long getLogId();

        byte[] getRequestBytes() throws InvalidEncodeException, InvalidMeException;

        /**
         * The returned CIM.Error lets a response that decoded correctly still be reported as a
         * failure.
         */
        CIM.Error onSuccess(@NonNull byte[] data) throws InvalidProtocolBufferException;

        void onError(@NonNull CIM.Error error);
    }

    interface NotificationHandler {
        String functionName();

        void onNotify(byte[] data);
    }

    /**
     * This is an abstract class with empty bodies rather than an interface, so a subclass
     * overrides only the connection event it cares about.
     */
    abstract class StateChangedListener {
        public void onChannelConnected() {
        }

        public void onChannelDisconnected() {
        }
    }
}
