package tv.athena.util

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * The user's country as an upper-case ISO 3166 code: the SIM's country when there is one, else the
 * default locale's.
 */
object CountryUtils {
    @JvmStatic
    fun getCountryCode(): String {
        val context = ContextHolder.getAppContext()
        val manager = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val sim = manager?.simCountryIso
        if (!sim.isNullOrEmpty()) {
            return sim.toUpperCase(Locale.US)
        }
        return Locale.getDefault().country.toUpperCase(Locale.US)
    }
}
