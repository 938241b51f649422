/*
 * Holds progress values keyed by Integer, plus started and enabled flags. The private constructor
 * stops other classes from creating instances.
 */
package com.fentezo.hagotv.startbroadcast.manager;

import java.util.HashMap;
import java.util.Map;

public class ShowBroadcastManager {

    private static String TAG = "ShowBroadcastManager";
    private Map<Integer, Float> progresses = new HashMap<>();
    private boolean isStarted = false;
    private boolean isEnabled = false;

    private ShowBroadcastManager() {

    }

}
