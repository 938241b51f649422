package tv.athena.util

import tv.athena.util.hash.Md5Utils

/** Signs request data: the lower-case hex MD5 of the text. */
object SignUtils {
    fun sign(data: String): String = Md5Utils.md5(data)
}
