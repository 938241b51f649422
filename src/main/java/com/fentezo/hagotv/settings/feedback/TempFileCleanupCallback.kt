package com.fentezo.hagotv.settings.feedback

import tv.athena.filetransfer.api.IFileTransferCallback
import java.io.File

class TempFileCleanupCallback(private val file: File) : IFileTransferCallback {
    override fun onCanceled() {
        tv.athena.klog.api.b.b(FeedbackLogUploader.tag, "onCanceled")
        file.delete()
    }

    override fun onPaused() {
        tv.athena.klog.api.b.b(FeedbackLogUploader.tag, "onPaused")
    }

    override fun onProgressChange(progress: Int) {
        tv.athena.klog.api.b.b(FeedbackLogUploader.tag, "onProgressChange : $progress")
    }

    override fun onFailure(error: String) {
        tv.athena.klog.api.b.b(FeedbackLogUploader.tag, "onFailure :$error")
        file.delete()
    }

    override fun onComplete(url: String) {
        tv.athena.klog.api.b.b(FeedbackLogUploader.tag, "onComplete : $url")
        file.delete()
    }
}
