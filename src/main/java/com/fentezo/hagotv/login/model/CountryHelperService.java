/*
 * Exposes CountryHelper's static country list through ICountryHelper. hasLoad and load delegate
 * directly to CountryHelper, and the name lookup scans the current list in order.
 */
package com.fentezo.hagotv.login.model;

import com.fentezo.hagotv.login.api.ICountryHelper;
import com.fentezo.hagotv.login.utils.CountryHelper;

import java.util.List;

import tv.athena.annotation.ServiceRegister;

@ServiceRegister(serviceInterface = ICountryHelper.class)
public class CountryHelperService implements ICountryHelper {

    @Override
    public boolean hasLoad() {
        return CountryHelper.isLoaded();
    }

    @Override
    public boolean load() {
        return CountryHelper.loadCountries();
    }

    @Override
    public String getCountryNameByCode(String code) {
        List<CountryHelper.CountryInfo> countries = CountryHelper.getCountries();
        for (int i = 0; i < countries.size(); i++) {
            CountryHelper.CountryInfo countryInfo = countries.get(i);
            // The match ignores case, e.g. "us" matches a code "US"; the first match wins, and
            // null means no match. A null code throws here when the list is non-empty.
            if (code.equalsIgnoreCase(countryInfo.code)) {
                return countryInfo.englishName;
            }
        }
        return null;
    }
}
