package tv.athena.util.taskexecutor

import kotlinx.coroutines.CoroutineScope

/**
 * Short name of a background task with a main-thread result: `c.a { work }.a { error -> }
 * .b { result -> }.a()`; a() starts it.
 */
class c<T> private constructor(block: (CoroutineScope) -> T) : BaseTask<T, c<T>>(block) {

    fun a(callback: (Throwable?) -> Unit): c<T> = setErrorCallback(callback)

    fun b(callback: (T) -> Unit): c<T> = setResultCallback(callback)

    fun a(): TaskHandle = launch(0L)

    companion object {
        fun <T> a(block: (CoroutineScope) -> T): c<T> = c(block)
    }
}
