/*
 * Builds a new HiidoService each time one is asked for; the class argument is not read.
 */
package tv.athena.hiido.api

import tv.athena.core.axis.AxisProvider
import tv.athena.hiido.impl.HiidoService

class `IHiidoService$$AxisBinder` : AxisProvider<IHiidoService> {
    override fun buildAxisPoint(clz: Class<IHiidoService>): IHiidoService = HiidoService()
}
