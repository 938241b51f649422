/*
 * Serves the settings API by delegating to the ArticleUrlProvider singleton, which supplies both
 * the environment-change listener and the agreement, privacy policy and terms URLs.
 */
package com.fentezo.hagotv.settings.impl;

import com.fentezo.hagotv.settings.api.ISettingService;
import com.fentezo.hagotv.settings.api.OnEnvChangeListener;
import com.fentezo.hagotv.settings.baseapi.uriprovider.ArticleUrlProvider;

import tv.athena.annotation.ServiceRegister;

@ServiceRegister(serviceInterface = ISettingService.class)
public class SettingServiceImpl implements ISettingService {


    @Override
    public OnEnvChangeListener getEnvChangeListener() {
        // The returned listener is the same object the URL getters below read from.
        return ArticleUrlProvider.INSTANCE;
    }

    @Override
    public String getUserAgreementUrl() {
        return ArticleUrlProvider.INSTANCE.getAgreementUrl();
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return ArticleUrlProvider.INSTANCE.getPolicyUrl();
    }

    @Override
    public String getUserTermsUrl() {
        return ArticleUrlProvider.INSTANCE.getTermsUrl();
    }
}
