package tv.athena.auth.api

import tv.athena.platform.components.AeFragmentActivity
import tv.athena.thirdparty.api.ThirdPartyProduct

/**
 * Short name of [Auth]: a(listener, intercept) / a(listener) set and remove the listener,
 * a(country, phone, dynCode) asks for an SMS code and b(...) for a voice code, a(country, phone,
 * sms, dynCode) logs in with the code, a(activity, product) through a third party, a(appId) gives
 * a one-time ticket, a() logs out.
 */
object b {
    @JvmStatic
    fun a(listener: IAuthListener, needInterceptor: Boolean) = Auth.setEventListener(listener, needInterceptor)

    @JvmStatic
    fun a(listener: IAuthListener) = Auth.removeEventListener(listener)

    @JvmStatic
    fun a(countryCode: Int, phoneNum: String, dynCode: String) = Auth.requestSmsCode(countryCode, phoneNum, dynCode)

    @JvmStatic
    fun b(countryCode: Int, phoneNum: String, dynCode: String) = Auth.requestVoiceCode(countryCode, phoneNum, dynCode)

    @JvmStatic
    fun a(countryCode: Int, phoneNum: String, smsCode: String, dynCode: String) =
        Auth.loginWithSms(countryCode, phoneNum, smsCode, dynCode)

    @JvmStatic
    fun a(activity: AeFragmentActivity, product: ThirdPartyProduct) = Auth.loginThirdParty(activity, product)

    @JvmStatic
    fun a(appId: String): String = AuthLogoutHelper.getTicket(appId)

    /** Short name of [Auth.logout]. */
    @JvmStatic
    fun a() = Auth.logout()
}
