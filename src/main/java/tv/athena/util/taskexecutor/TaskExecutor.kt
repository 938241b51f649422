package tv.athena.util.taskexecutor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Runs [block] in a coroutine: `TaskExecutor(block).subscribeOn(IO_THREAD).observeOn(MAIN_THREAD)
 * .onResult(...).execute()`, or `TaskExecutor.execute { ... }.dispatchOn(context).delay(ms)`.
 * [P] is the type the block sees its coroutine scope as.
 */
class TaskExecutor<P, R>(block: (CoroutineScope) -> R) : BaseTask<R, TaskExecutor<P, R>>(block) {

    fun subscribeOn(context: CoroutineContext): TaskExecutor<P, R> = setWorkContext(context)

    fun observeOn(context: CoroutineContext): TaskExecutor<P, R> = setResultContext(context)

    /** Runs the block itself on [context]. */
    fun dispatchOn(context: CoroutineContext): TaskExecutor<P, R> = setWorkContext(context)

    fun onResult(callback: (R) -> Unit): TaskExecutor<P, R> = setResultCallback(callback)

    fun execute(): TaskHandle = launch(0L)

    fun delay(delayMillis: Long): TaskHandle = launch(delayMillis)

    companion object {
        @JvmField
        val IO_THREAD: CoroutineContext = Dispatchers.IO

        @JvmField
        val MAIN_THREAD: CoroutineContext = Dispatchers.Main

        /** A task for [block], not started yet. */
        @JvmStatic
        fun <R> execute(block: (CoroutineScope) -> R): TaskExecutor<CoroutineScope, R> = TaskExecutor(block)
    }
}
