package tv.athena.share.api

/** The share service. */
interface IShareService {
    fun config(): IShareConfig
}
