package tv.athena.util.codec

import java.net.URLEncoder

/** Encodes text for a URL query (UTF-8). */
object CodecUtils {
    @JvmStatic
    fun encode(text: String?): String = if (text == null) "" else URLEncoder.encode(text, "UTF-8")
}
