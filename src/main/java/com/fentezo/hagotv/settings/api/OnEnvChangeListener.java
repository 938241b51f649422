/*
 * Callback with one method per environment: develop, test and product.
 */
package com.fentezo.hagotv.settings.api;

public interface OnEnvChangeListener {
    void onDevelop();

    void onTest();

    void onProduct();
}
