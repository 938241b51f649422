/*
 * Carries out each transfer as one task on a two-thread pool, and posts every callback to the main
 * looper. A download finds any partial file, asks for the rest with a Range header, and appends
 * only if the server answers 206. It then streams the body to disk and reports percent changes. An
 * upload posts one multipart form of params then files, and reports 100 and the answer text. Any
 * exception in a task ends as a single onFailure.
 */
package tv.athena.filetransfer.impl

import android.os.Handler
import android.os.Looper
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import tv.athena.annotation.ServiceRegister
import tv.athena.filetransfer.api.DownloadInfo
import tv.athena.filetransfer.api.IFileTransferCallback
import tv.athena.filetransfer.api.IFileTransferService
import tv.athena.filetransfer.api.UploadInfo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executors

/**
 * Downloads and uploads over OkHttp on a background thread; progress and outcome reach the
 * callback on the main thread. A download continues a partly downloaded file (with a Range
 * request) when its info asks for it.
 */
@ServiceRegister(serviceInterface = IFileTransferService::class)
class FileTransferService : IFileTransferService {
    /**
     * One client is shared by every transfer of this service.
     */
    private val client = OkHttpClient()
    /**
     * At most two transfers run at once; later calls wait in the pool's queue.
     */
    private val worker = Executors.newFixedThreadPool(2)
    /**
     * Every callback is posted through this handler, so callbacks run on the main thread in the
     * order they were posted.
     */
    private val main = Handler(Looper.getMainLooper())

    override fun downloadFile(info: DownloadInfo, callback: IFileTransferCallback) {
        worker.execute {
            try {
                val dir = File(info.filePath)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val target = File(dir, info.fileName)
                // The resume offset is taken only when resuming is asked for and the target is a
                // regular file. For example, 4000 saved bytes give the header "bytes=4000-".
                val existing = if (info.continueDownload && target.isFile) target.length() else 0L
                val request = Request.Builder().url(info.url)
                if (existing > 0) {
                    request.header("Range", "bytes=$existing-")
                }
                client.newCall(request.build()).execute().use { response ->
                    if (!response.isSuccessful) {
                        throw IOException("HTTP ${response.code()} for ${info.url}")
                    }
                    val body = response.body() ?: throw IOException("no body for ${info.url}")
                    // A server that ignores Range answers 200 with the whole file; append is then
                    // false, and the stream below truncates the file and writes it from the start.
                    val append = existing > 0 && response.code() == 206
                    // When appending, the body length is only the rest, so the saved part is
                    // added: 6000 + 4000 gives 10000. An unknown or zero length gives -1, and no
                    // progress is posted.
                    val total = body.contentLength().let { if (it > 0) it + (if (append) existing else 0L) else -1L }
                    // Counting starts at the saved bytes, so the percent covers the whole file and
                    // not just this response.
                    var done = if (append) existing else 0L
                    // Starting at -1 means the first computed percent is always posted; after
                    // that, only changes are posted, so there are at most 101 posts.
                    var lastPercent = -1
                    FileOutputStream(target, append).use { out ->
                        body.byteStream().use { input ->
                            val buffer = ByteArray(16 * 1024)
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) {
                                    break
                                }
                                out.write(buffer, 0, read)
                                done += read
                                if (total > 0) {
                                    // The multiplication is done in Long before toInt. For
                                    // example, done 5000 of total 10000 gives 50.
                                    val percent = (done * 100 / total).toInt()
                                    if (percent != lastPercent) {
                                        lastPercent = percent
                                        main.post { callback.onProgressChange(percent) }
                                    }
                                }
                            }
                        }
                    }
                }
                // Posted only after both streams and the response are closed, so the file is
                // complete on disk when the callback sees the path.
                main.post { callback.onComplete(target.absolutePath) }
            } catch (e: Exception) {
                // Covers HTTP errors, a missing body, and file or network I/O failures; when the
                // exception has no message, its toString is sent.
                main.post { callback.onFailure(e.message ?: e.toString()) }
            }
        }
    }

    override fun uploadFile(info: UploadInfo, callback: IFileTransferCallback) {
        worker.execute {
            try {
                val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                // Form params come before the files in the body, in the map's iteration order.
                for ((key, value) in info.params) {
                    body.addFormDataPart(key, value)
                }
                for (part in info.files) {
                    val file = File(part.filePath)
                    // Each file becomes a part under its form field name and the file name sent
                    // for it; the file is read when the request body is written.
                    body.addFormDataPart(part.name, part.fileName, RequestBody.create(MediaType.parse(part.contentType), file))
                }
                val request = Request.Builder().url(info.url).post(body.build())
                // header() replaces any earlier value for the same name.
                info.headers?.forEach { (key, value) -> request.header(key, value) }
                client.newCall(request.build()).execute().use { response ->
                    val text = response.body()?.string() ?: ""
                    if (!response.isSuccessful) {
                        throw IOException("HTTP ${response.code()} for ${info.url}")
                    }
                    // No progress is posted while the body is sent; 100 is posted only once the
                    // server has answered with success, immediately before onComplete.
                    main.post {
                        callback.onProgressChange(100)
                        callback.onComplete(text)
                    }
                }
            } catch (e: Exception) {
                main.post { callback.onFailure(e.message ?: e.toString()) }
            }
        }
    }
}
