/*
 * Kinds of queued animations; SVGAGiftManager picks listeners by these.
 */
package com.yy.mobile.revenu.ui.streamlight.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

@DontProguardClass
public enum GiftType {
    TYPE_BIG_GIFT,
    TYPE_NORBLE_ENTER
}
