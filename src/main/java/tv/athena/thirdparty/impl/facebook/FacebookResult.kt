package tv.athena.thirdparty.impl.facebook

import com.facebook.AccessToken

/**
 * The Facebook login result read from the login activity's reply: its outcome (from the logging
 * value "success", "cancel" or "error"), the access token and the error.
 */
class FacebookResult(loggingValue: String?, val token: AccessToken?, val errorMessage: String?, val errorCode: String?) {

    enum class Code(val loggingValue: String) {
        SUCCESS("success"),
        CANCEL("cancel"),
        ERROR("error")
    }

    val code: Code = Code.values().firstOrNull { it.loggingValue == loggingValue } ?: Code.ERROR
}
