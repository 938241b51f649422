package tv.athena.util

import java.util.Locale

/** The system's language code, e.g. "en". */
object LanguageUtil {
    @JvmStatic
    fun getSystemLanguage(): String = Locale.getDefault().language
}
