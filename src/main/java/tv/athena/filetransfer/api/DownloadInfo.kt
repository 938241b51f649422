package tv.athena.filetransfer.api

/**
 * A file to download: from [url] into [fileName] in the folder [path]. With [continueDownload] a
 * partly downloaded file is continued instead of started again.
 */
class DownloadInfo @JvmOverloads constructor(
    val url: String,
    val path: String,
    val fileName: String,
    val continueDownload: Boolean = true
) {
    override fun toString(): String = "DownloadInfo(url=$url, path=$path, fileName=$fileName)"
}
