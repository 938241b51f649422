/*
 * Fetches the AR effect catalogue, flattens its groups into items on an RxJava io thread, and
 * downloads, MD5-checks and extracts each item's zip under a cache folder. The zip, its extraction
 * folder and the effectMap key all share one name, the MD5 hex of the effect URL. getEffect picks
 * reuse, re-extraction or download, and the callback in downloadZip completes the download path.
 * randomEffect sees only effects whose extraction has already succeeded.
 */
package com.fentezo.hagotv.startbroadcast.component.core.impl

import android.text.TextUtils
import com.fentezo.hagotv.framework.bean.DataResult
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.util.CountryUtils
import com.fentezo.hagotv.framework.util.FileUtils
import com.fentezo.hagotv.startbroadcast.bean.ComEffectGroupInfo
import com.fentezo.hagotv.startbroadcast.bean.ComEffectItemInfo
import com.fentezo.hagotv.startbroadcast.component.core.IArEffect
import com.fentezo.hagotv.startbroadcast.component.core.IArEffect.EffectInfo
import com.fentezo.hagotv.startbroadcast.repository.IArEffectApi
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.urlprovider.HomeUrlPrivider
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.security.MessageDigest
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import tv.athena.core.axis.Axis
import tv.athena.filetransfer.api.DownloadInfo
import tv.athena.filetransfer.api.IFileTransferCallback
import tv.athena.filetransfer.api.IFileTransferService
import tv.athena.http.api.IHttpService
import tv.athena.klog.api.KLog
import tv.athena.util.DeviceUtils
import tv.athena.util.FP
import tv.athena.util.file.FileUtil
import tv.athena.util.hash.Md5Utils

object ArEffectImpl : IArEffect {
    private val TAG = "ArEffectImpl"
    private var basePath: String? = null
    private val effectDirName = ".ar"
    /**
     * Ready effects keyed by URL MD5; an entry is added only after its folder exists or extraction
     * succeeds, and randomEffect reads from it.
     */
    private val effectMap = ConcurrentHashMap<String, EffectInfo>() 
    /**
     * Server zip MD5 per identity, stored just before a download and compared in onComplete; an
     * item without md5 stores nothing, so its downloaded zip is never registered.
     */
    private val expectedMd5 = ConcurrentHashMap<String, String>()

    /**
     * The !! throws NullPointerException if Axis has no IHttpService registered.
     */
    private fun fetchArEffectGroups(): Observable<DataResult<List<ComEffectGroupInfo>>> {
        KLog.info(TAG, "getArEffects  begin ")

        val map = hashMapOf<String, String>()
        map["compAppid"] = "YOUR_COMP_APP_ID"
        map["country"] = CountryUtils.getCountryCode()
        val device_id = DeviceUtils.getInstance(BasicConfig.getInstance().appContext).getDeviceId()
        val arEffectUrl = HomeUrlPrivider.AR_EFFECT_URL
        KLog.debug(TAG, "")
        return Axis.getService(IHttpService::class.java)!!.create(
            IArEffectApi::class.java
        ).getArEffects(arEffectUrl, map, device_id, "2")
    }

    /**
     * Example: a URL hashing to h gives folder <dir>/h and zip <dir>/h.zip. If that folder exists,
     * it is registered without checking its contents. Otherwise, a zip whose MD5 matches item.md5
     * is re-extracted. Failing both, the zip is downloaded.
     */
    private fun getEffect(item: ComEffectItemInfo?) {
        KLog.info(TAG, "getEffect $item")
        if (null == item) {
            return
        }
        val url = item.url?.takeIf { !FP.isEmpty(it) } ?: return
        val identity = md5(url)
        val targetPath = getEffectDir() + File.separator + identity// 解压路径
        val targetZipFile = File(targetPath + ".zip")// 原压缩包路径

        if (File(targetPath).exists()) {
            //已经解压好了
            effectMap[identity] = EffectInfo(url, targetPath, targetZipFile.absolutePath)
            KLog.info(TAG, "isDirExist put(key=$identity,path=$targetPath)")
            return
        }
        // Case-insensitive comparison, so upper- and lower-case hex match; a null item.md5 fails
        // here and forces a download.
        if (targetZipFile.exists() && Md5Utils.md5(targetZipFile).equals(item.md5, true)) {
            // 已经下载好了，只要重新解压就好了
            KLog.info(TAG, "already exists zip file $targetZipFile, just unzip")
            if (unZipFile(targetZipFile.absolutePath, targetPath)) {
                effectMap[identity] = EffectInfo(url, targetPath, targetZipFile.absolutePath)
                KLog.info(TAG, "put(key=$identity,path=$targetPath)")
            }
            // Returns even when extraction failed, so a matching zip that won't extract is not
            // re-downloaded by this call.
            return
        }
        KLog.debug(TAG, "getEffect 重新下载")
        item.md5?.let { expectedMd5[identity] = it }
        //除此之外重新下载
        downloadZip(url, getEffectDir(), identity + ".zip")
    }

    private fun downloadZip(url: String, targetDir: String, zipName: String) {
        val downloadInfo = DownloadInfo(url, targetDir, zipName)
        KLog.info(TAG, "download $downloadInfo")
        Axis.getService(IFileTransferService::class.java)!!.downloadFile(
            downloadInfo,
            object : IFileTransferCallback {
                override fun onProgressChange(downloadProgress: Int) {
                }

                override fun onComplete(savePath: String) {
                    KLog.info(TAG, "onComplete=$savePath")
                    // Same URL gives the same identity, so these paths equal the zip and folder
                    // that getEffect computed from getEffectDir.
                    val identity = md5(downloadInfo.url)
                    val archiveFilePath = downloadInfo.filePath + File.separator + downloadInfo.fileName// 下载路径
                    val finalDir = downloadInfo.filePath + File.separator + identity
                    // && short-circuits: extraction runs only after the MD5 matches.
                    if (Md5Utils.md5(File(archiveFilePath)).equals(expectedMd5[identity], true) &&
                        unZipFile(archiveFilePath, finalDir)) {
                        effectMap[identity] = EffectInfo(url, finalDir, archiveFilePath)
                        KLog.info(TAG, "put(key=$identity,path=$finalDir)")
                    }
                }

                // Only logged; a later getAndDownloadArEffects run reaches the download path
                // again, because no folder exists.
                override fun onFailure(msg: String) {
                    KLog.info(TAG, "onFailure=$msg")
                }

                override fun onPaused() {
                    KLog.info(TAG, "onPaused")
                }

                override fun onCanceled() {
                    KLog.info(TAG, "onCanceled")
                }
            }
        )
    }

    /**
     * On exception, the partial folder is deleted, so a later getEffect call won't find a
     * half-extracted folder and take it as ready.
     */
    private fun unZipFile(archiveFilePath: String, finalDir: String): Boolean {
        KLog.info(TAG, "unZipFile sourcePath=$archiveFilePath destPath=$finalDir")
        return try {
            val fileCount = FileUtils.unzipFile(archiveFilePath, finalDir)
            KLog.info(TAG, "unZip ok fileCount=$fileCount")
            true
        } catch (e: Exception) {
            FileUtils.deleteRecursively(File(finalDir))
            AppLog.log(TAG, "unZip error ", e)
            false
        }
    }

    /**
     * Caches the base path on the first call, then returns <base>/.ar; mkdir creates only the last
     * level, and its result is ignored.
     */
    fun getEffectDir(): String {
        if (TextUtils.isEmpty(basePath)) {
            basePath = FileUtil.getCacheDir2(BasicConfig.getInstance().appContext, "hagotv").absolutePath
        }

        val effectPath = basePath.toString() + File.separator + effectDirName
        val rootDir = File(effectPath)
        if (!rootDir.exists()) {
            rootDir.mkdir()
        }
        return effectPath
    }

    /**
     * Lower-case hex of the UTF-8 bytes; %02x prints a negative Byte unsigned, e.g. -1 as "ff", so
     * every identity is 32 characters.
     */
    private fun md5(str: String): String {
        var result = ""
        val md5 = MessageDigest.getInstance("MD5")
        md5.update(str.toByteArray(charset("UTF-8")))
        for (b in md5.digest()) {
            result += String.format("%02x", b)
        }
        return result
    }

    /**
     * Snapshots the map before indexing so concurrent additions can't shift it; with 3 entries,
     * nextInt(3) picks index 0, 1 or 2.
     */
    override fun randomEffect(): EffectInfo? {
        if (effectMap.isEmpty()) {
            return null
        }
        val list = effectMap.toList()
        val random = Random().nextInt(list.size)
        KLog.debug(TAG, "randomEffect size = ${list.size} ; random = $random")
        return list[random].second
    }

    /**
     * Only code 0 contributes, with every group's icons concatenated in order; any other code or
     * null data gives an empty stream, so nothing is fetched.
     */
    private object EffectGroupFlatMapper : Function<DataResult<List<ComEffectGroupInfo>>, Observable<ComEffectItemInfo>> {
        override fun apply(result: DataResult<List<ComEffectGroupInfo>>): Observable<ComEffectItemInfo> {
            return flattenGroups(result)
        }

        private fun flattenGroups(result: DataResult<List<ComEffectGroupInfo>>): Observable<ComEffectItemInfo> {
            KLog.info(TAG, "createFlatMap=${result}，${Thread.currentThread().name}")
            val list = arrayListOf<ComEffectItemInfo>()
            if (result.code == 0) {
                result.data?.forEach {
                    list.addAll(it.icons)
                }
            }
            return Observable.fromIterable(list)
        }
    }

    private object EffectItemConsumer : Consumer<ComEffectItemInfo> {
        override fun accept(t: ComEffectItemInfo) {
            getEffect(t)
        }
    }

    /**
     * Handles a failed fetch or an exception thrown inside getEffect; either one ends the stream,
     * so any remaining items are skipped.
     */
    private object EffectErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            AppLog.log(TAG, "getEffect error=$t", t)
        }
    }

    /**
     * observeOn(io) keeps hashing, downloading setup and unzipping off the caller's thread; the
     * Disposable is discarded, so a running fetch cannot be cancelled here.
     */
    override fun getAndDownloadArEffects() {
        // 拉取特效列表，拆成单个特效后逐个获取
        this.fetchArEffectGroups()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap(EffectGroupFlatMapper)
            .subscribe(EffectItemConsumer, EffectErrorConsumer)
    }
}
