package tv.athena.util.kconfig

/**
 * The app's build configuration: package type, app ids and hosts per environment, and the
 * third-party app ids.
 */
interface IAppConfig {
    fun packageType(): String
    fun appIdPrd(): String
    fun appIdTest(): String
    fun appIdDev(): String
    fun hostPrd(): String
    fun hostTest(): String
    fun hostDev(): String
    fun crashAppId(): String
    fun wechatAppId(): String
    fun wechatSecret(): String
    fun weiboAppId(): String
    fun weiboSecret(): String
    fun qqAppId(): String
    fun qqSecret(): String
}
