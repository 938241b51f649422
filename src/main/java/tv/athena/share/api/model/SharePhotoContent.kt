package tv.athena.share.api.model

import android.net.Uri

/** Photos, in order. */
open class SharePhotoContent(val photos: List<Uri>) : ShareMedia()
