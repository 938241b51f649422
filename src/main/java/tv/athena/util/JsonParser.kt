/*
 * Wraps one shared Gson instance. Null or empty input goes straight to null, and only
 * JsonParseException and its subclasses are caught.
 */
package tv.athena.util

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * JSON to and from objects with Gson; a text that does not parse gives null.
 */
object JsonParser {
    private val gson = Gson()

    @JvmStatic
    fun toJson(obj: Any?): String? = if (obj == null) null else gson.toJson(obj)

    @JvmStatic
    fun <T> fromJson(json: String?, clz: Class<T>): T? {
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            gson.fromJson(json, clz)
        } catch (e: JsonParseException) {
            null
        }
    }

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? {
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            // A Type can describe a generic target such as List<Foo>, which the Class overload
            // cannot. The result is cast to T as the caller asks.
            gson.fromJson<T>(json, type)
        } catch (e: JsonParseException) {
            null
        }
    }
}
