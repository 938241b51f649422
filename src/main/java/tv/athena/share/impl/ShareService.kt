/*
 * Registers the share service and keeps one share object per product in a shared map. shareOf
 * builds each entry lazily under a lock, so concurrent first calls get the same instance. config()
 * returns a fixed object whose apply reports success.
 */
package tv.athena.share.impl

import tv.athena.annotation.ServiceRegister
import tv.athena.share.api.IShareConfig
import tv.athena.share.api.IShareService
import tv.athena.share.api.ShareProduct
import tv.athena.share.impl.facebook.FacebookShare
import tv.athena.share.impl.instagram.InstagramShare
import tv.athena.share.impl.messenger.MessengerShare
import tv.athena.share.impl.system.SystemShare
import tv.athena.share.impl.twitter.TwitterShare
import tv.athena.share.impl.vk.VkShare
import tv.athena.share.impl.whatsapp.WhatsAppShare

/**
 * The share service and the shares of the products, each created the first time it is used.
 */
@ServiceRegister(serviceInterface = IShareService::class)
class ShareService : IShareService {

    override fun config(): IShareConfig = Config

    private object Config : IShareConfig {
        override fun apply(): Boolean = true
    }

    companion object {
        /**
         * Guarded by its own monitor; in this class it is only reached through shareOf.
         */
        private val shares = HashMap<ShareProduct, ShareBase>()

        @JvmStatic
        fun shareOf(product: ShareProduct): ShareBase {
            synchronized(shares) {
                // getOrPut inside the lock creates each product's share at most once; later calls
                // return the cached object.
                return shares.getOrPut(product) {
                    // The when is exhaustive over ShareProduct, so a new product will not compile
                    // until it gets a share here.
                    when (product) {
                        ShareProduct.FACEBOOK -> FacebookShare(product)
                        ShareProduct.MESSENGER -> MessengerShare(product)
                        ShareProduct.TWITTER -> TwitterShare(product)
                        ShareProduct.VK -> VkShare(product)
                        ShareProduct.INSTAGRAM -> InstagramShare(product)
                        ShareProduct.WHATSAPP -> WhatsAppShare(product)
                        ShareProduct.SYSTEM -> SystemShare(product)
                    }
                }
            }
        }
    }
}
