package tv.athena.util

import java.util.Locale

/** The default locale's language and the user's country. */
object LocaleUtil {
    @JvmStatic
    fun getLanguage(): String = Locale.getDefault().language

    @JvmStatic
    fun getCountry(): String = CountryUtils.getCountryCode()
}
