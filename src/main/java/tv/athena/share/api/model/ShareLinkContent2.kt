package tv.athena.share.api.model

import android.net.Uri

/** A link; see [ShareLinkContent]. */
class ShareLinkContent2(url: Uri) : ShareLinkContent(url)
