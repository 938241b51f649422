package tv.athena.thirdparty.impl

import tv.athena.annotation.ServiceRegister
import tv.athena.klog.api.KLog
import tv.athena.thirdparty.api.IThirdPartyConfig
import tv.athena.thirdparty.api.IThirdPartyService
import tv.athena.thirdparty.api.ThirdPartyProduct
import tv.athena.thirdparty.impl.facebook.FacebookThirdParty
import tv.athena.thirdparty.impl.google.GoogleLogin
import tv.athena.thirdparty.impl.instagram.InstagramLogin
import tv.athena.thirdparty.impl.twitter.TwitterLogin
import tv.athena.thirdparty.impl.vk.VkThirdPartyImpl

/**
 * The third parties' logins: those named by config().initProducts(...).apply() are created and set
 * up when the application starts (the VK SDK can only be set up from Application#onCreate), every
 * other one the first time it is used.
 */
@ServiceRegister(serviceInterface = IThirdPartyService::class)
class ThirdPartyService : IThirdPartyService {

    override fun config(): IThirdPartyConfig = Config

    private object Config : IThirdPartyConfig {
        private var pending: List<ThirdPartyProduct> = emptyList()

        override fun initProducts(products: List<ThirdPartyProduct>): IThirdPartyConfig {
            pending = products.toList()
            return this
        }

        override fun apply(): Boolean {
            pending.forEach { loginOf(it) }
            return true
        }
    }

    companion object {
        private const val TAG = "ThirdPartyService"
        private val logins = HashMap<ThirdPartyProduct, BaseThirdPartyImpl>()

        /** The login of [product], set up when first asked for; null for [ThirdPartyProduct.NONE]. */
        @JvmStatic
        fun loginOf(product: ThirdPartyProduct): BaseThirdPartyImpl? {
            synchronized(logins) {
                logins[product]?.let { return it }
                val login = create(product) ?: return null
                KLog.info(TAG, "set up $product")
                login.initSdk()
                login.initialize()
                logins[product] = login
                return login
            }
        }

        private fun create(product: ThirdPartyProduct): BaseThirdPartyImpl? = when (product) {
            ThirdPartyProduct.FACEBOOK -> FacebookThirdParty(product)
            ThirdPartyProduct.GOOGLE -> GoogleLogin(product)
            ThirdPartyProduct.TWITTER -> TwitterLogin(product)
            ThirdPartyProduct.VK -> VkThirdPartyImpl(product)
            ThirdPartyProduct.INSTAGRAM -> InstagramLogin(product)
            ThirdPartyProduct.NONE -> null
        }
    }
}
