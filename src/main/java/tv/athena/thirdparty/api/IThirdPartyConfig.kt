package tv.athena.thirdparty.api

/** Which third parties the app offers; nothing takes effect before [apply]. */
interface IThirdPartyConfig {
    fun initProducts(products: List<ThirdPartyProduct>): IThirdPartyConfig

    fun apply(): Boolean
}
