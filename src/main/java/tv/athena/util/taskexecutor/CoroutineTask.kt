/*
 * Exposes BaseTask under several method names: runOn, workOn and runIn each set the work context,
 * resultOn and callbackOn set the result context, and onResult, onSuccess and onResponse set the
 * one result callback, so the last of them called wins. run, start and execute each start the task
 * at once; runDelay and runDelayed wait first.
 */
package tv.athena.util.taskexecutor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Runs [block] in a coroutine: `CoroutineTask { ... }.runOn(BACKGROUND).resultOn(MAIN)
 * .onResult { ... }.run()`.
 */
open class CoroutineTask<T>(block: (CoroutineScope) -> T) : BaseTask<T, CoroutineTask<T>>(block) {

    fun runOn(context: CoroutineContext): CoroutineTask<T> = setWorkContext(context)

    fun workOn(context: CoroutineContext): CoroutineTask<T> = setWorkContext(context)

    fun runIn(context: CoroutineContext): CoroutineTask<T> = setWorkContext(context)

    fun resultOn(context: CoroutineContext): CoroutineTask<T> = setResultContext(context)

    fun callbackOn(context: CoroutineContext): CoroutineTask<T> = setResultContext(context)

    fun onResult(callback: (T) -> Unit): CoroutineTask<T> = setResultCallback(callback)

    fun onSuccess(callback: (T) -> Unit): CoroutineTask<T> = setResultCallback(callback)

    fun onResponse(callback: (T) -> Unit): CoroutineTask<T> = setResultCallback(callback)

    fun onError(callback: (Throwable?) -> Unit): CoroutineTask<T> = setErrorCallback(callback)

    fun run(): TaskHandle = launch(0L)

    fun start(): TaskHandle = launch(0L)

    fun execute(): TaskHandle = launch(0L)

    /**
     * The delay runs inside the coroutine, so cancelling the handle during the wait stops the
     * block from running.
     */
    fun runDelay(delayMillis: Long): TaskHandle = launch(delayMillis)

    fun runDelayed(delayMillis: Long): TaskHandle = launch(delayMillis)

    companion object {
        // BACKGROUND, DEFAULT_DISPATCHER, DEFAULT_CONTEXT and WORK_CONTEXT are all
        // Dispatchers.Default.
        @JvmField
        val BACKGROUND: CoroutineContext = Dispatchers.Default

        @JvmField
        val DEFAULT_DISPATCHER: CoroutineContext = Dispatchers.Default

        @JvmField
        val DEFAULT_CONTEXT: CoroutineContext = Dispatchers.Default

        @JvmField
        val WORK_CONTEXT: CoroutineContext = Dispatchers.Default

        // Dispatchers.IO, for blocking file or network work.
        @JvmField
        val IO: CoroutineContext = Dispatchers.IO

        // MAIN, UI and RESULT_CONTEXT are all Dispatchers.Main.
        @JvmField
        val MAIN: CoroutineContext = Dispatchers.Main

        @JvmField
        val UI: CoroutineContext = Dispatchers.Main

        @JvmField
        val RESULT_CONTEXT: CoroutineContext = Dispatchers.Main

        // Same as the constructor; a static factory for Java callers.
        @JvmStatic
        fun <T> create(block: (CoroutineScope) -> T): CoroutineTask<T> = CoroutineTask(block)
    }
}
