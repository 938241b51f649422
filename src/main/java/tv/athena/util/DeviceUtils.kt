package tv.athena.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.Locale

/**
 * Facts about the device: its id (the Android id), model, OS version, language and country.
 */
class DeviceUtils private constructor(private val context: Context?) {

    /** The Android id, or an empty string when there is none. */
    @SuppressLint("HardwareIds")
    fun getDeviceId(): String {
        val resolver = (context ?: ContextHolder.getAppContext())?.contentResolver ?: return ""
        return Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context?): DeviceUtils = DeviceUtils(context?.applicationContext ?: context)

        @JvmStatic
        fun getModel(): String = Build.MODEL ?: ""

        @JvmStatic
        fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

        @JvmStatic
        fun getLanguage(): String = Locale.getDefault().language

        @JvmStatic
        fun getCountryCode(): String = CountryUtils.getCountryCode()
    }
}
