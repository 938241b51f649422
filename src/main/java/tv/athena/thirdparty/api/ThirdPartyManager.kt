package tv.athena.thirdparty.api

import android.content.Intent
import tv.athena.klog.api.KLog
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.thirdparty.impl.BaseThirdPartyImpl
import tv.athena.thirdparty.impl.ThirdPartyService

/**
 * Logs in through a third party: picks the product's login, hands it the activity and the
 * listener set here, and routes the activity's results to it until it is dismissed.
 */
object ThirdPartyManager {
    private const val TAG = "ThirdPartyManager"

    private var listener: IThirdPartyListener? = null
    private var current: BaseThirdPartyImpl? = null
    private val resultListener = object : AeFragmentActivity.OnActivityResultListener {
        override fun onActivityResult(activity: AeFragmentActivity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            return current?.onActivityResult(requestCode, resultCode, data ?: Intent()) ?: false
        }
    }

    @JvmStatic
    fun setListener(listener: IThirdPartyListener?) {
        this.listener = listener
    }

    @JvmStatic
    fun registerListener(listener: IThirdPartyListener?) = setListener(listener)

    @JvmStatic
    fun subscribe(listener: IThirdPartyListener?) = setListener(listener)

    @JvmStatic
    fun unregisterListener() = setListener(null)

    @JvmStatic
    fun unSubscribe() = setListener(null)

    /** Starts the login of [product]; the outcome goes to the listener set before. */
    @JvmStatic
    fun login(activity: AeFragmentActivity, product: ThirdPartyProduct) {
        val login = ThirdPartyService.loginOf(product)
        val target = listener
        if (login == null || target == null) {
            KLog.warn(TAG, "no login for $product or no listener")
            target?.onTPLFailed(product, ThirdPartyFailResult(ThirdPartyFailResult.FailType.THIRDPARTY_ARCH, 200001,
                "$product is not offered"), IllegalStateException("$product is not offered"))
            return
        }
        current?.detachListener()
        current = login
        AeFragmentActivity.addOnActivityResultListener(resultListener)
        login.login(activity, target)
    }

    /** Logs out of [product]'s third party. */
    @JvmStatic
    fun logout(product: ThirdPartyProduct) {
        ThirdPartyService.loginOf(product)?.logout()
    }

    /** Ends the current login: its later results are no longer routed. */
    @JvmStatic
    fun dismiss() {
        current?.detachListener()
        current = null
        AeFragmentActivity.removeOnActivityResultListener(resultListener)
    }
}
