package com.yy.platform.baseservice.profile;

/**
 * A fixed server to connect to instead of the one found by name.
 */
public interface ChannelProfile {
    String ipAddress();

    int ipPort();
}
