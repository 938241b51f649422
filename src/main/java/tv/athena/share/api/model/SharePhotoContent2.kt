package tv.athena.share.api.model

import android.net.Uri

/** Photos; see [SharePhotoContent]. */
class SharePhotoContent2(photos: List<Uri>) : SharePhotoContent(photos)
