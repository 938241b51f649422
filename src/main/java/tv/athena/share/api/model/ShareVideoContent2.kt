package tv.athena.share.api.model

import android.net.Uri

/** A local video. */
class ShareVideoContent2(val video: Uri) : ShareMedia()
