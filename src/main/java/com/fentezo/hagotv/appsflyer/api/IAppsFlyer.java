/*
 * Contract for starting the AppsFlyer SDK and forwarding named events with their attribute maps.
 */
package com.fentezo.hagotv.appsflyer.api;

import java.util.Map;

public interface IAppsFlyer {
    void init();

    void trackEvent(String eventName, Map<String, Object> eventValue);
}
