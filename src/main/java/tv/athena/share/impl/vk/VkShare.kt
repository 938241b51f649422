/*
 * Shares content to VK by one of two paths, chosen by media type. Unsupported and video media go
 * to the installed VK app through an Intent. Link, text, photo and mixed media go through the VK
 * SDK share dialog, which first wakes the SDK session. If no session can be restored, it
 * subscribes a login listener and starts a third-party login, and a successful login opens the
 * dialog. share() stores the listener, activity and content in fields that the later callbacks
 * read, and clear() drops them.
 */
package tv.athena.share.impl.vk

import android.content.Intent

import com.vk.sdk.VKCallback
import com.vk.sdk.VKSdk
import com.vk.sdk.api.VKError
import com.vk.sdk.api.model.VKApiPhoto
import com.vk.sdk.api.model.VKPhotoArray
import com.vk.sdk.api.photo.VKImageParameters
import com.vk.sdk.api.photo.VKUploadImage
import com.vk.sdk.dialogs.VKShareDialogBuilder

import tv.athena.klog.api.KLog
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.share.api.IShareListener
import tv.athena.share.api.ShareFailResult
import tv.athena.share.api.ShareProduct
import tv.athena.share.api.model.ShareMediaContent
import tv.athena.share.api.model.ShareMixContent
import tv.athena.share.api.model.ShareLinkContent
import tv.athena.share.api.model.ShareTextContent
import tv.athena.share.api.model.ShareVideoContent
import tv.athena.share.api.model.ShareUnsupportedContent
import tv.athena.share.api.model.SharePhotoContent
import tv.athena.share.impl.AppInstallChecker
import tv.athena.share.impl.IntentBuilder
import tv.athena.share.impl.ShareBase
import tv.athena.thirdparty.api.IThirdPartyListener
import tv.athena.thirdparty.api.ThirdPartyFailResult
import tv.athena.thirdparty.api.ThirdPartyManager
import tv.athena.thirdparty.api.ThirdPartyProduct
import tv.athena.thirdparty.api.ThirdPartyUserInfo

class VkShare(private val product: ShareProduct) : ShareBase(product) {

    /**
     * These fields carry the current request to asynchronous callbacks, and each new share() call
     * overwrites them.
     */
    private var shareListener: IShareListener? = null
    private var activity: AeFragmentActivity? = null
    private var content: ShareMediaContent? = null
    /**
     * Guards handleLoginState so the login decision runs once per share() call: share() sets it to
     * true and the first handling sets it to false.
     */
    private var pendingLogin: Boolean = true

    override fun getShareProduct() = product

    override fun share(
        activity: AeFragmentActivity,
        listener: IShareListener,
        content: ShareMediaContent,
    ) {
        this.shareListener = listener
        this.activity = activity
        this.content = content
        // The install check runs before either path, so a missing VK app reports code 300001 even
        // for media the SDK dialog could handle.
        if (!AppInstallChecker.isAppInstalled("com.vkontakte.android")) {
            shareListener?.onShareFail(
                getShareProduct(),
                ShareFailResult(
                    ShareFailResult.FailType.SHARE_ARCH,
                    300001,
                    "vk has not installed."
                )
            )
            return
        }
        val media = content.media
        // Only these two media kinds bypass the SDK; every other kind, including ones buildDialog
        // has no branch for, takes the session and dialog path.
        if (media is ShareUnsupportedContent || media is ShareVideoContent) {
            try {
                val intent = IntentBuilder.buildIntent(content, "com.vkontakte.android", false)
                if (intent == null) {
                    listener.onShareFail(
                        getShareProduct(),
                        ShareFailResult(
                            ShareFailResult.FailType.SHARE_ARCH,
                            300004,
                            "unsupported share type"
                        )
                    )
                    return
                }

                // The result returns with request code REQUEST_VK_SHARE, which
                // handleActivityResult consumes without notifying the listener, so this path
                // reports only failures.
                activity.startActivityForResult(intent, REQUEST_VK_SHARE)
            } catch (ex: Exception) {
                // Catches failures from building or starting the Intent and reports them with code
                // 1 and the exception text.
                KLog.d(TAG, "share line fail, $ex")
                listener.onShareFail(
                    getShareProduct(),
                    ShareFailResult(
                        ShareFailResult.FailType.SHARE_ARCH,
                        1,
                        ex.toString()
                    )
                )
            }
        } else {
            pendingLogin = true
            // The session wake-up is asynchronous; the decision to show the dialog or log in is
            // made in the callback.
            VKSdk.wakeUpSession(activity, object : VKCallback<VKSdk.LoginState> {
                override fun onResult(state: VKSdk.LoginState) {
                    handleLoginState(state)
                }

                // The error is logged and reported to the share listener.
                override fun onError(error: VKError?) {
                    KLog.d(TAG, "vksdk wakeUpSession fail.")
                    shareListener?.onShareFail(
                        getShareProduct(),
                        ShareFailResult(
                            ShareFailResult.FailType.NATIVE_SDK,
                            1,
                            error.toString()
                        )
                    )
                }

                private fun handleLoginState(
                    @Suppress("UNUSED_PARAMETER") state: VKSdk.LoginState?,
                ) {
                    if (pendingLogin) {
                        // With no live login, a synchronous wakeUpSession on the application
                        // context is tried next, and only if that returns false does a full
                        // third-party login start.
                        if (VKSdk.isLoggedIn()) {
                            showShareDialog()
                        } else {
                            // This `activity` is share()'s non-null parameter, which shadows the
                            // nullable field.
                            if (VKSdk.wakeUpSession(activity.applicationContext)) {
                                showShareDialog()
                            } else {
                                // The subscription is made before login starts so that the
                                // listener is in place to receive the login outcome.
                                ThirdPartyManager.subscribe(loginListener)
                                ThirdPartyManager.login(activity, ThirdPartyProduct.VK)
                            }
                        }
                        pendingLogin = false
                    }
                }
            })
        }
    }

    /**
     * 登录状态变化监听器
     */
    private val loginListener = object : IThirdPartyListener {
        // Every outcome unsubscribes, so each login attempt holds one subscription. A cancelled
        // login is reported to the share listener as a cancel.
        override fun onTPLSuccess(tProduct: ThirdPartyProduct, userInfo: ThirdPartyUserInfo) {
            KLog.d(TAG, "login vksdk success.")
            ThirdPartyManager.unSubscribe()
            // Opens the dialog with the activity and content stored by share(), since the login
            // callback carries neither.
            showShareDialog()
        }

        override fun onCancel(tProduct: ThirdPartyProduct) {
            KLog.d(TAG, "login vksdk cancel.")
            ThirdPartyManager.unSubscribe()
            shareListener?.onShareFail(
                getShareProduct(),
                ShareFailResult(
                    ShareFailResult.FailType.SHARE_ARCH,
                    300005,
                    "share cancel."
                )
            )
        }

        override fun onTPLFailed(
            tProduct: ThirdPartyProduct,
            result: ThirdPartyFailResult,
            throwable: Throwable,
        ) {
            KLog.d(TAG, "login vksdk fail.")
            ThirdPartyManager.unSubscribe()
            shareListener?.onShareFail(
                getShareProduct(),
                ShareFailResult(
                    ShareFailResult.FailType.AUTH_ARCH,
                    1,
                    "login vksdk fail: $throwable"
                )
            )
        }
    }

    private fun showShareDialog() {
        // Returns without reporting anything if clear() has already dropped the activity.
        val fragmentActivity = activity ?: return
        val vkDialog = VKShareDialogBuilder()
            .setShareDialogListener(dialogListener)
        // share() sets the activity and content fields together and clear() resets them together,
        // so once the activity check passes, the content is expected to be set.
        val vkShareDialog = buildDialog(vkDialog, content!!)
        vkShareDialog.show(fragmentActivity.fragmentManager, "VKShare")
    }

    private fun buildDialog(
        vkShareDialog: VKShareDialogBuilder,
        shareContent: ShareMediaContent,
    ): VKShareDialogBuilder {
        // Each branch returns the builder it configured, so the caller can show it directly.
        return when (val media = shareContent.media) {
            is ShareLinkContent -> {
                vkShareDialog.setAttachmentLink(shareContent.title, media.url.toString())
                    .setText(shareContent.descprition)
            }
            is ShareTextContent -> {
                vkShareDialog.setText(media.content)
            }
            is SharePhotoContent -> {
                // Only the first photo is used; an empty list opens the dialog with no text or
                // attachment.
                if (media.photos.isNotEmpty()) {
                    try {
                        val images = VKPhotoArray().apply {
                            add(VKApiPhoto("ARCH_SHARE_VK_" + System.currentTimeMillis() + 0))
                        }
                        // If the bitmap comes back null, no attachment image is set, but the
                        // description and uploaded-photo array are still applied.
                        val bitmap = AppInstallChecker.uri2Bitmap(media.photos[0], 1000)
                        bitmap?.let {
                            vkShareDialog.setAttachmentImages(arrayOf(VKUploadImage(it, VKImageParameters.pngImage())))
                        }
                        vkShareDialog.setText(shareContent.descprition).setUploadedPhotos(images)
                    } catch (e: Exception) {
                        // Any exception while preparing the image falls back to a dialog with only
                        // the description, dropping all images.
                        vkShareDialog.setText(shareContent.descprition)
                    }
                } else {
                    vkShareDialog
                }
            }
            is ShareMixContent -> {
                // This branch mirrors the photo branch, but uses the media's own text and link
                // instead of the description.
                try {
                    val images = VKPhotoArray().apply {
                        add(VKApiPhoto("ARCH_SHARE_VK_" + System.currentTimeMillis() + 0))
                    }
                    val bitmap = AppInstallChecker.uri2Bitmap(media.image, 1000)
                    bitmap?.let {
                        vkShareDialog.setAttachmentImages(arrayOf(VKUploadImage(it, VKImageParameters.pngImage())))
                    }
                    vkShareDialog.setText(media.text).setAttachmentLink(shareContent.title, media.link.toString())
                        .setUploadedPhotos(images)
                } catch (e: Exception) {
                    // On failure the text and link are kept and only the image is dropped.
                    vkShareDialog.setText(media.text).setAttachmentLink(shareContent.title, media.link.toString())
                }
            }
            else -> {
                // Any other media kind opens an empty dialog.
                vkShareDialog
            }
        }
    }

    /**
     * Success is reported only here, so on the dialog path a share succeeds only when the dialog
     * completes.
     */
    private val dialogListener = object : VKShareDialogBuilder.VKShareDialogListener {
        override fun onVkShareComplete(postId: Int) {
            KLog.d(TAG, "share vksdk success.")
            shareListener?.onShareSuccess(getShareProduct())
        }

        override fun onVkShareCancel() {
            KLog.d(TAG, "share vksdk cancel.")
            // Uses the same code 300005 as a cancelled login, so callers cannot tell the two
            // cancels apart.
            shareListener?.onShareFail(
                getShareProduct(),
                ShareFailResult(
                    ShareFailResult.FailType.SHARE_ARCH,
                    300005,
                    "share cancel."
                )
            )
        }

        override fun onVkShareError(error: VKError?) {
            KLog.d(TAG, "share vksdk error. $error")
            shareListener?.onShareFail(
                getShareProduct(),
                ShareFailResult(
                    ShareFailResult.FailType.NATIVE_SDK,
                    1,
                    error.toString()
                )
            )
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent): Boolean {
        // Claims the VK request code so no other handler processes it, then deliberately skips the
        // share callback.
        if (REQUEST_VK_SHARE == requestCode) {
            KLog.d(TAG, "handleActivityResult resultCode " + resultCode + ", data: " + data)
            return true // 不回调分享结果
        }
        return false
    }

    /**
     * After this, later dialog or login callbacks find a null listener and report nothing.
     */
    override fun clear() {
        shareListener = null
        activity = null
        content = null
    }

    companion object {
        private const val TAG = "VKShare"
        private const val REQUEST_VK_SHARE = 204
    }
}
