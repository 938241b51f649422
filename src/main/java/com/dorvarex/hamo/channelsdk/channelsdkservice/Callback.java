package com.dorvarex.hamo.channelsdk.channelsdkservice;

import java.util.HashMap;

/**
 * Result callbacks of the channel sdk. resCode 0 is success.
 */
public interface Callback {

    interface IChannelCallback {
        void onSuccess(int resCode, long topSid, long uid);

        void onFailed(int sdkErrCode, int srvErrCode, Exception ex);
    }

    interface IJoinChannelCallback extends IChannelCallback {
        /**
         * The user may not enter the channel.
         */
        void onKickOff();
    }

    interface IViewerCountCallback extends IChannelCallback {
        void onViewerCount(long topSid, long count);
    }

    interface ISendMessageCallback extends IChannelCallback {
        /**
         * The sent message's properties, for showing the own message at once.
         */
        void onSendMesseageToSelf(HashMap<Long, String> props);
    }

    interface IEnterPasswordCallback {
        void enterRight();

        void enterWrong();
    }
}
