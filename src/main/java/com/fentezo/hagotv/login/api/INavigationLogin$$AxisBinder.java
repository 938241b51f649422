/*
 * Supplies the INavigationLogin service to the axis lookup. Each buildAxisPoint call creates a new
 * NavigationLoginService and ignores the axisPoint class argument.
 */
package com.fentezo.hagotv.login.api;

import tv.athena.core.axis.AxisProvider;

/**
 * @see com.fentezo.hagotv.login.api.INavigationLogin
 * @see tv.athena.annotation.ServiceRegister
 */
public final class INavigationLogin$$AxisBinder implements AxisProvider<com.fentezo.hagotv.login.api.INavigationLogin> {

    @Override
    public com.fentezo.hagotv.login.api.INavigationLogin buildAxisPoint(Class<com.fentezo.hagotv.login.api.INavigationLogin> axisPoint) {
        com.fentezo.hagotv.login.model.NavigationLoginService impl = new com.fentezo.hagotv.login.model.NavigationLoginService();
        return impl;
    }
}
