/*
 * Sends a feedback in two stages. On the IO thread it flushes the log service, copies the log
 * files and the feedback's existing image files into a temp folder under the log catalog, and zips
 * them. Back on the main thread it uploads the zip through the file transfer service, with the
 * feedback as JSON. The listener hears CollectLogFail when no zip is made, and otherwise
 * completion or UploadFail from the upload.
 */
package tv.athena.feedback.impl

import tv.athena.annotation.ServiceRegister
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.feedback.api.FeedbackData
import tv.athena.feedback.api.IFeedbackService
import tv.athena.feedback.hide.logupload.FeedbackNyyValue
import tv.athena.feedback.hide.logupload.LogPackHelper
import tv.athena.filetransfer.api.IFileTransferCallback
import tv.athena.filetransfer.api.IFileTransferService
import tv.athena.filetransfer.api.Multipart
import tv.athena.filetransfer.api.UploadInfo
import tv.athena.klog.api.ILogService
import tv.athena.util.taskexecutor.CoroutineTask
import java.io.File

/**
 * Sends a feedback: the log files (written out first) and the feedback's pictures are zipped and
 * uploaded with the feedback's fields to the feedback server.
 */
@ServiceRegister(serviceInterface = IFeedbackService::class)
class FeedbackService : IFeedbackService {

    override fun sendNewLogUploadFeedback(feedbackData: FeedbackData) {
        val listener = feedbackData.statusListener
        // Gives null when there is no log service or catalog, and also when packing fails; the
        // result handler reports both as CollectLogFail.
        CoroutineTask {
            val logService = AxisServiceLocator.getService(ILogService::class.java)
            // Flushed first so that buffered log lines are in the files listed next.
            logService?.flush()
            val dir = logService?.catalog() ?: return@CoroutineTask null
            val files = ArrayList<File>(logService.fileLogList())
            // Paths that are not existing files are skipped without error.
            feedbackData.imagePaths.map { File(it) }.filterTo(files) { it.isFile }
            val temp = File(dir, "feedbackTemp")
            // Cleared before packing because packLogs zips every file in the temp folder, and
            // files left from an earlier send would be zipped again.
            LogPackHelper.deleteDir(temp)
            val zip = LogPackHelper.packLogs(temp.absolutePath, files, dir)
            // Removed again whether packing worked or not; the zip itself is written in the
            // catalog, not in the temp folder.
            LogPackHelper.deleteDir(temp)
            zip
        }.runOn(CoroutineTask.IO).resultOn(CoroutineTask.MAIN).onResult { zip ->
            if (zip == null) {
                listener?.onFailure(FeedbackData.FeedbackStatusListener.FailReason.CollectLogFail)
            } else {
                upload(zip, feedbackData)
            }
        }.run()
    }

    private fun upload(zip: String, feedbackData: FeedbackData) {
        val listener = feedbackData.statusListener
        val transfer = AxisServiceLocator.getService(IFileTransferService::class.java)
        // Without a transfer service the zip stays in the catalog and the send ends as UploadFail.
        if (transfer == null) {
            listener?.onFailure(FeedbackData.FeedbackStatusListener.FailReason.UploadFail)
            return
        }
        val params = hashMapOf("nyy" to FeedbackNyyValue.of(feedbackData).toString())
        // One part, named file, that carries the zip under its own file name.
        val info = UploadInfo(UPLOAD_URL, listOf(Multipart(zip, File(zip).name, "application/zip", "file")), params, null)
        transfer.uploadFile(info, object : IFileTransferCallback {
            override fun onProgressChange(progress: Int) {
                listener?.onProgressChange(progress)
            }

            override fun onComplete(result: String) {
                // The zip is deleted on completion, failure and cancel, but not on pause.
                File(zip).delete()
                listener?.onComplete()
            }

            override fun onFailure(error: String) {
                File(zip).delete()
                listener?.onFailure(FeedbackData.FeedbackStatusListener.FailReason.UploadFail)
            }

            override fun onPaused() {}

            override fun onCanceled() {
                File(zip).delete()
                listener?.onFailure(FeedbackData.FeedbackStatusListener.FailReason.UploadFail)
            }
        })
    }

    companion object {
        private const val UPLOAD_URL = "https://receiver.feedback.example/userFeedback"
    }
}
