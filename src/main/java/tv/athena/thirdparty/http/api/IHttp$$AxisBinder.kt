/*
 * Lets the axis framework build IHttp; each call returns a new HttpImpl.
 */
package tv.athena.thirdparty.http.api

import tv.athena.core.axis.AxisProvider
import tv.athena.thirdparty.http.impl.HttpImpl

class `IHttp$$AxisBinder` : AxisProvider<IHttp> {
    override fun buildAxisPoint(clz: Class<IHttp>): IHttp = HttpImpl()
}
