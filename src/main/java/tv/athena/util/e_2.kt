package tv.athena.util

/** Short name of [CountryUtils.getCountryCode]. */
object e_2 {
    @JvmStatic
    fun a(): String = CountryUtils.getCountryCode()
}
