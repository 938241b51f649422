/*
 * Starts a download or an upload; the outcome reaches the given callback.
 */
package tv.athena.filetransfer.api

/** Downloads and uploads files. */
interface IFileTransferService {
    fun downloadFile(info: DownloadInfo, callback: IFileTransferCallback)

    fun uploadFile(info: UploadInfo, callback: IFileTransferCallback)
}
