/*
 * Supplies ILogService: each buildAxisPoint call builds a new LogService.
 */
package tv.athena.klog.api

import tv.athena.core.axis.AxisProvider
import tv.athena.klog.impl.LogService

class `ILogService$$AxisBinder` : AxisProvider<ILogService> {
    override fun buildAxisPoint(clz: Class<ILogService>): ILogService = LogService()
}
