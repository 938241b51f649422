package tv.athena.share.api.model

/**
 * One share: its title, description (also its text) and hashtag, and the [media] shared.
 */
class ShareMediaContent(val title: String, val description: String, val media: ShareMedia) {

    /** How a share opens where the product offers a choice. */
    enum class Mode {
        /** The product's app when installed, else its web page. */
        Automatic,
        /** The product's web page. */
        Web
    }

    var hashTag: String = ""

    /** How the share opens; null lets the product choose. */
    var mode: Mode? = null

    /** [description] under the name some callers use. */
    val descprition: String
        get() = description

    val hashtag: String
        get() = hashTag

    val text: String
        get() = description
}
