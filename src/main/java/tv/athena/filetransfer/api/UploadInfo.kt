package tv.athena.filetransfer.api

/** An upload: the files posted to [url] as a multipart form, with form [params] and [headers]. */
class UploadInfo(
    val url: String,
    val files: List<Multipart>,
    val params: Map<String, String>,
    val headers: Map<String, String>?
)
