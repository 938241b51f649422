/*
 * Gathers app logs and feedback images into a temp folder, packs them and uploads the archive,
 * then files a feedback report with the returned URL and uploads a text file holding that URL. The
 * background result of collectAndUpload feeds uploadZipFile, whose success starts both
 * reportFeedback and writeLogFile. The caller hears back only through the weakly held listener:
 * CollectLogFail, UploadFail, or onComplete when the report succeeds.
 */
package com.fentezo.hagotv.settings.feedback

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.fentezo.hagotv.framework.util.UploadUtil
import com.fentezo.hagotv.settings.api.CustomFeedbackData
import com.fentezo.hagotv.settings.api.CustomFeedbackData.FeedbackStatusListener.FailReason.CollectLogFail
import com.fentezo.hagotv.settings.api.CustomFeedbackData.FeedbackStatusListener.FailReason.UploadFail
import com.fentezo.hagotv.settings.api.IFeedbackLogService
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.feedback.api.FeedbackData
import tv.athena.feedback.hide.logupload.FeedbackNyyValue
import tv.athena.filetransfer.api.IFileTransferService
import tv.athena.filetransfer.api.Multipart
import tv.athena.filetransfer.api.UploadInfo
import tv.athena.klog.api.ILogService
import tv.athena.util.image.YYImageUtils
import tv.athena.util.ContextHolder
import tv.athena.util.storage.StorageUtils
import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap
import tv.athena.klog.api.KLog

class FeedbackLogUploader(val feedbackData: CustomFeedbackData) {

    /**
     * ContextHolder must hold a context before construction; otherwise the !! throws.
     */
    private val logDir = StorageUtils.getDir(ContextHolder.getContext()!!, "logs").absolutePath
    private val tempDir = "$logDir${File.separator}$tempDirName"
    private val tempLogUrlFile = "$logDir${File.separator}$logUrlFile"
    /**
     * Held weakly so the uploader does not keep the listener alive; every notification goes
     * through get()?. and is dropped once the reference has been cleared.
     */
    private val statusListenerRef = WeakReference(feedbackData.statusListener)

    fun collectAndUpload() {
        tv.athena.util.taskexecutor.CoroutineTask {
            // 1. get logs
            Axis.getService(ILogService::class.java)?.flush()
            // Resetting the folder must come before copyImages, which writes into it.
            prepareTempDir()
            copyImages(feedbackData.imagePaths)
            val files = Axis.getService(ILogService::class.java)?.fileLogList()
            tv.athena.feedback.hide.logupload.LogPackHelper.packLogs(tempDir, files, logDir)
        }.onResult {
            // Only a String result is taken as the packed archive path; anything else, including
            // null, is reported as a collection failure.
            @Suppress("IMPLICIT_CAST_TO_ANY") if (it is String) {
                uploadZipFile(it)
            } else {
                statusListenerRef.get()?.onFailure(CollectLogFail)
            }
        }.run()
    }


    /**
     * The file name ends in the current epoch milliseconds, so each submission uploads under a new
     * name.
     */
    private fun uploadZipFile(path: String) {
        KLog.info(tag, "CoroutinesTask uploadFile")
        UploadUtil.getInstance().requestAndUpload(
            path,
            "feedback_${AuthManager.getUid()}",
            "app_android_${System.currentTimeMillis()}.zip",
            object : UploadUtil.UploadCallBack {
                override fun onSuccess(url: String?) {
                    // A success without a URL counts as an upload failure, and returning here
                    // keeps a report from being filed with no log link.
                    if (url == null) {
                        KLog.info(tag, "url == null")
                        statusListenerRef.get()?.onFailure(UploadFail)
                        tv.athena.util.file.FileUtils.getParentPath(path)
                        return
                    }

                    // Both run independently; the listener's final outcome comes only from
                    // reportFeedback, while writeLogFile's transfer result only decides when its
                    // temp file is deleted.
                    reportFeedback(path, url)
                    writeLogFile(url)
                }

                override fun onFail() {
                    statusListenerRef.get()?.onFailure(UploadFail)
                    tv.athena.util.file.FileUtils.getParentPath(path)
                }
            })
    }

    /**
     * If the feedback service isn't registered, ?. skips the call and the listener hears nothing.
     */
    private fun reportFeedback(path: String, logUrl: String) {
        Axis.getService(IFeedbackLogService::class.java)?.feedLogReportReq(
            feedbackData.scene,
            feedbackData.feedbackMessage,
            feedbackData.contentTag,
            logUrl,
            object : IFeedbackLogService.CallBack<Any> {
                override fun onSuccess(data: Any) {
                    statusListenerRef.get()?.onComplete()
                    tv.athena.util.file.FileUtils.getParentPath(path)
                }

                override fun onFail() {
                    statusListenerRef.get()?.onFailure(UploadFail)
                    tv.athena.util.file.FileUtils.getParentPath(path)
                }
            }
        )
    }

    /**
     * Overwrites the URL file with the given text, then uploads it; TempFileCleanupCallback
     * deletes the file after the transfer completes, fails or is cancelled.
     */
    private fun writeLogFile(content: String) {
        val file = File(tempLogUrlFile)
        if (!file.exists()) {
            file.createNewFile()
        }
        file.writeText(content)

        Axis.getService(IFileTransferService::class.java)?.run {
            uploadFile(buildUploadInfo(file.absolutePath), TempFileCleanupCallback(file))
        }
    }

    private fun buildUploadInfo(filePath: String): UploadInfo {
        val fileUploads = mutableListOf<Multipart>()
        // The part's file name is the last segment of the path, for example tempLogUrlFile.txt; if
        // the path ends in a separator, that segment is empty and abc.zip is used.
        fileUploads.add(
            Multipart(
                filePath, filePath.split(File.separator).lastOrNull()?.takeIf { it.isNotEmpty() }
                    ?: "abc.zip", "application/octet-stream", "file"
            )
        )

        val params: HashMap<String, String> = hashMapOf()
        params["nyy"] = FeedbackNyyValue.of(buildFeedbackData()).toString()

        return UploadInfo(UPLOAD_URL, fileUploads, params, null)
    }

    private fun buildFeedbackData(): FeedbackData {
        val builder = FeedbackData.Builder(
            "FEEDBACK_APP_ID",
            AuthManager.getUid(),
            feedbackData.feedbackMessage
        )
        // A null image list becomes an empty one; the original image paths are sent here, not the
        // temp copies.
        return builder.withImagePaths(feedbackData.imagePaths ?: arrayListOf())
            .withDeviceInfo(feedbackData.deviceInfo)
            .withContentTag(feedbackData.contentTag)
            .withErrorInfo(feedbackData.errorInfo)
            .withUserId(feedbackData.userId)
            .withExtraInfo(feedbackData.extraInfo)
            .build()
    }

    /**
     * Deletes any folder left from an earlier run so stale images and logs are not packed again,
     * then recreates it empty.
     */
    private fun prepareTempDir() {
        val fileTemp = File(tempDir)
        if (fileTemp.exists() && fileTemp.isDirectory) {
            tv.athena.feedback.hide.logupload.LogPackHelper.deleteDir(fileTemp)
        }
        fileTemp.mkdirs()
    }

    /**
     * Returns null for a null or empty list; otherwise returns only the paths actually written.
     */
    private fun copyImages(imagePaths: List<String>?): ArrayList<String>? {
        if (imagePaths == null || imagePaths.size <= 0) {
            return null
        }
        val list = ArrayList<String>(imagePaths.size)
        for (index in imagePaths.indices) {
            val file = File(imagePaths[index])
            // Copies are renamed by position, so the third image becomes upload_img2.jpg.
            val tempName = "${UPLOAD_IMG_NAME}$index.jpg"
            // Files at or above the helper's size limit are decoded, scaled by 0.5 and saved as
            // JPEG. All others, missing ones included, are copied and kept only if copyFile
            // succeeds.
            if (file.exists() && file.length() >= tv.athena.feedback.hide.logupload.LogPackHelper.getImageSizeLimit()) {
                KLog.info(tag, "feedback image is larger then ${IMAGE_SIZE_LIMIT_MB}M, need scale to 0.5")
                val originImg = BitmapFactory.decodeFile(imagePaths[index])
                val resultBitmap = YYImageUtils.scaleBitmap(originImg, 0.5f)
                try {
                    val filePath = tv.athena.feedback.hide.logupload.LogPackHelper.saveBitmap(
                        resultBitmap,
                        tempName, tempDir,
                        Bitmap.CompressFormat.JPEG
                    )
                    if (!TextUtils.isEmpty(filePath)) {
                        list.add(filePath)
                    }
                } catch (e: Exception) {
                    KLog.error(tag, "copyFeedBackImagePath", e)
                }
            } else {
                val copyPath = "$tempDir${File.separator}$tempName"
                if (tv.athena.util.file.FileUtils.copyFile(imagePaths[index], copyPath)) {
                    list.add(copyPath)
                }
            }
        }
        return list
    }

    companion object {
        /**
         * Public so that TempFileCleanupCallback logs under the same tag.
         */
        val tag = "feedback_LogUploadTask"

        private val UPLOAD_URL = "https://receiver.feedback.example/userFeedback"
        private const val tempDirName = "tempDir"
        private const val logUrlFile = "tempLogUrlFile.txt"
        private const val IMAGE_SIZE_LIMIT_MB = 3
        private const val UPLOAD_IMG_NAME = "upload_img"
    }
}
