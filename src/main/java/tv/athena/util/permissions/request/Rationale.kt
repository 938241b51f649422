package tv.athena.util.permissions.request

import android.content.Context

/** Explains to the user why a permission is needed, then calls [executor] to go on or give up. */
interface Rationale<T> {
    fun showRationale(context: Context, data: T, executor: IRequestExecutor)
}
