package tv.athena.util

import java.lang.reflect.Type

/** Short name of [JsonParser]: a(json, type) parses, a(object) writes. */
object j {
    @JvmStatic
    fun <T> a(json: String?, clz: Class<T>): T? = JsonParser.fromJson(json, clz)

    @JvmStatic
    fun <T> a(json: String?, type: Type): T? = JsonParser.fromJson<T>(json, type)

    @JvmStatic
    fun a(obj: Any?): String? = JsonParser.toJson(obj)
}
