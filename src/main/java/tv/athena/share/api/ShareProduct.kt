package tv.athena.share.api

/** Where content can be shared; [key] names it in settings and statistics. */
enum class ShareProduct(val key: String) {
    FACEBOOK("facebook"),
    MESSENGER("messenger"),
    TWITTER("twitter"),
    VK("vk"),
    INSTAGRAM("instagram"),
    WHATSAPP("whatsapp"),
    /** The system's share sheet. */
    SYSTEM("system")
}
