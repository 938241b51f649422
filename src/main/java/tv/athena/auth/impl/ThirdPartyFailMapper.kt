package tv.athena.auth.impl

import tv.athena.auth.api.AuthFailResult
import tv.athena.thirdparty.api.ThirdPartyFailResult

/** Maps the layer of a third-party login failure to the login's failure layer. */
internal object ThirdPartyFailMapper {
    fun fromCode(type: ThirdPartyFailResult.FailType): AuthFailResult.FailType = when (type) {
        ThirdPartyFailResult.FailType.THIRDPARTY_SDK -> AuthFailResult.FailType.THIRDPARTY_SDK
        else -> AuthFailResult.FailType.THIRDPARTY_ARCH
    }
}
