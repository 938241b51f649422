/*
 * Names BaseTask's setters in the runOn/observeOn style; it has no error setter, so a throwing
 * block is only logged.
 */
package tv.athena.util.taskexecutor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Runs [block] on a worker and hands the result to the UI: `ScheduledTask(block).runOn(WORK)
 * .observeOn(UI).onResult(...).start()`.
 */
class ScheduledTask<T>(block: (CoroutineScope) -> T) : BaseTask<T, ScheduledTask<T>>(block) {

    fun runOn(context: CoroutineContext): ScheduledTask<T> = setWorkContext(context)

    fun observeOn(context: CoroutineContext): ScheduledTask<T> = setResultContext(context)

    /**
     * Without a callback the result is dropped.
     */
    fun onResult(callback: (T) -> Unit): ScheduledTask<T> = setResultCallback(callback)

    /**
     * Starts at once with no delay.
     */
    fun start(): TaskHandle = launch(0L)

    companion object {
        // WORK is Dispatchers.Default, UI is Dispatchers.Main.
        @JvmField
        val WORK: CoroutineContext = Dispatchers.Default

        @JvmField
        val UI: CoroutineContext = Dispatchers.Main
    }
}
