/*
 * Supplies the ILoginModel service to the axis lookup. Each buildAxisPoint call returns a newly
 * built LoginModelImpl and ignores the axisPoint argument.
 */
package com.fentezo.hagotv.login.api.model;

import tv.athena.core.axis.AxisProvider;

/**
 * @see com.fentezo.hagotv.login.api.model.ILoginModel
 * @see tv.athena.annotation.ServiceRegister
 */
public final class ILoginModel$$AxisBinder implements AxisProvider<com.fentezo.hagotv.login.api.model.ILoginModel> {

    @Override
    public com.fentezo.hagotv.login.api.model.ILoginModel buildAxisPoint(Class<com.fentezo.hagotv.login.api.model.ILoginModel> axisPoint) {
        com.fentezo.hagotv.login.model.LoginModelImpl impl = new com.fentezo.hagotv.login.model.LoginModelImpl();
        return impl;
    }
}
