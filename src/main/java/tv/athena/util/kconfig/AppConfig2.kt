/*
 * Implements IAppConfig as a singleton that forwards every getter except packageType straight to
 * the wrapped appConfig. packageType is worked out on each call from a feature flag, a stored
 * preference and the wrapped config, in that order. The public fields are exposed to Java through
 * @JvmField as plain static fields.
 */
package tv.athena.util.kconfig

import kotlin.jvm.JvmField
import tv.athena.util.ContextHolder
import tv.athena.util.pref.CommonPref

object AppConfig2 : IAppConfig {
    @JvmField
    var debugEnabled: Boolean = true

    @JvmField
    var releaseEnabled = true

    @JvmField
    var defaultPackageType: String = "0"

    /**
     * lateinit, so any delegating getter called before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appConfig: IAppConfig

    @JvmField
    var emptyString = ""

    // A stored "packageType" preference overrides the configured value
    private fun resolvePackageType(): String {
        // With the flag off the result is always "0". With it on, a stored "packageType" wins, and
        // a null read of it gives "0". If CommonPref.instance is null, the contain check is not
        // true, so the call falls to appConfig.packageType().
        return if (ContextHolder.packageTypeEnabled) {
            if (CommonPref.instance?.contain("packageType") == true) {
                CommonPref.instance?.getString("packageType") ?: "0"
            } else {
                appConfig.packageType()
            }
        } else {
            "0"
        }
    }

    override fun packageType(): String {
        return resolvePackageType()
    }

    override fun appIdPrd(): String {
        return appConfig.appIdPrd()
    }

    override fun appIdTest(): String {
        return appConfig.appIdTest()
    }

    override fun appIdDev(): String {
        return appConfig.appIdDev()
    }

    override fun hostPrd(): String {
        return appConfig.hostPrd()
    }

    override fun hostTest(): String {
        return appConfig.hostTest()
    }

    override fun hostDev(): String {
        return appConfig.hostDev()
    }

    override fun crashAppId(): String {
        return appConfig.crashAppId()
    }

    override fun wechatAppId(): String {
        return appConfig.wechatAppId()
    }

    override fun wechatSecret(): String {
        return appConfig.wechatSecret()
    }

    override fun weiboAppId(): String {
        return appConfig.weiboAppId()
    }

    override fun weiboSecret(): String {
        return appConfig.weiboSecret()
    }

    override fun qqAppId(): String {
        return appConfig.qqAppId()
    }

    override fun qqSecret(): String {
        return appConfig.qqSecret()
    }
}
