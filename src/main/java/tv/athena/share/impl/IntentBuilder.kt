/*
 * Maps each media type to an ACTION_SEND or ACTION_SEND_MULTIPLE intent with a matching MIME type.
 * It then adds the title as subject, limits the intent to a package when one is given, and grants
 * read access to the content uris it carries.
 */
package tv.athena.share.impl

import android.content.Intent
import tv.athena.share.api.model.ShareLinkContent
import tv.athena.share.api.model.ShareMediaContent
import tv.athena.share.api.model.ShareMixContent
import tv.athena.share.api.model.SharePhotoContent
import tv.athena.share.api.model.ShareTextContent
import tv.athena.share.api.model.ShareVideoContent
import java.util.ArrayList
import android.net.Uri

/**
 * Builds the ACTION_SEND intent that shares content with another app ([packageName], or any app
 * when empty): text and links as text, photos and videos as streams, a mix as its text and link
 * with its picture. Null for content that cannot be sent this way.
 */
object IntentBuilder {

    @JvmStatic
    fun buildIntent(shareContent: ShareMediaContent, packageName: String, isThirdShare: Boolean): Intent? {
        // A null from any branch returns at once, so the subject, package and flag are set only on
        // a real intent.
        val intent = when (val media = shareContent.media) {
            is ShareTextContent -> textIntent(media.text)
            is ShareLinkContent -> textIntent(join(shareContent.text, media.url.toString()))
            is ShareMixContent -> {
                val text = join(media.text, media.contentUrl.toString())
                val image = media.imageUrl
                // Uri.EMPTY, which ShareMixContent.imageUri gives when there is no picture, counts
                // as no picture, so the share falls back to plain text.
                if (image == null || image == Uri.EMPTY) {
                    textIntent(text)
                } else {
                    Intent(Intent.ACTION_SEND).apply {
                        type = "image/*"
                        putExtra(Intent.EXTRA_TEXT, text)
                        putExtra(Intent.EXTRA_STREAM, image)
                    }
                }
            }
            is SharePhotoContent -> when (media.photos.size) {
                // An empty photo list cannot be sent and gives null.
                0 -> null
                1 -> Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, media.photos[0])
                }
                else -> Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    type = "image/*"
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(media.photos))
                }
            }
            is ShareVideoContent -> Intent(Intent.ACTION_SEND).apply {
                type = "video/*"
                putExtra(Intent.EXTRA_STREAM, media.video)
            }
            else -> null
        } ?: return null
        if (shareContent.title.isNotEmpty()) {
            intent.putExtra(Intent.EXTRA_SUBJECT, shareContent.title)
        }
        if (packageName.isNotEmpty()) {
            intent.setPackage(packageName)
        }
        // Lets the receiving app open the content uris in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    private fun textIntent(text: String) = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }

    /**
     * An empty text gives the bare link; otherwise the text and link are joined by one space.
     */
    private fun join(text: String, link: String) = if (text.isEmpty()) link else "$text $link"
}
