/*
 * Wraps a shared link; [link] returns [url] under another name.
 */
package tv.athena.share.api.model

import android.net.Uri

/** A link. */
open class ShareLinkContent(val url: Uri) : ShareMedia() {
    val link: Uri
        get() = url
}
