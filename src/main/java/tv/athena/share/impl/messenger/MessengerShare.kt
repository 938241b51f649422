/*
 * Builds a Messenger generic template (a title, an optional image and a URL button) from a
 * ShareMediaContent and shows it in a MessageDialog. Success and SDK errors are reported to an
 * IShareListener. share must run first, since it sets the listener and registers callback on
 * callbackManager; onActivityResult then hands activity results to callbackManager, which drives
 * callback. An image is attached only when isAppInstalled reports messengerPageId's package
 * present, and Uri.EMPTY is used otherwise. Media of other types shows no dialog and calls no
 * listener method.
 */
package tv.athena.share.impl.messenger

import android.content.Intent
import android.net.Uri
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareMessengerGenericTemplateContent
import com.facebook.share.model.ShareMessengerGenericTemplateElement
import com.facebook.share.model.ShareMessengerURLActionButton
import com.facebook.share.widget.MessageDialog
import tv.athena.klog.api.KLog
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.share.api.IShareListener
import tv.athena.share.api.ShareFailResult
import tv.athena.share.api.ShareProduct
import tv.athena.share.api.model.ShareLinkContent
import tv.athena.share.api.model.ShareMediaContent
import tv.athena.share.api.model.ShareMixContent
import tv.athena.share.api.model.SharePhotoContent
import tv.athena.share.impl.AppInstallChecker
import tv.athena.share.impl.ShareBase

/**
 * Description  : 分享到messenger
 *
 */
class MessengerShare(private val shareProduct: ShareProduct) : ShareBase(shareProduct) {
    private val logTag: String = "MessengerShare"
    /**
     * Set by share and cleared by release; callback reads it null-safely.
     */
    private var listener: IShareListener? = null
    private var messageDialog: MessageDialog? = null
    /**
     * This package string serves both as the template's page id and as the package checked before
     * an image is attached.
     */
    private val messengerPageId = "com.facebook.orca"
    /**
     * One manager per instance, registered with each new MessageDialog and fed by
     * onActivityResult.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    /**
     * Success reaches onShareSuccess and errors reach onShareFail with NATIVE_SDK code 1; a cancel
     * is only logged, so the listener is not told.
     */
    private val callback: FacebookCallback<Sharer.Result?> = object : FacebookCallback<Sharer.Result?> {
        override fun onSuccess(result: Sharer.Result?) {
            handleSuccess(result)
        }

        private fun handleSuccess(result: Sharer.Result?) {
            KLog.info(logTag, "onSuccess result $result")
            listener?.onShareSuccess(getProduct())
        }

        override fun onCancel() {
            KLog.info(logTag, "onCancel.")
        }

        override fun onError(error: FacebookException?) {
            KLog.error(logTag, "onError.", error)
            listener?.onShareFail(getProduct(), ShareFailResult(ShareFailResult.FailType.NATIVE_SDK, 1, error.toString()))
        }
    }

    override fun getProduct(): ShareProduct {
        return shareProduct
    }

    override fun share(activity: AeFragmentActivity, listener: IShareListener, content: ShareMediaContent) {
        this.listener = listener
        messageDialog = MessageDialog(activity)
        // Registered before show so that this share's outcome reaches callback.
        messageDialog?.registerCallback(callbackManager, callback)
        // Plain names resolve to the api model types here, because no SDK content classes with the
        // same names are imported.
        if (content.media is ShareLinkContent) {
            val media2 = content.media
            // content.title serves as both the button label and the element title; the button
            // opens media2.url.
            val button = ShareMessengerURLActionButton.Builder()
                .setTitle(content.title).setUrl(media2.url).build()
            val element = ShareMessengerGenericTemplateElement.Builder()
                .setTitle(content.title)
                .setButton(button).build()
            val messengerContent = ShareMessengerGenericTemplateContent.Builder()
                .setPageId(messengerPageId)
                .setGenericTemplateElement(element).build()
            messageDialog?.show(messengerContent)
        } else if (content.media is SharePhotoContent) {
            val media = content.media
            // No URL is set on this button, unlike in the link and mix branches.
            val button = ShareMessengerURLActionButton.Builder()
                .setTitle(content.title).build()
            // Stays Uri.EMPTY when the app check fails or photos is empty; otherwise only the
            // first photo is used, so three photos yield photos[0].
            var imageUri = Uri.EMPTY
            if (AppInstallChecker.isAppInstalled(messengerPageId)) {
                if (media.photos.isNotEmpty()) {
                    imageUri = media.photos[0]
                }
            }
            val element = ShareMessengerGenericTemplateElement.Builder()
                .setTitle(content.title)
                .setImageUrl(imageUri)
                .setButton(button).build()
            val messengerContent = ShareMessengerGenericTemplateContent.Builder()
                .setPageId(messengerPageId)
                .setGenericTemplateElement(element).build()
            messageDialog?.show(messengerContent)
        } else if (content.media is ShareMixContent) {
            val media = content.media
            // The button opens contentUrl. mixMode is not read, so Image and link mixes produce
            // the same template.
            val button = ShareMessengerURLActionButton.Builder()
                .setTitle(content.title)
                .setUrl(media.contentUrl)
                .build()
            // imageUrl replaces Uri.EMPTY only when the app check passes.
            var imageUri = Uri.EMPTY
            if (AppInstallChecker.isAppInstalled(messengerPageId)) {
                imageUri = media.imageUrl
            }
            val element = ShareMessengerGenericTemplateElement.Builder()
                .setTitle(content.title)
                .setImageUrl(imageUri)
                .setButton(button)
                .build()
            val messengerContent = ShareMessengerGenericTemplateContent.Builder()
                .setPageId(messengerPageId)
                .setGenericTemplateElement(element)
                .build()
            messageDialog?.show(messengerContent)
        }
    }

    /**
     * Returns true once the result is handed to callbackManager; unlike the Facebook class, an
     * exception thrown here is not caught and reaches the caller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent): Boolean {
        var callBack = false
        if (callbackManager != null) {
            callBack = true
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
        return callBack
    }

    /**
     * Drops the listener and dialog; callbackManager remains, so later callbacks find no listener.
     */
    override fun release() {
        listener = null
        messageDialog = null
    }
}
