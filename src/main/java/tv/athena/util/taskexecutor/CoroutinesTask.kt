/*
 * Short form of BaseTask: runOn and resultOn pick the contexts, onResult and onError the
 * callbacks, and run or runDelay start it, the latter after the given milliseconds.
 */
package tv.athena.util.taskexecutor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Runs [block] in a coroutine: `CoroutinesTask { ... }.runOn(MAIN).runDelay(1000L)`.
 */
class CoroutinesTask<T>(block: (CoroutineScope) -> T) : BaseTask<T, CoroutinesTask<T>>(block) {

    fun runOn(context: CoroutineContext): CoroutinesTask<T> = setWorkContext(context)

    fun resultOn(context: CoroutineContext): CoroutinesTask<T> = setResultContext(context)

    fun onResult(callback: (T) -> Unit): CoroutinesTask<T> = setResultCallback(callback)

    fun onError(callback: (Throwable?) -> Unit): CoroutinesTask<T> = setErrorCallback(callback)

    fun run(): TaskHandle = launch(0L)

    /**
     * A delay of 0 or below starts at once.
     */
    fun runDelay(delayMillis: Long): TaskHandle = launch(delayMillis)

    companion object {
        // BACKGROUND is Dispatchers.Default, MAIN is Dispatchers.Main.
        @JvmField
        val BACKGROUND: CoroutineContext = Dispatchers.Default

        @JvmField
        val MAIN: CoroutineContext = Dispatchers.Main
    }
}
