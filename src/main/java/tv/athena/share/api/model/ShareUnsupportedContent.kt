package tv.athena.share.api.model

/** Content no product can share; shares of it fail with 300004. */
class ShareUnsupportedContent : ShareMedia()
