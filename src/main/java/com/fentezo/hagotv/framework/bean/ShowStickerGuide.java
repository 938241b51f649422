package com.fentezo.hagotv.framework.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

/**
 * Kept from ProGuard renaming so the field stays named value at runtime.
 */
@DontProguardClass
public class ShowStickerGuide {
    public boolean value;
}
