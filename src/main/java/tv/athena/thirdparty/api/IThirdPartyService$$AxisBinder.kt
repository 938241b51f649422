/*
 * Lets the axis framework build IThirdPartyService; each call returns a new ThirdPartyService.
 */
package tv.athena.thirdparty.api

import tv.athena.core.axis.AxisProvider
import tv.athena.thirdparty.impl.ThirdPartyService

class `IThirdPartyService$$AxisBinder` : AxisProvider<IThirdPartyService> {
    override fun buildAxisPoint(clz: Class<IThirdPartyService>): IThirdPartyService = ThirdPartyService()
}
