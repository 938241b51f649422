package tv.athena.util.hash

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/** Lower-case hex MD5 of a text (UTF-8) or of a file's bytes. */
object Md5Utils {
    @JvmStatic
    fun md5(text: String): String = hex(MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)))

    /** The file's MD5, or an empty string when it cannot be read. */
    @JvmStatic
    fun md5(file: File): String {
        if (!file.isFile) {
            return ""
        }
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) {
                    break
                }
                digest.update(buffer, 0, read)
            }
        }
        return hex(digest.digest())
    }

    private fun hex(bytes: ByteArray): String {
        val builder = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            builder.append(String.format("%02x", b.toInt() and 0xff))
        }
        return builder.toString()
    }
}
