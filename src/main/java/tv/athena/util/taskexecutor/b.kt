package tv.athena.util.taskexecutor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Short name of a coroutine task: `b { ... }.a(b.b_3).b(b.a_4).b { result -> }.a()`.
 * a(context) runs the block there, b(context) delivers the result there, c(context) does both;
 * b(callback) takes the result, a() starts the task.
 */
class b<T>(block: (CoroutineScope) -> T) : BaseTask<T, b<T>>(block) {

    fun a(context: CoroutineContext): b<T> = setWorkContext(context)

    fun b(context: CoroutineContext): b<T> = setResultContext(context)

    fun c(context: CoroutineContext): b<T> {
        setWorkContext(context)
        return setResultContext(context)
    }

    fun b(callback: (T) -> Unit): b<T> = setResultCallback(callback)

    fun a(): TaskHandle = launch(0L)

    companion object {
        /** The main thread. */
        @JvmField
        val a_4: CoroutineContext = Dispatchers.Main

        /** The background pool. */
        @JvmField
        val b_3: CoroutineContext = Dispatchers.Default

        /** The IO pool. */
        @JvmField
        val b: CoroutineContext = Dispatchers.IO
    }
}
