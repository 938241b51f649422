package tv.athena.thirdparty.impl

import android.content.Intent
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.thirdparty.api.IThirdPartyListener
import tv.athena.thirdparty.api.ThirdPartyProduct

/**
 * The login through one third party. It is created when first used; [initSdk] and [initialize]
 * then set up the third party's SDK. Results of the activities it starts come to
 * [onActivityResult].
 */
abstract class BaseThirdPartyImpl(private val thirdPartyProduct: ThirdPartyProduct) {

    open fun getProduct(): ThirdPartyProduct = thirdPartyProduct

    /** Sets up the third party's SDK. */
    open fun initSdk() {}

    /** Sets up what the login needs besides the SDK. */
    open fun initialize() {}

    abstract fun login(activity: AeFragmentActivity, listener: IThirdPartyListener)

    abstract fun logout()

    /** Takes an activity result; true when it was this login's. */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent): Boolean = false

    /** Stops reporting to the listener of the current login. */
    open fun detachListener() {}

    /** Frees what the login holds. */
    open fun release() {}
}
