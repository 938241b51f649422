package com.yy.platform.loginlite;

import java.util.Map;

/**
 * Hooks the app gives the login SDK.
 */
public interface ILoginliteListener {

    /**
     * Where the SDK's metrics go: the app's statistics service.
     */
    interface ILoginliteHiidoMetricsStatisApi {
        void reportReturnCode(int scode, String uri, long timeConsumption, String code);

        void reportCount(int scode, String uri, String countName, long count, int times);

        void reportCount(int scode, String uri, String countName, long count);

        void reportStatisticContentTemporary(String act, Map<String, Integer> intFields,
                                             Map<String, Long> longFields, Map<String, String> stringFields);
    }
}
