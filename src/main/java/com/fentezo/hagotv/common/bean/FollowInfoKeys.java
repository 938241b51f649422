package com.fentezo.hagotv.common.bean;

/**
 * Keys of a follow notice's info map as the chat list reads them. The notice is written with the
 * keys of {@link LongConstantsA}: TYPE_1 follower nickname, TYPE_2 followed nickname, TYPE_3 and
 * TYPE_4 their uids, TYPE_5 the follow flag ("1": the second nickname is shown too).
 */
public class FollowInfoKeys {
    public static final long KEY_FIRST_ARG = 1L;
    public static final long KEY_SECOND_ARG = 2L;
    public static final long KEY_DOUBLE_FLAG = 5L;
}
