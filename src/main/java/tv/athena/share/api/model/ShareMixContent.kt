package tv.athena.share.api.model

import android.net.Uri

/**
 * A text with a link and a picture. [mixMode] says which part leads where a product can share only
 * one: the picture ([MixMode.Image], the default) or the link ([MixMode.Uri]).
 */
class ShareMixContent(val text: String, val contentUrl: Uri, val imageUrl: Uri?) : ShareMedia() {

    enum class MixMode {
        Image,
        Uri
    }

    var mixMode: MixMode = MixMode.Image

    val link: Uri
        get() = contentUrl

    val image: Uri?
        get() = imageUrl

    /** The picture, [Uri.EMPTY] when there is none. */
    val imageUri: Uri
        get() = imageUrl ?: Uri.EMPTY
}
