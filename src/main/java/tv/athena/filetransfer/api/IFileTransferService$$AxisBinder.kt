/*
 * Builds a new FileTransferService each time one is asked for; the class argument is not read.
 */
package tv.athena.filetransfer.api

import tv.athena.core.axis.AxisProvider
import tv.athena.filetransfer.impl.FileTransferService

class `IFileTransferService$$AxisBinder` : AxisProvider<IFileTransferService> {
    override fun buildAxisPoint(clz: Class<IFileTransferService>): IFileTransferService = FileTransferService()
}
