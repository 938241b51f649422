/*
 * Builds the IAuthService for Axis, returning a new AuthService on each call.
 */
package tv.athena.auth.api

import tv.athena.auth.impl.AuthService
import tv.athena.core.axis.AxisProvider

class `IAuthService$$AxisBinder` : AxisProvider<IAuthService> {
    override fun buildAxisPoint(clz: Class<IAuthService>): IAuthService = AuthService()
}
