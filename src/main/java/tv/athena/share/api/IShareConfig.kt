package tv.athena.share.api

/** The share settings; nothing takes effect before [apply]. */
interface IShareConfig {
    fun apply(): Boolean
}
