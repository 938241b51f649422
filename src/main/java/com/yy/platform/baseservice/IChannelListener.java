package com.yy.platform.baseservice;

/**
 * What the service channel tells its users: its connection status, unicasts sent to this user,
 * broadcasts of the groups it subscribed, and the token it asks for when binding a user.
 */
public interface IChannelListener {

    /**
     * Status codes: 0 not connected, 1 connecting, 2 connected but not yet ready, 3 ready.
     */
    interface IChannelStatusNotify {
        void onStatus(int status);
    }

    interface IServiceUnicastNotify {
        void onUnicast(long uid, String serviceName, String functionName, String appId, byte[] data);
    }

    interface IServiceBroadcastNotify {
        void onBroadCast(long appId, long groupType, long groupId, String serviceType, String extra,
                         String ticket, byte[] content);
    }

    interface ITokenProvider {
        byte[] getToken(long uid);
    }
}
