package tv.athena.filetransfer.api

/** How a download or upload goes, on the main thread. */
interface IFileTransferCallback {
    /** Percent done, 0..100. */
    fun onProgressChange(progress: Int)

    /** Done: the saved file's path (download) or the server's answer (upload). */
    fun onComplete(result: String)

    fun onFailure(error: String)

    fun onPaused()

    fun onCanceled()
}
