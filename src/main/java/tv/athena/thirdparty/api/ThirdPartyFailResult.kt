package tv.athena.thirdparty.api

/** Why a third-party login failed: the failing layer, a code and a description. */
class ThirdPartyFailResult(val type: FailType, val code: Int, val description: String) {

    enum class FailType {
        /** The third-party login framework. */
        THIRDPARTY_ARCH,
        /** The third party's SDK. */
        THIRDPARTY_SDK
    }

    override fun toString(): String = "ThirdPartyFailResult(type=$type, code=$code, description=$description)"
}
