/*
 * Auth forwards each login call to the IAuth that AuthLogoutHelper holds. With none registered,
 * calls return without effect and getOTP gives an empty string.
 */
package tv.athena.auth.api

import tv.athena.auth.api.hide.IAuth
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.thirdparty.api.ThirdPartyProduct

/**
 * The login calls of the app, passed to the registered login implementation
 * ([AuthLogoutHelper.register]); they do nothing before it is registered.
 */
object Auth {
    /**
     * The IAuth is looked up on every call, so an implementation registered after Auth is first
     * used is still picked up.
     */
    private fun auth(): IAuth? = AuthLogoutHelper.auth()

    @JvmStatic
    fun setEventListener(listener: IAuthListener, needInterceptor: Boolean) {
        auth()?.setEventListener(listener, needInterceptor)
    }

    @JvmStatic
    fun removeEventListener(listener: IAuthListener) {
        auth()?.removeEventListener(listener)
    }

    @JvmStatic
    fun requestSmsCode(countryCode: Int, phoneNum: String, dynCode: String) {
        auth()?.requestSmsCode(countryCode, phoneNum, dynCode)
    }

    @JvmStatic
    fun requestVoiceCode(countryCode: Int, phoneNum: String, dynCode: String) {
        auth()?.requestVoiceCode(countryCode, phoneNum, dynCode)
    }

    @JvmStatic
    fun loginWithSms(countryCode: Int, phoneNum: String, smsCode: String, dynCode: String) {
        auth()?.loginWithSms(countryCode, phoneNum, smsCode, dynCode)
    }

    @JvmStatic
    fun loginThirdParty(activity: AeFragmentActivity, product: ThirdPartyProduct) {
        auth()?.loginThirdParty(activity, product)
    }

    @JvmStatic
    fun getOTP(appId: String): String = auth()?.getOTP(appId) ?: ""

    @JvmStatic
    fun logout() {
        auth()?.logout()
    }
}
