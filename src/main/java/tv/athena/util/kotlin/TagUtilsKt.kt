/*
 * Gives any object's runtime simple class name as a tag, or "TAG" when it has none.
 */
package tv.athena.util.kotlin

import kotlin.reflect.KClass

val <T : Any> T.tagOf: String
    get() {
        val kClass: KClass<out T> = this::class
        return kClass.simpleName ?: "TAG"
    }
