package tv.athena.filetransfer.api

/** One file of an upload: its path, the name sent for it, its content type and the form field name. */
class Multipart(val filePath: String, val fileName: String, val contentType: String, val name: String)
