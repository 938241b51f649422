/*
 * Singleton facade that forwards URI environment reads and writes to EnvUriSetting and IM
 * environment reads and writes to EnvIMSetting, keeping no state beyond its lazily created
 * instance.
 */
package com.fentezo.hagotv.settings.env;

import com.fentezo.hagotv.framework.setting.EnvIMSetting;
import com.fentezo.hagotv.settings.baseapi.uriprovider.EnvUriSetting;

public class EnvSettings {

    static EnvSettings instance;

    /**
     * Creates the instance on first call; the whole check runs under a lock on EnvSettings.class,
     * so concurrent first calls still end up sharing one instance.
     */
    public static EnvSettings getInstance() {
        synchronized (EnvSettings.class) {
            if (null == instance) {
                synchronized (EnvSettings.class) {
                    if (null == instance || !(instance instanceof EnvSettings)) {
                        instance = new EnvSettings();
                    }
                }
            }
        }
        return instance;
    }

    /*########### Uri Setting ##################################*/

    public EnvUriSetting getUriSetting() {
        return EnvUriSetting.getUriSetting();
    }

    public void setUriSetting(EnvUriSetting uri) {
        EnvUriSetting.setUriSetting(uri);
    }

    /*########### IM Setting ##################################*/

    public EnvIMSetting getIMSetting() {
        return EnvIMSetting.getIMSetting();
    }

    public void setIMSetting(EnvIMSetting iMSetting) {
        EnvIMSetting.setIMSetting(iMSetting);
    }



}
