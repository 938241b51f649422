/*
 * Supplies IShareService: each buildAxisPoint call builds a new ShareService.
 */
package tv.athena.share.api

import tv.athena.core.axis.AxisProvider
import tv.athena.share.impl.ShareService

class `IShareService$$AxisBinder` : AxisProvider<IShareService> {
    override fun buildAxisPoint(clz: Class<IShareService>): IShareService = ShareService()
}
