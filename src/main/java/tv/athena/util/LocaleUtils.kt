package tv.athena.util

/** The user's country; see [CountryUtils]. */
object LocaleUtils {
    @JvmStatic
    fun getCountryCode(): String = CountryUtils.getCountryCode()
}
