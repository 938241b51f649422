/*
 * Shares content to Twitter in one of three ways: through an intent to the installed Twitter app
 * for video, through the SDK's ComposerActivity with the active session in Web mode, or through
 * TweetComposer for any other mode. startShare stores the listener, activity and content in
 * fields, because the login callbacks, shareWithMode and onActivityResult read them later; clear
 * drops them. When the app is absent, video is refused and the mode is chosen by whether a session
 * exists. When the app is installed, non-video content first goes through a ThirdPartyManager
 * login, and the content's own mode is used once that login succeeds. Composer outcomes come back
 * through onActivityResult under the companion requestCode, which TwitterReceiver also dispatches
 * under.
 */
package tv.athena.share.impl.twitter

import android.content.Intent
import android.net.Uri
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.tweetcomposer.ComposerActivity
import com.twitter.sdk.android.tweetcomposer.TweetComposer
import java.net.MalformedURLException
import java.net.URL
import tv.athena.klog.api.KLog
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.share.api.IShareListener
import tv.athena.share.api.ShareFailResult
import tv.athena.share.api.ShareFailResult.FailType
import tv.athena.share.api.ShareProduct
import tv.athena.share.api.model.ShareLinkContent
import tv.athena.share.api.model.ShareMediaContent
import tv.athena.share.api.model.ShareMediaContent.Mode
import tv.athena.share.api.model.ShareMixContent
import tv.athena.share.api.model.SharePhotoContent
import tv.athena.share.api.model.ShareTextContent
import tv.athena.share.api.model.ShareUnsupportedContent
import tv.athena.share.api.model.ShareVideoContent
import tv.athena.share.impl.AppInstallChecker
import tv.athena.share.impl.IntentBuilder
import tv.athena.share.impl.ShareBase
import tv.athena.thirdparty.api.IThirdPartyListener
import tv.athena.thirdparty.api.ThirdPartyFailResult
import tv.athena.thirdparty.api.ThirdPartyManager
import tv.athena.thirdparty.api.ThirdPartyProduct
import tv.athena.thirdparty.api.ThirdPartyUserInfo
import tv.athena.util.ContextHolder

internal class TwitterShare(private val product: ShareProduct) : ShareBase(product) {
    private var listener: IShareListener? = null
    private var activity: AeFragmentActivity? = null
    private var content: ShareMediaContent? = null
    /**
     * This holds the SDK's active session, or null when nobody is logged in. It is read at
     * construction, in startShare when the app is absent, and again before each Web share.
     */
    private var session: TwitterSession? = null
    override fun getProduct(): ShareProduct {
        return product
    }

    /**
     * Twitter.initialize runs on every construction, before TwitterCore.getInstance is used to
     * read the session.
     */
    init {
        Twitter.initialize(ContextHolder.getContext()) // 初始化instance
        val twitterCore = TwitterCore.getInstance()
        val sessionManager = twitterCore.sessionManager
        session = sessionManager.activeSession // 可能为空，代表未登录
    }


    /**
     * The fields are assigned before any check so that later callbacks belong to this share. A
     * second startShare overwrites whatever the first one stored.
     */
    public override fun startShare(activity: AeFragmentActivity, listener: IShareListener, content: ShareMediaContent) {
        this.listener = listener
        this.activity = activity
        this.content = content
        if (content.media is ShareUnsupportedContent) {
            listener.onShareFail(getProduct(), ShareFailResult(FailType.SHARE_ARCH, 300004, "unsupported share type"))
            return
        }
        // 如果安装了原生应用，则调用原生应用分享，本地分享不支持视频
        if (!AppInstallChecker.isInstalled("com.twitter.android")) {
            // 当前没有安装native应用时候，不支持分享视频，否则按是否登录选择分享方式
            if (content.media is ShareVideoContent) {
                listener.onShareFail(getProduct(), ShareFailResult(FailType.SHARE_ARCH, 300001, "twitter has not install"))
                return
            }
            // The session is read again here. For example, a logged-in user sharing text without
            // the app gets Mode.Web and ComposerActivity with that session, while a user with no
            // session gets Mode.Automatic and TweetComposer.
            session = TwitterCore.getInstance().sessionManager.activeSession
            shareWithMode(if (session == null) Mode.Automatic else Mode.Web)
        } else {
            when (content.media) {
                is ShareVideoContent -> { // 如果安装了twitter应用，则调用native 分享视频
                    try {
                        val intent = IntentBuilder.buildIntent(content, "com.twitter.android", false)
                        if (intent == null) {
                            listener.onShareFail(getProduct(), ShareFailResult(FailType.SHARE_ARCH, 300004, "unsupported share type"))
                            return
                        }
                        // The intent is started with startActivity, not for a result, so this path
                        // never reaches onActivityResult through requestCode.
                        activity.startActivity(intent)
                    } catch (exception: Exception) {
                        KLog.info(tag, "share line fail, $exception")
                        listener.onShareFail(getProduct(), ShareFailResult(FailType.SHARE_ARCH, 1, exception.toString()))
                    }
                }
                else -> {
                    // 获取登录凭证
                    ThirdPartyManager.registerListener(thirdPartyListener)
                    // The listener is registered just before login. Each of its callbacks
                    // unregisters it, so it handles only one login outcome.
                    ThirdPartyManager.login(activity, ThirdPartyProduct.TWITTER)
                }
            }
        }

    }

    private val thirdPartyListener: IThirdPartyListener = object : IThirdPartyListener {
        override fun onTPLSuccess(tProduct: ThirdPartyProduct, userInfo: ThirdPartyUserInfo) {
            KLog.info(tag, "share twitter login success.")
            ThirdPartyManager.unregisterListener()
            // After login the mode comes from the stored content, not from the session. A null
            // content gives a null mode, which selects the TweetComposer branch.
            shareWithMode(content?.mode)
        }

        override fun onTPLFailed(tProduct: ThirdPartyProduct, result: ThirdPartyFailResult, error: Throwable) {
            KLog.info(tag, "share twitter login fail.")
            ThirdPartyManager.unregisterListener()
            // Login failure is reported under AUTH_ARCH; a cancelled login is reported as a
            // share cancel.
            listener?.onShareFail(getProduct(), ShareFailResult(FailType.AUTH_ARCH, 1, "login twitter fail $error"))
        }

        override fun onCancel(tProduct: ThirdPartyProduct) {
            KLog.info(tag, "share twitter login cancel.")
            ThirdPartyManager.unregisterListener()
            listener?.onShareFail(getProduct(), ShareFailResult(FailType.SHARE_ARCH, 300005, "user cancel share"))
        }
    }

    /**
     * Web uses ComposerActivity with the currently active session; any other mode, including
     * null, uses TweetComposer.
     */
    private fun shareWithMode(mode: Mode?) {
        if (mode == Mode.Web) {
            // The session is re-read so that a login that just finished is the one passed to
            // ComposerActivity.
            session = TwitterCore.getInstance().sessionManager.activeSession
            // When activity is null, as it is after clear, nothing is started and the listener is
            // not called.
            activity?.let { activity ->
                val builder = ComposerActivity.Builder(activity.baseContext)
                        .session(session)
                val composer = buildComposer(builder, content!!)
                val intent = composer?.createIntent()
                // A null intent means buildComposer returned null. The install check is repeated
                // to choose the code: 300001 when the app is absent, otherwise 300003.
                if (intent == null) {
                    if (!AppInstallChecker.isInstalled("com.twitter.android")) {
                        listener?.onShareFail(getProduct(), ShareFailResult(FailType.AUTH_ARCH, 300001, "twitter has not install, cannot share by photo."))
                    } else {
                        listener?.onShareFail(getProduct(), ShareFailResult(FailType.AUTH_ARCH, 300003, "image is empty."))
                    }
                } else {
                    activity.startActivity(intent)
                }
            }
        } else {
            // The try covers the TweetComposer builder, whose URL construction can throw
            // MalformedURLException. Such an exception is reported as SHARE_ARCH code 1.
            try {
                activity?.let { activity ->
                    val builder = TweetComposer.Builder(activity)
                    val composer = buildComposer(builder, content!!)
                    if (composer == null) {
                        if (!AppInstallChecker.isInstalled("com.twitter.android")) {
                            listener?.onShareFail(getProduct(), ShareFailResult(FailType.AUTH_ARCH, 300001, "twitter has not install, cannot share by photo."))
                        } else {
                            listener?.onShareFail(getProduct(), ShareFailResult(FailType.AUTH_ARCH, 300003, "image is empty."))
                        }
                    } else {
                        composer.show()
                    }
                }
            } catch (exception: Exception) {
                KLog.error("TwitterShare", "share twitter fail", exception)
                listener?.onShareFail(getProduct(), ShareFailResult(FailType.SHARE_ARCH, 1, exception.toString()))
            }
        }
    }

    /**
     * For links, content.text and the link string are joined with no separator; for example, "hi"
     * and "a/b" give "hix/b"… more precisely "hia/b". Only the first photo is attached, and photos
     * need the app installed. A mix without the app gets Uri.EMPTY in place of its image, so its
     * text and link are still shared. Text and mix content carry the hashtags.
     */
    private fun buildComposer(builder: ComposerActivity.Builder, content: ShareMediaContent): ComposerActivity.Builder? {
        when (content.media) {
            is ShareLinkContent -> return builder.text((content.text) + content.media.link.toString())
            is ShareTextContent -> return builder.text(content.media.text).hashtags(content.hashtag)
            is SharePhotoContent -> {
                val photoContent = content.media
                if (photoContent.photos.isEmpty() || !AppInstallChecker.isInstalled("com.twitter.android")) {// 图片为空或者没有安装twitter时无法分享图片
                    return null
                }
                return builder.text(content.text).image(photoContent.photos[0])
            }
            is ShareMixContent -> {
                val mixContent = content.media
                var imageUri = Uri.EMPTY
                if (AppInstallChecker.isInstalled("com.twitter.android")) {
                    imageUri = mixContent.imageUri
                }
                return builder.text(mixContent.text + mixContent.link.toString()).image(imageUri).hashtags(content.hashtag)
            }
            else -> return null
        }
    }

    /**
     * Unlike the Web builder, this one puts the link into url() instead of the text and adds no
     * hashtags. A string that URL cannot parse throws, and the exception reaches shareWithMode's
     * catch.
     */
    @Throws(MalformedURLException::class)
    private fun buildComposer(builder: TweetComposer.Builder, content: ShareMediaContent): TweetComposer.Builder? {
        when (content.media) {
            is ShareLinkContent -> return builder.url(URL(content.media.link.toString())).text(content.text)
            is ShareTextContent -> return builder.text(content.media.text)
            is SharePhotoContent -> {
                val photoContent = content.media
                if (photoContent.photos.isEmpty() || !AppInstallChecker.isInstalled("com.twitter.android")) {// 图片为空或者没有安装twitter时无法分享图片
                    return null
                }
                return builder.text(content.text).image(photoContent.photos[0])
            }
            is ShareMixContent -> {
                val mixContent = content.media
                var imageUri = Uri.EMPTY
                if (AppInstallChecker.isInstalled("com.twitter.android")) {
                    imageUri = mixContent.imageUri
                }
                return builder.text(mixContent.text).url(URL(mixContent.link.toString())).image(imageUri)
            }
            else -> return null
        }
    }


    /**
     * Only the intent action decides the outcome. UPLOAD_SUCCESS is reported as a success,
     * UPLOAD_FAILURE as a NATIVE_SDK failure, and anything else, including an action-less empty
     * intent, as a cancel with code 300005. resultCode is not read, and true is returned for every
     * matching request code.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent): Boolean {
        if (requestCode == Companion.requestCode) {
            data.let {
                if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS" == it.action) {
                    KLog.info(tag, "share twitter success. " + (it.extras?.getLong("EXTRA_TWEET_ID") ?: 0L))
                    listener?.onShareSuccess(getProduct())
                } else if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE" == it.action) {
                    KLog.info(tag, "share twitter fail.")
                    listener?.onShareFail(getProduct(), ShareFailResult(FailType.NATIVE_SDK, 1, "share twitter fail: $it"))
                } else {
                    listener?.onShareFail(getProduct(), ShareFailResult(FailType.SHARE_ARCH, 300005, "user cancel share"))
                    KLog.info(tag, "share twitter cancel.")
                }
            }
            return true
        }
        return false
    }


    /**
     * session is kept, as it is read again before each web share.
     */
    override fun clear() {
        listener = null
        activity = null
        content = null
    }

    companion object {
        private const val tag = "TwitterShare"
        /**
         * This constant is public so that TwitterReceiver can dispatch its broadcast results under
         * the same code this class matches.
         */
        const val requestCode = 0x11e1

    }
}
