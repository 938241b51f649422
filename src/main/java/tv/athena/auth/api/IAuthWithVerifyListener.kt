package tv.athena.auth.api

/** An [IAuthListener] that can take one more verification step. */
interface IAuthWithVerifyListener : IAuthListener {
    fun onLoginNextVerify(verify: NextVerifyInfo)
}
