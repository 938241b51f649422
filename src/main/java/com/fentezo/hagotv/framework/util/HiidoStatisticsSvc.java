/*
 * Forwards IStatisticsSvc events to HiidoUtils with Firebase turned off. The varargs form prepends
 * the event id and key to the values, and the map form becomes a Property when the map has
 * entries.
 */
package com.fentezo.hagotv.framework.util;

import com.yy.hiidostatis.defs.obj.Property;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.athena.util.FP;

public class HiidoStatisticsSvc implements IStatisticsSvc{
    @Override
    public void onEvent(@NotNull String eventId, @NotNull String key, @NotNull String... params) {
        // Example: ("10","k","x") becomes ["10","k","x"] with id and key first, the layout that
        // sendEventForUser expects.
        String[] newParams = new String[params.length + 2];
        newParams[0] = eventId;
        newParams[1] = key;

        for (int i = 0; i < params.length; i++) {
            String s = params[i];
            newParams[i + 2] = s;
        }
        HiidoUtils.sendEvent(false, newParams);
    }

    @Override
    public void onEvent(@NotNull String eventId, @NotNull String key, @NotNull Map<String, String> map) {
        // An empty or null map sends the event without a Property.
        if (!FP.isEmpty(map)) {
            Property property = new Property();
            for (String k : map.keySet()) {
                String v = map.get(k);
                property.putString(k, v);
            }
            HiidoUtils.sendEvent(false, eventId, key, property);
        } else {
            HiidoUtils.sendEvent(false, eventId, key);
        }
    }
}
