/*
 * Exposes three policy and terms URL strings and one environment-change listener.
 */
package com.fentezo.hagotv.settings.api;

public interface ISettingService {

    String getPrivacyPolicyUrl();

    String getUserAgreementUrl();

    String getUserTermsUrl();

    OnEnvChangeListener getEnvChangeListener();
}
