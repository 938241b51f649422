package tv.athena.util.taskexecutor

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * A block of work run in a coroutine: on [workContext] (a background dispatcher unless set), after
 * an optional delay; its result, or the error it threw, is handed to the callbacks on
 * [resultContext] (the main thread unless set). The task classes of this package are this engine
 * under the method names their callers use; [S] is the concrete class, so chained calls keep it.
 */
abstract class BaseTask<T, S : BaseTask<T, S>>(private val block: (CoroutineScope) -> T) {

    protected var workContext: CoroutineContext = Dispatchers.Default
    protected var resultContext: CoroutineContext = Dispatchers.Main
    private var resultCallback: ((T) -> Unit)? = null
    private var errorCallback: ((Throwable?) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    protected fun self(): S = this as S

    protected fun setWorkContext(context: CoroutineContext): S {
        workContext = context
        return self()
    }

    protected fun setResultContext(context: CoroutineContext): S {
        resultContext = context
        return self()
    }

    protected fun setResultCallback(callback: (T) -> Unit): S {
        resultCallback = callback
        return self()
    }

    protected fun setErrorCallback(callback: (Throwable?) -> Unit): S {
        errorCallback = callback
        return self()
    }

    /** Starts the task after [delayMillis] (none when 0). */
    protected fun launch(delayMillis: Long): TaskHandle {
        val job = GlobalScope.launch(workContext) {
            if (delayMillis > 0) {
                delay(delayMillis)
            }
            val result = try {
                block(this)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                val onError = errorCallback
                if (onError == null) {
                    Log.e(TAG, "task failed", e)
                } else {
                    withContext(resultContext) { onError(e) }
                }
                return@launch
            }
            val onResult = resultCallback ?: return@launch
            withContext(resultContext) { onResult(result) }
        }
        return JobHandle(job)
    }

    private class JobHandle(private val job: Job) : TaskHandle {
        override fun cancel() {
            job.cancel()
        }

        override fun isActive(): Boolean = job.isActive
    }

    companion object {
        private const val TAG = "TaskExecutor"
    }
}
