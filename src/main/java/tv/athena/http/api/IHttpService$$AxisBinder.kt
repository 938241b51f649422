/*
 * Builds a new HttpService each time one is asked for; the class argument is not read.
 */
package tv.athena.http.api

import tv.athena.core.axis.AxisProvider
import tv.athena.http.impl.HttpService

class `IHttpService$$AxisBinder` : AxisProvider<IHttpService> {
    override fun buildAxisPoint(clz: Class<IHttpService>): IHttpService = HttpService()
}
