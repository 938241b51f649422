/*
 * Provides one shared CommonPref over the private "CommonPref" SharedPreferences file. It is built
 * lazily under double-checked locking from RuntimeInfo.sAppContext, and all the accessors return
 * that same instance. String writes go through BasePreferences, and values longer than 300
 * characters are reported to the monitor if one is present.
 */
package tv.athena.util.pref

import android.content.Context
import android.content.SharedPreferences
import tv.athena.util.RuntimeInfo

/**
 * 统一通用偏好设置
 */
class CommonPref private constructor(
        preferences: SharedPreferences)
    : BasePreferences(preferences) {

    private var monitor: IPrefMonitor? = null

    companion object {

        private const val PREF_COMMON = "CommonPref"

        @Volatile
        private var sInstance: CommonPref? = null

        @JvmStatic
        fun getInstance(): CommonPref? {
            if (sInstance == null) {
                synchronized(CommonPref::class.java) {
                    // This second check stops a thread that waited on the lock from building
                    // another instance.
                    if (sInstance == null) {
                        sInstance = CommonPref(RuntimeInfo.sAppContext.getSharedPreferences(PREF_COMMON, Context.MODE_PRIVATE))
                    }
                }
            }
            return sInstance
        }

        /** The shared instance; the app context must be set. */
        @JvmStatic
        fun getSharedInstance(): CommonPref = getInstance()!!

        @JvmStatic
        fun a(): CommonPref? = getInstance()

        @JvmStatic
        fun instance(): CommonPref? = getInstance()

        /**
         * On the JVM the getter would be named getInstance and clash with the function; Java sees
         * it as instanceOrNull() instead.
         */
        @get:JvmName("instanceOrNull")
        val instance: CommonPref?
            get() = getInstance()
    }
    override fun putString(key:String, value:String) {
        super.putString(key, value)
        // A 301-character value is stored and then reported, while a 300-character value is not
        // reported.
        if (monitor != null && value.length > 300) {
            monitor?.onPutOverLengthString(key,value,PREF_COMMON)
        }
    }

}
