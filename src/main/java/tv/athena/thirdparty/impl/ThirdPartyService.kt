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
 * The third parties the app offers (set by config().initProducts(...).apply()) and their logins,
 * each created and set up the first time it is used.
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
            synchronized(logins) {
                enabled.clear()
                enabled.addAll(pending)
            }
            return true
        }
    }

    companion object {
        private const val TAG = "ThirdPartyService"
        private val enabled = LinkedHashSet<ThirdPartyProduct>()
        private val logins = HashMap<ThirdPartyProduct, BaseThirdPartyImpl>()

        /** The login of [product], or null when the app does not offer it. */
        @JvmStatic
        fun loginOf(product: ThirdPartyProduct): BaseThirdPartyImpl? {
            synchronized(logins) {
                if (product !in enabled) {
                    return null
                }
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
