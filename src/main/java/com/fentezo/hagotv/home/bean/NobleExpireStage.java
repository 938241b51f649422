package com.fentezo.hagotv.home.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

/**
 * Ordered from furthest from expiry to expired. NobleExpireMark starts at the first constant.
 */
@DontProguardClass
public enum NobleExpireStage {

    /**
     * over 7 days
     */
    UNEXPIRE_OVER_SEVEN,
    /**
     * expire - 7 days
     */
    UNEXPIRE_SEVEN_THREE,
    /**
     * expire - 3 days
     */
    UNEXPIRE_THREE_ONE,
    /**
     * expire - 1 days
     */
    UNEXPIRE_ONE_ZERO,
    /**
     * expire
     */
    EXPIRE

}
