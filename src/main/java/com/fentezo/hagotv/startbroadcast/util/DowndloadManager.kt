/*
 * A singleton that tracks running downloads in a set of callbacks. Each call adds its callback,
 * progress is passed on only while it is still in the set, and completion, failure or cancel
 * remove it first. This gives at most one final report, and none after clear(). A pause reports
 * nothing.
 */
package com.fentezo.hagotv.startbroadcast.util

import com.fentezo.hagotv.startbroadcast.bean.DownloadFileInfo
import tv.athena.core.axis.Axis
import tv.athena.filetransfer.api.DownloadInfo
import tv.athena.filetransfer.api.IFileTransferCallback
import tv.athena.filetransfer.api.IFileTransferService
import tv.athena.klog.api.KLog
import java.io.File

/**
 * Downloads the broadcast screen's resources (filters) through the file transfer service and
 * reports progress, completion and errors per request. clear() forgets every running request, so
 * their later reports reach nobody.
 */
class DowndloadManager private constructor() {

    interface DownloadCallback {
        fun onDownload(info: DownloadFileInfo)

        fun onError(err: String)
    }

    /**
     * Entries compare by the callback's equals; one callback used for two downloads shares a
     * single entry, so the first final report drops the other download's reports.
     */
    private val active = HashSet<DownloadCallback>()

    fun download(info: DownloadInfo, callback: DownloadCallback) {
        val service = Axis.getService(IFileTransferService::class.java)
        // Reported at once; nothing is added to the set.
        if (service == null) {
            callback.onError("no file transfer service")
            return
        }
        // Added before the transfer starts, so even a report that comes right away finds it.
        synchronized(active) { active.add(callback) }
        // Progress reports name this intended file, while completion names the savePath the
        // service returns.
        val target = File(info.filePath, info.fileName)
        KLog.info(TAG, "download ${info.url} -> $target")
        service.downloadFile(info, object : IFileTransferCallback {
            override fun onProgressChange(downloadProgress: Int) {
                if (isActive(callback)) {
                    callback.onDownload(DownloadFileInfo(target, downloadProgress, false))
                }
            }

            override fun onComplete(savePath: String) {
                // finish is true only for the first of complete, failure or cancel, and only if
                // clear() has not run.
                if (finish(callback)) {
                    callback.onDownload(DownloadFileInfo(File(savePath), 100, true))
                }
            }

            override fun onFailure(msg: String) {
                if (finish(callback)) {
                    callback.onError(msg)
                }
            }

            override fun onPaused() {
            }

            override fun onCanceled() {
                if (finish(callback)) {
                    callback.onError("canceled")
                }
            }
        })
    }

    /**
     * Every access locks the set, so downloads, reports and clear() do not race on it.
     */
    private fun isActive(callback: DownloadCallback): Boolean = synchronized(active) { active.contains(callback) }

    private fun finish(callback: DownloadCallback): Boolean = synchronized(active) { active.remove(callback) }

    fun clear() {
        synchronized(active) { active.clear() }
    }

    companion object {
        private const val TAG = "DowndloadManager"
        private val INSTANCE = DowndloadManager()

        @JvmStatic
        fun getInstance(): DowndloadManager = INSTANCE
    }
}
