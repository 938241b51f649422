package com.yy.platform.baseservice.profile;

/**
 * How the service channel is set up: where it logs and which server it connects to. A null
 * profile means the default.
 */
public interface ServiceProfileFactory {
    LogProfile logProfile();

    ChannelProfile channelProfile();
}
