package com.yy.mobile.framework.revenuesdk.baseapi.reporter;

import java.util.Map;

/**
 * Receives the SDK's statistics events (an action name and its key/value content).
 */
public interface IReporter {
    void reportStatisticContent(String act, Map<String, String> content);
}
