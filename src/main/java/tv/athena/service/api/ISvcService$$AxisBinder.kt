/*
 * Supplies ISvcService: each buildAxisPoint call builds a new SvcService.
 */
package tv.athena.service.api

import tv.athena.core.axis.AxisProvider

class `ISvcService$$AxisBinder` : AxisProvider<ISvcService> {
    override fun buildAxisPoint(clz: Class<ISvcService>): ISvcService = SvcService()
}
