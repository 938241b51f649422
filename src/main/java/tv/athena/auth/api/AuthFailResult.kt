package tv.athena.auth.api

/**
 * Why a login or bind failed: the layer that failed ([type]), its code and a description.
 */
class AuthFailResult(val type: FailType, val code: Int, val description: String) {

    enum class FailType {
        /** No failure. */
        SUCCESS,
        /** The login framework or the account server. */
        AUTH_ARCH,
        /** Binding a phone. */
        BIND_ARCH,
        /** The app's own business check. */
        BUSINESS,
        /** The third-party login framework. */
        THIRDPARTY_ARCH,
        /** A third party's SDK. */
        THIRDPARTY_SDK,
        /** The network. */
        NETWORK
    }

    /** The account server's error kinds: 0 ok, 1 network, 2 server, anything else login framework. */
    object FailTypeMapper {
        @JvmStatic
        fun map(errType: Int): FailType = when (errType) {
            0 -> FailType.SUCCESS
            1 -> FailType.NETWORK
            else -> FailType.AUTH_ARCH
        }

        @JvmStatic
        fun fromCode(codeType: Int): FailType = map(codeType)
    }

    val message: String
        get() = description

    override fun toString(): String = "AuthFailResult(type=$type, code=$code, description=$description)"
}
