package tv.athena.share.api

/** Why a share failed: the failing layer, a code and a description. */
class ShareFailResult(val type: FailType, val code: Int, val description: String) {

    enum class FailType {
        /** The share framework. */
        SHARE_ARCH,
        /** Logging in to the third party before sharing. */
        AUTH_ARCH,
        /** The third party's SDK. */
        NATIVE_SDK
    }

    override fun toString(): String = "ShareFailResult(type=$type, code=$code, description=$description)"
}
