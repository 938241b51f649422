package com.dorvarex.hamo.channelsdk.channelsdkservice;

/**
 * Keys of the properties map sent with a channel text message.
 */
public class ChannelSdkKeys {
    /** Sender's display name. */
    public static final long KEY_TEXT = 1L;
    /** Sender's device mark, to tell the own device's messages apart. */
    public static final long KEY_NICK_NAME = 2L;
    public static final long KEY_AVATAR = 3L;
    /** Sender's medals (JSON array). */
    public static final long KEY_LEVEL = 4L;
    /** Sender's roles (JSON array). */
    public static final long KEY_ROLE = 5L;
    public static final long KEY_SUBCHANNEL_ROLE = 6L;
    public static final long KEY_SEAT = 7L;
    public static final long KEY_GIFT = 8L;
    public static final long KEY_STATUS = 9L;
    public static final long KEY_EXTRA = 10L;
}
