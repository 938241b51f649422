package tv.athena.thirdparty.api

import android.net.Uri

/**
 * The user a third party logged in: its access token, user id, name, channel, picture and email
 * (some third parties carry extra data in the email field).
 */
class ThirdPartyUserInfo(
    val accessToken: String,
    val uid: String,
    val name: String,
    val channelId: Int,
    val headImgUrl: Uri,
    val email: String
) {
    private var serverAuthCode = ""

    /** The third party's app id the login went through; empty when the uid identifies the user. */
    var appId: String = ""

    /** The code the app's server exchanges for the user's tokens (Google). */
    val authCode: String
        get() = serverAuthCode

    fun setAuthCode(code: String) {
        serverAuthCode = code
    }

    val token: String
        get() = accessToken

    val userId: String
        get() = uid

    /** The third field of some logins (VK): the user's gender code. */
    val gender: Int
        get() = channelId

    /** The last field of some logins: extra data as text. */
    val extra: String
        get() = email

    val openId: String
        get() = uid

    val nickname: String
        get() = name

    val headUrl: Uri
        get() = headImgUrl

    override fun toString(): String = "ThirdPartyUserInfo(uid=$uid, name=$name, channelId=$channelId, headImgUrl=$headImgUrl)"
}
