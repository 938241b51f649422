/*
 * Plain data holder; combo is boxed, so it starts as null.
 */
package com.yy.mobile.revenu.ui.streamlight.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

@DontProguardClass
public class StreamEffect {
    public String effectUrl;
    public int level;
    public Long combo;
}
