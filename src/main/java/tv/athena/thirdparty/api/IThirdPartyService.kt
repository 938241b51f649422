package tv.athena.thirdparty.api

/** The third-party login service. */
interface IThirdPartyService {
    fun config(): IThirdPartyConfig
}
