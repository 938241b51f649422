/*
 * Hands a ShareMediaContent to the Facebook SDK's ShareDialog and reports the outcome to an
 * IShareListener. The runtime type of content.media decides whether link, photo or video content
 * is built; a mix item becomes a photo or a link. share stores the listener and creates a dialog
 * registered on callbackManager. The host must then forward activity results to onActivityResult,
 * which feeds callbackManager so the SDK runs callback, and callback reports success or failure.
 * Photo and video shares, and mix shares with a blank contentUrl, fail early with code 300001 when
 * isAppInstalled reports "com.facebook.katana" absent.
 */
package tv.athena.share.impl.facebook

import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import tv.athena.klog.api.KLog
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.share.api.IShareListener
import tv.athena.share.api.ShareFailResult
import tv.athena.share.api.ShareProduct
import tv.athena.share.api.model.ShareMediaContent
import tv.athena.share.api.model.ShareMixContent
import tv.athena.share.impl.AppInstallChecker
import tv.athena.share.impl.ShareBase

class FacebookShare(private val shareProduct: ShareProduct) : ShareBase(shareProduct) {
    /**
     * Set by each share call and cleared by release; every use is null-safe, so a result that
     * arrives after release is dropped.
     */
    private var listener: IShareListener? = null

    /**
     * Replaced by a new dialog on every share call.
     */
    private var dialog: ShareDialog? = null

    companion object {
        private const val TAG = "FacebookShare"
    }

    /**
     * Created once per instance and registered with each new dialog in share; onActivityResult
     * passes results to it so the SDK can invoke callback.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    override fun getProduct(): ShareProduct {
        return shareProduct
    }

    override fun share(activity: AeFragmentActivity, listener: IShareListener, content: ShareMediaContent) {
        this.listener = listener
        dialog = ShareDialog(activity)
        // Registration comes before show so that this share's outcome reaches callback.
        dialog?.registerCallback(callbackManager, callback)
        // Built once and attached to every content variant below; content.hashTag is passed
        // through unchanged.
        val hashTag = ShareHashtag.Builder().setHashtag(content.hashTag).build()
        // Fully qualified names select the api model types, because the SDK's ShareLinkContent,
        // SharePhotoContent and ShareVideoContent are imported under the same simple names.
        if (content.media is tv.athena.share.api.model.ShareLinkContent) {
            val media = content.media
            val shareContent = ShareLinkContent.Builder()
                .setContentUrl(media.url)
                .setShareHashtag(hashTag)
                .build()
            // AUTOMATIC lets the SDK choose how the dialog is presented.
            dialog?.show(shareContent, ShareDialog.Mode.AUTOMATIC)
        } else if (content.media is tv.athena.share.api.model.SharePhotoContent) {

            // 目前只支持在facebook app相册中分享，如果没安装app则返回错误给回调
            if (!AppInstallChecker.isAppInstalled("com.facebook.katana")) {
                // Reported as SHARE_ARCH with code 300001, and the return stops before anything is
                // shown; the dialog created above goes unused.
                this.listener?.onShareFail(
                    getProduct(),
                    ShareFailResult(ShareFailResult.FailType.SHARE_ARCH, 300001, "facebook has not install, cannot share by photo")
                )
                return
            }
            val media2 = content.media
            val photoList = ArrayList<SharePhoto>()
            // Each Uri becomes one SharePhoto set by image URL; an empty photos list yields
            // content with no photos.
            for (uri2 in media2.photos) {
                val photo = SharePhoto.Builder()
                    .setImageUrl(uri2)
                    .build()
                photoList.add(photo)
            }
            val shareContent = SharePhotoContent.Builder()
                .setPhotos(photoList)
                .setShareHashtag(hashTag)
                .build()
            dialog?.show(shareContent, ShareDialog.Mode.AUTOMATIC)
        } else if (content.media is tv.athena.share.api.model.ShareVideoContent) {
            val media2 = content.media

            // 目前只支持在facebook app下分享，如果没安装app则返回错误给回调
            if (!AppInstallChecker.isAppInstalled("com.facebook.katana") || media2.video.toString().isBlank()) {
                // Also reached when the video Uri prints as blank even though the app is
                // installed, with the same code and message.
                this.listener?.onShareFail(
                    getProduct(),
                    ShareFailResult(ShareFailResult.FailType.SHARE_ARCH, 300001, "facebook has not install, cannot share by video")
                )
                return
            }
            // The video Uri is passed to the SDK as a local URL.
            val video2 = ShareVideo.Builder()
                .setLocalUrl(media2.video)
                .build()
            val shareContent = ShareVideoContent.Builder()
                .setContentTitle(content.title)
                .setContentDescription(content.description)
                .setShareHashtag(hashTag)
                .setVideo(video2)
                .build()
            dialog?.show(shareContent, ShareDialog.Mode.AUTOMATIC)
        } else if (content.media is ShareMixContent) {
            // 当content 为image and facebook app 已安装， 则按照图片分享
            val mixMedia = content.media
            // 当content 为image and facebook app 已安装， 则按照图片分享
            if (AppInstallChecker.isAppInstalled("com.facebook.katana") &&
                mixMedia.mixMode == ShareMixContent.MixMode.Image
            ) {
                // Reached only when the app check passes and mixMode is Image; the single imageUrl
                // is shared as one photo.
                val imageMedia = SharePhoto.Builder()
                    .setImageUrl(mixMedia.imageUrl)
                    .build()
                val shareContent = SharePhotoContent.Builder()
                    .addPhoto(imageMedia)
                    .setShareHashtag(hashTag)
                    .build()
                dialog?.show(shareContent, ShareDialog.Mode.AUTOMATIC)
            } else {
                // 否则调起web h5分享
                if (!AppInstallChecker.isAppInstalled("com.facebook.katana")) {
                    // 目前只支持在facebook app下分享，如果没安装app且url也为空，则返回错误给回调
                    if (mixMedia.contentUrl.toString().isBlank()) {
                        // Reached only when the app is missing and contentUrl prints blank. If the
                        // app is installed, the link is shared even with a blank URL. For example,
                        // an Image mix with the app missing and an empty URL ends here.
                        KLog.error(TAG, "url is empty")
                        this.listener?.onShareFail(
                            getProduct(),
                            ShareFailResult(ShareFailResult.FailType.SHARE_ARCH, 300001, "facebook has not install, cannot share by video")
                        )
                        return
                    }
                }
                // Link path, reached when the app is installed but mixMode is not Image, or when
                // the app is missing and contentUrl is non-blank.
                val shareContent = ShareLinkContent.Builder()
                    .setContentUrl(mixMedia.contentUrl)
                    .setShareHashtag(hashTag)
                    .build()
                dialog?.show(shareContent, ShareDialog.Mode.AUTOMATIC)
            }
        }
    }

    /**
     * Returns true once callbackManager has received the result. If the call throws, the exception
     * is logged and reported as NATIVE_SDK code 100001 instead of propagating, and the result is
     * still true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent): Boolean {
        var callBack = false
        if (callbackManager != null) {
            try {
                callBack = true
                callbackManager?.onActivityResult(requestCode, resultCode, data)
            } catch (e: Exception) {
                KLog.error(TAG, "facebook share fail", e)
                listener?.onShareFail(getProduct(), ShareFailResult(ShareFailResult.FailType.NATIVE_SDK, 100001, "facebook share fail"))
                callBack = true
            }
        }
        return callBack
    }

    /**
     * Clears the listener and dialog but keeps callbackManager, so a later result still runs
     * callback but reaches no listener.
     */
    override fun release() {
        listener = null
        dialog = null
    }

    /**
     * Declared below the methods but initialized at construction, so it exists before any share
     * call registers it. Success goes to onShareSuccess, cancel to SHARE_ARCH 300005, and errors
     * to NATIVE_SDK code 1.
     */
    private val callback: FacebookCallback<Sharer.Result?> = object : FacebookCallback<Sharer.Result?> {
        override fun onSuccess(result: Sharer.Result?) {
            handleSuccess(result)
        }

        private fun handleSuccess(result: Sharer.Result?) {
            KLog.info(TAG, "onSuccess result $result")
            listener?.onShareSuccess(getProduct())
        }

        override fun onCancel() {
            KLog.info(TAG, "onCancel.")
            listener?.onShareFail(getProduct(), ShareFailResult(ShareFailResult.FailType.SHARE_ARCH, 300005, "user cancel share"))
        }

        override fun onError(error: FacebookException?) {
            KLog.error(TAG, "onError.", error)
            // A null error yields the text "null", because Kotlin's toString on a nullable value
            // returns that string.
            listener?.onShareFail(getProduct(), ShareFailResult(ShareFailResult.FailType.NATIVE_SDK, 1, error.toString()))
        }
    }
}
