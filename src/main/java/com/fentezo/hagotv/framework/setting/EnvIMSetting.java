/*
 * Chooses the IM environment and keeps a debug override in CommonPref as an enum ordinal.
 * getIMSetting reads that ordinal only in debuggable builds, using Test when nothing is stored. It
 * returns Product in non-debuggable builds, or when the stored value falls outside
 * 0..values().length-1. setIMSetting stores the ordinal of its argument and ignores null.
 * Reordering the constants changes what already saved ordinals map to.
 */
package com.fentezo.hagotv.framework.setting;

import android.util.Log;

import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.utils.DontProguardClass;

import tv.athena.util.pref.CommonPref;

@DontProguardClass
public enum EnvIMSetting{
    Dev,
    Product,
    Test,;
    private static final String PREF_ENV_IM_SETTING ="PREF_ENV_IM_SETTING";
    private static final String TAG ="EnvIMSetting";

    public static EnvIMSetting getIMSetting(){
        if(BasicConfig.getInstance().isDebuggable()){
            int index =CommonPref.getSharedInstance().getInt(PREF_ENV_IM_SETTING,Test.ordinal());
            Log.d(TAG,"getIMSetting ordinal="+index);
            if(index> -1 && index <values().length){
                Log.d(TAG,"getIMSetting ="+values()[index]);
                return values()[index];
            }
        }
        Log.d(TAG,"getIMSetting ="+Product);
        return Product;
    }
    public static void setIMSetting(EnvIMSetting uri){
        Log.d(TAG,"setIMSetting uri="+uri, null);
        if(uri!=null){
            CommonPref.getSharedInstance().putInt(PREF_ENV_IM_SETTING,uri.ordinal());
        }
    }
}
