/*
 * Builds the ICountryChoose implementation for axis service lookup, creating a new
 * CountryChooseImpl on each call; pointCls is ignored.
 */
package com.fentezo.hagotv.home.api;

import com.fentezo.hagotv.home.impl.CountryChooseImpl;

import tv.athena.core.axis.AxisProvider;

public final class ICountryChoose$$AxisBinder implements AxisProvider<ICountryChoose> {
    @Override
    public ICountryChoose buildAxisPoint(Class<ICountryChoose> pointCls) {
        return new CountryChooseImpl();
    }
}
