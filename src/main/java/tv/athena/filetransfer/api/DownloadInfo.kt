package tv.athena.filetransfer.api

/**
 * A file to download: from [url] into [fileName] in the folder [filePath]. With [continueDownload] a
 * partly downloaded file is continued instead of started again.
 */
class DownloadInfo @JvmOverloads constructor(
    val url: String,
    val filePath: String,
    val fileName: String,
    val continueDownload: Boolean = true
) {
    override fun toString(): String = "DownloadInfo(url=$url, filePath=$filePath, fileName=$fileName)"
}
