/*
 * Supplies the current country code as extra report parameters.
 */
package com.fentezo.hagotv.hiido;

import com.fentezo.hagotv.framework.util.CountryUtils;

import java.util.HashMap;
import java.util.Map;

public class HiidoCountryParams {

    private static Map<String,String> params = new HashMap<>();

    public static Map<String, String> getCountryParams() {
        String countryCode = CountryUtils.instance.getCountryCode();
        // Overwrites the single entry in one shared static map and returns that same instance.
        params.put("country_set",countryCode);
        return params;

    }
}
