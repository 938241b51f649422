/*
 * Gson adapter that writes a value as an object holding its runtime class name under CLASSNAME and
 * its normal Gson form under DATA, and reverses this on reading. Reading loads the named class
 * without initializing it. It accepts the class only if it is Serializable and assignable to the
 * requested type, then deserializes DATA as that concrete class. ResponseParser registers it for
 * Serializable, so values declared as Serializable keep their concrete type through a round trip.
 */
package com.fentezo.hagotv.im.message

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import tv.athena.klog.api.KLog
import java.io.Serializable
import java.lang.reflect.Type

/**
 * @des Gson 转换Bean
 */
class InterfaceAdapter<T : Serializable> : JsonDeserializer<Any>, JsonSerializer<Any> {

    override fun deserialize(jsonElement: JsonElement, type: Type,
                             context: JsonDeserializationContext): Any {
        return deserializeObject(jsonElement, type, context)
    }

    override fun serialize(src: Any?, type: Type, context: JsonSerializationContext): JsonElement {
        return serializeObject(src as T, type, context)
    }

    /**
     * For example, reading {"CLASSNAME":"x.Foo","DATA":{...}} as Serializable parses DATA as
     * x.Foo, provided x.Foo implements Serializable.
     */
    fun deserializeObject(jsonElement: JsonElement, type: Type,
                          jsonDeserializationContext: JsonDeserializationContext): T {
        val jsonObject = jsonElement.asJsonObject
        val className = (jsonObject.get(classNameKey) as JsonPrimitive).asString
        val klass = loadClass(className)
        val expected = TypeToken.get(type).rawType
        // Both checks must pass; a class outside Serializable or the requested type is logged and
        // rejected with JsonParseException.
        if (!Serializable::class.java.isAssignableFrom(klass) || !expected.isAssignableFrom(klass)) {
            KLog.error("InterfaceAdapter", "InterfaceAdapter json parse exception: unexpected class $className")
            throw JsonParseException("unexpected class: $className")
        }
        // Gson's registerTypeAdapter matches the exact registered type, so passing the concrete
        // class keeps Gson from routing DATA back into this adapter.
        return jsonDeserializationContext.deserialize<Any>(jsonObject.get(dataKey), klass) as T
    }

    fun serializeObject(jsonElement: T, type: Type,
                        jsonSerializationContext: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty(classNameKey, jsonElement::class.java.name)
        // The single-argument serialize uses the value's runtime class, which likewise bypasses
        // this adapter.
        jsonObject.add(dataKey, jsonSerializationContext.serialize(jsonElement))
        return jsonObject
    }

    private fun loadClass(className: String): Class<*> {
        try {
            // Passing false means the class's static initializers do not run merely because JSON
            // names it.
            return Class.forName(className, false, InterfaceAdapter::class.java.classLoader)
        } catch (e: ClassNotFoundException) {
            KLog.error("InterfaceAdapter", "InterfaceAdapter json parse exception: ${e.message}")
            e.printStackTrace()
            // Turns a missing class into JsonParseException, so callers see an ordinary Gson parse
            // failure.
            throw JsonParseException(e.message)
        }
    }

    companion object {

        /**
         * Both keys are shared by serialize and deserialize, so the two directions must use the
         * same names.
         */
        private var classNameKey: String = "CLASSNAME"
        private var dataKey: String = "DATA"
    }
}
