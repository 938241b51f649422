/*
 * An upload callback that logs each transfer event under the feedback uploader's tag and deletes
 * the given file once the transfer ends by completion, failure or cancellation.
 */
package com.fentezo.hagotv.settings.feedback

import tv.athena.filetransfer.api.IFileTransferCallback
import java.io.File
import tv.athena.klog.api.KLog

class TempFileCleanupCallback(private val file: File) : IFileTransferCallback {
    override fun onCanceled() {
        KLog.info(FeedbackLogUploader.tag, "onCanceled")
        file.delete()
    }

    /**
     * A pause is not treated as an end state here, so the file is kept.
     */
    override fun onPaused() {
        KLog.info(FeedbackLogUploader.tag, "onPaused")
    }

    override fun onProgressChange(progress: Int) {
        KLog.info(FeedbackLogUploader.tag, "onProgressChange : $progress")
    }

    override fun onFailure(error: String) {
        KLog.info(FeedbackLogUploader.tag, "onFailure :$error")
        file.delete()
    }

    override fun onComplete(url: String) {
        KLog.info(FeedbackLogUploader.tag, "onComplete : $url")
        file.delete()
    }
}
