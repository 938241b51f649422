package tv.athena.thirdparty.api

/** The third parties a user can log in or share through; [key] names it in requests and statistics. */
enum class ThirdPartyProduct(val key: String) {
    NONE("none"),
    FACEBOOK("facebook"),
    GOOGLE("google"),
    TWITTER("twitter"),
    VK("vk"),
    INSTAGRAM("instagram")
}
