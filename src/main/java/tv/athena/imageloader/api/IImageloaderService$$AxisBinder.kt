/*
 * Supplies the IImageloaderService implementation: each buildAxisPoint call builds a new
 * ImageloaderService.
 */
package tv.athena.imageloader.api

import tv.athena.core.axis.AxisProvider
import tv.athena.imageloader.ImageloaderService

class `IImageloaderService$$AxisBinder` : AxisProvider<IImageloaderService> {
    override fun buildAxisPoint(clz: Class<IImageloaderService>): IImageloaderService = ImageloaderService()
}
