package tv.athena.util.c

import tv.athena.util.hash.Md5Utils
import java.io.File

/** Short name of [Md5Utils]: a(text) and a(file) give the lower-case hex MD5. */
object b {
    @JvmStatic
    fun a(text: String): String = Md5Utils.md5(text)

    @JvmStatic
    fun a(file: File): String = Md5Utils.md5(file)
}
