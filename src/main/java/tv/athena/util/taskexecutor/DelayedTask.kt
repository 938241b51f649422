package tv.athena.util.taskexecutor

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] in the background once a delay has passed: `DelayedTask { ... }.runAfter(5000L)`.
 */
class DelayedTask<T>(block: (CoroutineScope) -> T) : BaseTask<T, DelayedTask<T>>(block) {

    fun onResult(callback: (T) -> Unit): DelayedTask<T> = setResultCallback(callback)

    fun runAfter(delayMillis: Long): TaskHandle = launch(delayMillis)
}
