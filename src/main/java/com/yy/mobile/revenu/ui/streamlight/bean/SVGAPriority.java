/*
 * ME_ values outrank all OTHER_ values; NOBLE outranks BIGGIFT within each group.
 */
package com.yy.mobile.revenu.ui.streamlight.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

/**
 * svga播放权重等级
 */
@DontProguardClass
public interface SVGAPriority {
    int ME_NOBLE_V1 = 600;
    int OTHER_NOBLE_V1 = 100;
    int ME_BIGGIFT = 550;
    int OTHER_BIGGIFT = 50;
}
