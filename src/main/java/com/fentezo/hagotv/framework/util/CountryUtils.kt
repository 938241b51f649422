/*
 * Resolves the user's country code from a stored choice, the SIM card or the system locale.
 * getCountryCode reads the COUNTRY_CHOSE preference: an empty or missing value falls to the SIM
 * lookup, which itself falls back to the default Locale; the value SYSTEM uses the default Locale;
 * any other stored value is returned unchanged. getSimCountryCode is a separate SIM-only read with
 * no fallback and no preference write.
 */
package com.fentezo.hagotv.framework.util

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.yy.mobile.framework.config.BasicConfig
import tv.athena.klog.api.KLog
import tv.athena.util.pref.CommonPref
import java.util.Locale

object CountryUtils {

    private val TAG = CountryUtils::class.java.simpleName

    /**
     * The object itself, for callers that reach it through an instance (instance, Companion).
     */
    @JvmField
    val instance: CountryUtils = this

    /**
     * Another alias of the same object, reachable from Java as CountryUtils.Companion.
     */
    @JvmField
    val Companion: CountryUtils = this

    /**
     * Property form of getCountryCode().
     */
    val countryCode: String
        /**
         * The JvmName keeps this getter from clashing with the getCountryCode() function on the
         * JVM.
         */
        @JvmName("currentCountryCode") get() = getCountryCode()

    fun getCountryCode(): String {
        var countryCode = CommonPref.getInstance()!!.getString("COUNTRY_CHOSE")
        if (countryCode.isNullOrEmpty()) {
            // 从SIM拿到国家
            countryCode = getCountryCodeFromSim()
        } else if (TextUtils.equals("SYSTEM", countryCode)) {
            // 从系统配置拿到国家
            countryCode = Locale.getDefault().country
            KLog.info(TAG, "get system country code from SYSTEM")
        } else {
            // 从本地获取国家
            KLog.info(TAG, "get system country code from SharePref")
        }
        KLog.info(TAG, "get system country code:=$countryCode")
        return countryCode!!
    }

    /**
     * 获取SIM卡中的国家code，如果SIM为null或者不存在，使用系统的国家code
     */
    private fun getCountryCodeFromSim(): String {
        var countryCode: String
        val countryCodeFormSIM = (BasicConfig.getInstance().appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
        if (!countryCodeFormSIM.isNullOrEmpty()) {
            countryCode = countryCodeFormSIM.toUpperCase()
            KLog.info(TAG, "get countryCodeFormSIM--success,code:$countryCode")
            // Only ever set to true here; a failed SIM lookup leaves any earlier HAS_SIM value as
            // it was.
            CommonPref.getInstance()!!.putBoolean("HAS_SIM", true)
        } else {
            // 从系统信息拿到国家
            countryCode = Locale.getDefault().country
            KLog.info(TAG, "get countryCodeFormSIM--fail.\n get countryCode from system.")
        }
        return countryCode
    }

    /**
     *  get countryCode from sim.
     */
    fun getSimCountryCode(): String {
        var countryCode = ""
        val countryCodeFormSIM = (BasicConfig.getInstance().appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
        if (!countryCodeFormSIM.isNullOrEmpty()) {
            countryCode = countryCodeFormSIM.toUpperCase()
        }
        // Returns an empty string when the SIM reports no country.
        return countryCode
    }
}
