/*
 * String constants naming two preference keys, each value equal to its constant's name.
 */
package com.fentezo.hagotv.settings.utils;

import com.yy.mobile.framework.utils.DontProguardClass;

@DontProguardClass
public interface PrefKeys {

    String PREF_IM_SETTING = "PREF_IM_SETTING";
    String PREF_URI_SETTING = "PREF_URI_SETTING";

}
