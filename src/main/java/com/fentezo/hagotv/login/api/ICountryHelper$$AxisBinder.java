/*
 * Supplies the ICountryHelper service to the axis lookup. Each buildAxisPoint call builds a new
 * CountryHelperService and ignores the axisPoint argument.
 */
package com.fentezo.hagotv.login.api;

import tv.athena.core.axis.AxisProvider;

/**
 * @see com.fentezo.hagotv.login.api.ICountryHelper
 * @see tv.athena.annotation.ServiceRegister
 */
public final class ICountryHelper$$AxisBinder implements AxisProvider<com.fentezo.hagotv.login.api.ICountryHelper> {

    @Override
    public com.fentezo.hagotv.login.api.ICountryHelper buildAxisPoint(Class<com.fentezo.hagotv.login.api.ICountryHelper> axisPoint) {
        com.fentezo.hagotv.login.model.CountryHelperService impl = new com.fentezo.hagotv.login.model.CountryHelperService();
        return impl;
    }
}
