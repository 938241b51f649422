package tv.athena.share.api.model

/** What is shared: a link, text, photos, a video, or a mix of text, link and picture. */
abstract class ShareMedia
