package tv.athena.thirdparty.api

/** The third parties whose SDKs are set up at the application's start, by [apply]. */
interface IThirdPartyConfig {
    fun initProducts(products: List<ThirdPartyProduct>): IThirdPartyConfig

    fun apply(): Boolean
}
