/*
 * Receives the outcome of a third-party login; ThirdPartyManager passes it to the product's login.
 */
package tv.athena.thirdparty.api

/** Told how a third-party login went. */
interface IThirdPartyListener {
    fun onTPLSuccess(product: ThirdPartyProduct, userInfo: ThirdPartyUserInfo)

    fun onTPLFailed(product: ThirdPartyProduct, result: ThirdPartyFailResult, throwable: Throwable)

    fun onCancel(product: ThirdPartyProduct)
}
