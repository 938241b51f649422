package tv.athena.util

/** Objects to JSON; see [JsonParser]. */
object JsonHelper {
    @JvmStatic
    fun toJson(obj: Any?): String? = JsonParser.toJson(obj)
}
