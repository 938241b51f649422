/*
 * Supplies the IPhoneCodeModel service to the axis lookup. Each buildAxisPoint call returns a
 * newly built PhoneCodeService, so any state it holds is per instance, and the axisPoint argument
 * is ignored.
 */
package com.fentezo.hagotv.login.api.model;

import tv.athena.core.axis.AxisProvider;

/**
 * @see com.fentezo.hagotv.login.api.model.IPhoneCodeModel
 * @see tv.athena.annotation.ServiceRegister
 */
public final class IPhoneCodeModel$$AxisBinder implements AxisProvider<com.fentezo.hagotv.login.api.model.IPhoneCodeModel> {

    @Override
    public com.fentezo.hagotv.login.api.model.IPhoneCodeModel buildAxisPoint(Class<com.fentezo.hagotv.login.api.model.IPhoneCodeModel> axisPoint) {
        com.fentezo.hagotv.login.model.PhoneCodeService impl = new com.fentezo.hagotv.login.model.PhoneCodeService();
        return impl;
    }
}
