/*
 * Bridges a platform third-party sign-in to the account service's own third-party login, and binds
 * phone numbers for accounts created that way. loginThirdParty registers thirdPartyListener and
 * starts the platform login. On success the listener stores product and userInfo and calls
 * thirdLogin on authCore. loginCallback then builds an Account and reports through the abstract
 * onAuthSuccess, onAuthFail or onLoginCancel hooks. product and userInfo are the state shared
 * between the two callbacks. setAuthCore must run before login or binding, because every authCore
 * call is null-safe and is skipped while it is null, so no callback fires.
 */
package tv.athena.auth.impl

import android.net.Uri
import com.yy.platform.loginlite.IAuthCore
import com.yy.platform.loginlite.IBindMobilePhoneCallback
import com.yy.platform.loginlite.IThirdLoginCallback
import com.yy.platform.loginlite.NextVersionInfo
import com.yy.platform.loginlite.ThirdLoginResult
import org.json.JSONObject
import tv.athena.auth.api.Account
import tv.athena.auth.api.AuthFailResult
import tv.athena.auth.api.AuthManager
import tv.athena.auth.api.AuthState
import tv.athena.auth.api.IBindCallback
import tv.athena.auth.api.hide.IAuth
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.thirdparty.api.IThirdPartyListener
import tv.athena.thirdparty.api.IThirdPartyService
import tv.athena.thirdparty.api.ThirdPartyFailResult
import tv.athena.thirdparty.api.ThirdPartyManager
import tv.athena.thirdparty.api.ThirdPartyProduct
import tv.athena.thirdparty.api.ThirdPartyUserInfo
import tv.athena.util.hiido.HiidoReporter

/**
 * 基本登录，封装对第三方库的调用
 */
abstract class BaseAuth : IAuth {
    private val tag = "BaseAuth"
    protected var authCore: IAuthCore? = null
        /**
         * The setter is renamed on the JVM because the generated setAuthCore(IAuthCore?) would
         * clash with the explicit setAuthCore function below.
         */
        @JvmName("updateAuthCore") set

    fun setAuthCore(core: IAuthCore?) {
        authCore = core
    }

    private val hiidoId = 50227

    private var loggedIn = false

    private var product = ThirdPartyProduct.NONE
    private var userInfo = ThirdPartyUserInfo("", "", "", -1,
        Uri.EMPTY, "")

    /**
     * 自有账号登录第三方回调
     */
    private val loginCallback = object : IThirdLoginCallback {
        override fun onSuccess(requestId: Int, thirdInfo: ThirdLoginResult) {
            KLog.debug(tag, "onLoginSuccess thirdInfo $thirdInfo, ${thirdInfo.userJson}")
            //第三方登录时获取的三方账号信息补全
            val builder = Account.AccountBuilder()
                .uid(thirdInfo.uid)
                .token(thirdInfo.token)
                .product(product)
            // The reset profile has an empty uid, so the platform nickname and avatar are copied
            // only when onTPLSuccess stored a profile with a uid; otherwise both must come from
            // userJson.
            if (userInfo.uid.isNotEmpty()) {
                builder.nickname(userInfo.nickname)
                    .headUrl(userInfo.headUrl)
            }
            //从服务端回包数据补全
            if (thirdInfo.userJson != null &&
                (builder.nickname.isBlank() || builder.headUrl.toString().isBlank())) {
                // The server JSON is parsed only if it exists and either field is still blank. The
                // avatar is tested through its Uri string form.
                try {
                    val userObj = JSONObject(thirdInfo.userJson)
                    if (builder.nickname.isBlank()) {
                        builder.nickname(userObj.optString("nickname", ""))
                    }
                    if (builder.headUrl.toString().isBlank()) {
                        // A missing avatar key yields Uri.parse of the default, so headUrl is
                        // still set to a Uri.
                        builder.headUrl(Uri.parse(userObj.optString("avatar", "")))
                    }
                } catch (e: Exception) {
                    // Malformed JSON is only logged; the account is still built from what was
                    // gathered, and the validity check below decides the outcome.
                    KLog.error(tag, "parse thirdInfo fail.", e)
                }
            }
            val user = builder.build()
            if (user.isValid) {
                setLoggedIn(false)
                onAuthSuccess(user)
            } else {
                // An account that fails Account.isValid is reported as AUTH_ARCH with code 900010.
                onAuthFail(AuthFailResult(AuthFailResult.FailType.AUTH_ARCH,
                    900010, "user is empty."))
                // The stored profile is cleared so a later login cannot reuse nickname or avatar
                // from this attempt.
                product = ThirdPartyProduct.NONE
                userInfo = ThirdPartyUserInfo("", "", "", -1,
                    Uri.EMPTY, "")
            }
        }

        override fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String) {
            // The SDK's codeType is translated to a FailType, while resCode and resDesc are passed
            // through unchanged.
            onAuthFail(AuthFailResult(AuthFailResult.FailTypeMapper.fromCode(codeType),
                resCode,
                resDesc))
            product = ThirdPartyProduct.NONE
            userInfo = ThirdPartyUserInfo("", "", "", -1,
                Uri.EMPTY, "")
        }
    }

    private val thirdPartyListener = object : IThirdPartyListener {
        override fun onTPLSuccess(product: ThirdPartyProduct, userInfo: ThirdPartyUserInfo) {
            KLog.debug(tag, "onTPLSuccess product $product, userInfo $userInfo")
            // The qualified receiver is needed because the parameters shadow the fields of the
            // same names.
            this@BaseAuth.product = product

            this@BaseAuth.userInfo = userInfo

            // The platform login UI is dismissed before the account-service login starts.
            ThirdPartyManager.dismiss()

            thirdLogin(product,
                userInfo.uid,
                userInfo.openId,
                userInfo.token,
                userInfo.appId)
            HiidoReporter.report(hiidoId,
                "loginThirdPartySuc",
                product.key,
                1)
        }

        override fun onTPLFailed(product: ThirdPartyProduct, result: ThirdPartyFailResult,
                                 throwable: Throwable) {
            KLog.error(tag, "onTPLFailed product $product, result $result", throwable)

            ThirdPartyManager.dismiss()
            // A null throwable message becomes the text "null" through toString.
            onAuthFail(AuthFailResult(ThirdPartyFailMapper.fromCode(result.type),
                result.code,
                throwable.message.toString()))

            //第三方登录结果打点
            HiidoReporter.report(hiidoId,
                "loginThirdPartyFail",
                product.key,
                1)
            // The product-specific event carries the result code as its value, so individual
            // failure codes can be counted per product.
            HiidoReporter.reportValue(hiidoId,
                "loginThirdParty${product.key}",
                1,
                result.code.toString())
        }

        override fun onCancel(product: ThirdPartyProduct) {
            ThirdPartyManager.dismiss()

            KLog.debug(tag, "onCancel product $product")

            // Cancel does not reset product or userInfo; they are overwritten on the next
            // onTPLSuccess.
            onLoginCancel()
            //第三方登录结果打点
            HiidoReporter.report(hiidoId,
                "loginThirdPartyCancel",
                product.key,
                1)
        }
    }

    /**
     * 第三方登陆成功回调
     * @param account 用于登录的账号
     */
    abstract fun onAuthSuccess(account: Account)

    /**
     * 第三方登陆失败回调
     * @param failResult 登录失败的错误码
     */
    abstract fun onAuthFail(failResult: AuthFailResult)

    /**
     * 第三方登陆被取消回调
     */
    abstract fun onLoginCancel()

    fun setLoggedIn(isLoggedIn: Boolean) {
        this.loggedIn = isLoggedIn
    }

    /**
     * The getter of the isLoggedIn property below is renamed to loggedInFlag so it does not clash
     * with this function on the JVM.
     */
    fun isLoggedIn() = loggedIn

    /** [isLoggedIn] under the property name the callers use. */
    @get:JvmName("loggedInFlag")
    val isLoggedIn: Boolean
        get() = loggedIn

    fun getHiidoId(): Int {
        return hiidoId
    }

    /** Applies the third-party login settings before the first login. */
    fun init(isDebug: Boolean) {
        applyThirdPartyConfig(isDebug)
    }

    fun applyThirdPartyConfig(isDebug: Boolean) {
        // If the service is not registered or config() returns null, nothing is applied.
        Axis.getService(IThirdPartyService::class.java)?.let { service ->
            service.config()?.let {
                it.apply()
            }
        }
    }

    /**
     * 调用第三方登录
     */
    override fun loginThirdParty(activity: AeFragmentActivity, product: ThirdPartyProduct) {
        // The state changes to LOGINING before the platform login starts; the outcome arrives
        // later on thirdPartyListener.
        AuthImpl.updateLoginStatus(AuthState.LOGINING)
        //监听第三方回调
        ThirdPartyManager.setListener(thirdPartyListener)
        ThirdPartyManager.login(activity, product)
        //第三方登录打点。
        HiidoReporter.report(hiidoId, "loginThirdParty", product.key, 1)
    }

    /**
     * 第三方登陆成功后可以绑定手机号码
     */
    override fun bindPhone(countryCode: Int, phoneNum: String, smsCode: String, bindCallback: IBindCallback) {
        // The attempt is reported with the current account's product before any check, so rejected
        // attempts are counted too.
        HiidoReporter.report(hiidoId, "bindPhone", AuthManager.getCurrentAccount().product.key, 1)
        // Binding requires a logged-in third-party account: 1900001 means not logged in, and
        // 1900002 means logged in with another account type.
        if (!(AuthManager.isLogin() && AuthManager.getCurrentAccount().isThirdParty)) {
            if (!AuthManager.isLogin()) {
                bindCallback.onBindFailed(AuthFailResult(AuthFailResult.FailType.BIND_ARCH, 1900001, "User has not login"))
            } else {
                bindCallback.onBindFailed(AuthFailResult(AuthFailResult.FailType.BIND_ARCH, 1900002,
                    "Current account is not thirdparty type"))
            }
            return
        }
        // The number is sent with the current uid. If authCore is null, bindCallback is never
        // called.
        authCore?.bindMobilePhone(buildPhoneNumber(countryCode, phoneNum),
            AuthManager.getUid(),
            smsCode,
            object : IBindMobilePhoneCallback {
                override fun onSuccess(requestId: Int) {
                    KLog.debug(tag, "bindPhone onBindSuccess")
                    bindCallback.onBindSuccess()
                    // The event name includes the product of whichever account is current when the
                    // callback runs.
                    HiidoReporter.report(hiidoId, "bindMobilePhone${AuthManager.getCurrentAccount().product.key}",
                        "suc", 1)
                }

                override fun onFail(requestId: Int, codeType: Int, resCode: Int, resDesc: String?) {
                    KLog.debug(tag, "bindPhone onFail requestId: $requestId, codeType: $codeType, resCode: $resCode, resDesc: $resDesc")
                    // A null description is replaced so AuthFailResult always receives a string.
                    bindCallback.onBindFailed(AuthFailResult(AuthFailResult.FailType.BIND_ARCH, resCode, resDesc ?: ""))
                    HiidoReporter.report(hiidoId, "bindMobilePhone${AuthManager.getCurrentAccount().product.key}",
                        "fail", 1)
                }

                // An onNext result is only logged and never reaches bindCallback.
                override fun onNext(requestId: Int, nextVersionInfo: NextVersionInfo?) {
                    KLog.debug(tag, "bindPhone onNext $nextVersionInfo")
                }
            })
    }

    private fun buildPhoneNumber(countryCode: Int, phoneNum: String): String {
        // The number is "00", then the country code, then the number, with no separators;
        // countryCode 44 with "7700900000" gives "00447700900000".
        return "00${countryCode}${phoneNum}"
    }

    override fun logout() {
        KLog.debug(tag, "logout")
        // Any exception from the platform logout is logged and swallowed; the loggedIn flag is not
        // changed here.
        try {
            ThirdPartyManager.logout(AuthManager.getCurrentAccount().product)
        } catch (e: Exception) {
            KLog.error(tag, "logout fail", e)
        }
    }

    /**
     * 调用自有账号第三方登录
     */
    private fun thirdLogin(product: ThirdPartyProduct, uid: String, openId: String, token: String, appId: String) {
        // uid 为空时以 appId 登录（类型 0），否则以 uid 登录（类型 1）
        if (uid.isBlank()) {
            // isBlank also treats a whitespace-only uid as missing. Both branches share
            // loginCallback.
            authCore?.thirdLogin(product.key, appId,
                0, openId, "", token, loginCallback)
        } else {
            authCore?.thirdLogin(product.key, uid,
                1, openId, "", token, loginCallback)
        }
    }
}
