/*
 * Thin builder over BaseTask: bind sets where the block runs, with sets where the then and onError
 * callbacks run, and execute starts it at once.
 */
package tv.athena.util.taskexecutor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Runs [block] in a coroutine: `Atom { ... }.bind(TL_WORK).with(TL_MAIN).onError { }.then { }
 * .execute()`.
 */
class Atom<T>(block: (CoroutineScope) -> T) : BaseTask<T, Atom<T>>(block) {

    fun bind(context: CoroutineContext): Atom<T> = setWorkContext(context)

    fun with(context: CoroutineContext): Atom<T> = setResultContext(context)

    fun then(callback: (T) -> Unit): Atom<T> = setResultCallback(callback)

    fun onError(callback: (Throwable?) -> Unit): Atom<T> = setErrorCallback(callback)

    fun execute(): TaskHandle = launch(0L)

    companion object {
        // TL_WORK is Dispatchers.Default and TL_MAIN is Dispatchers.Main, the same as BaseTask's
        // defaults.
        @JvmField
        val TL_WORK: CoroutineContext = Dispatchers.Default

        @JvmField
        val TL_MAIN: CoroutineContext = Dispatchers.Main
    }
}
