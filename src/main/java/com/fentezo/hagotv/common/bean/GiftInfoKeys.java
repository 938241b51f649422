package com.fentezo.hagotv.common.bean;

/**
 * Keys of a gift or admin notice's info map as the chat list reads them. Lucky gift notices are
 * written with the keys of {@link LongConstantsB}: KIND_DEFAULT the reward type ("1": lucky
 * reward), KIND_1 the nickname, KIND_2 the reward value, KIND_3 the gift name. Admin notices use
 * key 0 for the flag and key 1 for the nickname.
 */
public class GiftInfoKeys {
    public static final long KEY_LUCKY_FLAG = 0L;
    public static final long KEY_FIRST_ARG = 1L;
    public static final long KEY_COUNT = 2L;
    public static final long KEY_SECOND_ARG = 3L;
}
