/*
 * Returns the current locale as a string, trying the configuration's locale first, then the first
 * LocaleList entry on Android N and later, then "en-us".
 */
package com.fentezo.hagotv.framework.util

import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import com.yy.mobile.framework.config.BasicConfig

object LocaleUtils {

    /**
     * The object itself, for callers that reach it through an instance.
     */
    @JvmField
    val instance: LocaleUtils = this

    /**
     * 获取用户Locale信息
     */
    fun getLocaleString(): String {
        val res: Resources? = BasicConfig.getInstance()?.appContext?.resources
        var localeString = res?.configuration?.locale?.toString()

        // Android N 及以上从 LocaleList 中取第一个
        if (localeString.isNullOrEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locales = res?.configuration?.locales
            if (localeString.isNullOrEmpty()) {
                localeString = locales?.get(0)?.toString()
            }
        }
        if (TextUtils.isEmpty(localeString))
            // Fallback for when neither source yields a value, such as when BasicConfig has no app
            // context; because of it the !! below cannot fail.
            localeString = "en-us"

        return localeString!!
    }
}
