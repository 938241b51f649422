/*
 * Declares the environment service contract: a start-up hook, the current environment as one of
 * three int codes (test 1, product 2, dev 3), and a registry of OnEnvChangeListener callbacks.
 */
package com.fentezo.hagotv.settings.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface IEnvUriService {

    public static final int ENV_TEST = 1;

    public static final int ENV_PRODUCT = 2;

    public static final int ENV_DEV = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface EnvValue {}

    void appStartUp();

    @EnvValue
    int getCurEnv();

    void addEnvChangeListener(OnEnvChangeListener l);

    void removeEnvChangeListener(OnEnvChangeListener l);

    List<OnEnvChangeListener> getEnvChangeListener();


}
