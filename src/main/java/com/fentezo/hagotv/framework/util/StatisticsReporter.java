package com.fentezo.hagotv.framework.util;

import com.yy.mobile.framework.config.BasicConfig;

import java.util.Map;

/**
 * track class for all track reporting
 */
public class StatisticsReporter {

    /**
     * Built during class initialisation, so BasicConfig's app context must exist before this class
     * is first used.
     */
    private static IStatisticsSvc hagoStats = new FirebaseStatisticsSvc(
            BasicConfig.getInstance().getAppContext());

    private static IStatisticsSvc secondaryStats = new HiidoStatisticsSvc();

    /**
     * log report via services.
     * @param eventName event name
     * @param eventValue event value
     * @param keyVals custom params
     */
    public static void logEvent(final String eventName, final String eventValue,
                                final String... keyVals) {
        // Goes to both services. logEventToPrimary and logEventWithParams reach only the primary
        // one.
        hagoStats.onEvent(eventName, eventValue, keyVals);
        secondaryStats.onEvent(eventName, eventValue, keyVals);
    }


    public static void logEventToPrimary(final String eventName, final String eventValue,
                                final String... keyVals) {
        hagoStats.onEvent(eventName, eventValue, keyVals);
    }

    /**
     * log report via services.
     * @param eventName event name
     * @param eventValue event value
     * @param keyValMap custom params
     */
    public static void logEventWithParams(final String eventName, final String eventValue,
                                          final Map<String, String> keyValMap) {
        hagoStats.onEvent(eventName, eventValue, keyValMap);
    }

    /**
     * The cast requires hagoStats to stay a FirebaseStatisticsSvc, or this throws
     * ClassCastException.
     */
    public static void startSession() {
        ((FirebaseStatisticsSvc)hagoStats).updateUserId();
    }

    /**
     * Only refreshes the hdid property on the primary service.
     */
    public static void stopSession() {
        ((FirebaseStatisticsSvc)hagoStats).updateHdidProperty();
    }
}
