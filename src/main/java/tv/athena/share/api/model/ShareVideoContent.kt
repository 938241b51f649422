package tv.athena.share.api.model

import android.net.Uri

/** A local video. */
class ShareVideoContent(val video: Uri) : ShareMedia()
