package tv.athena.imageloader.api

/** How soon an image is loaded relative to others. */
enum class ImagePriority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
