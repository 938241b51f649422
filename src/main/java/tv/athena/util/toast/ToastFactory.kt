package tv.athena.util.toast

import android.content.Context
import android.widget.Toast

/** Makes the toasts of [ToastUtil] from the application context. */
object ToastFactory {
    @JvmStatic
    fun makeText(context: Context, text: CharSequence, duration: Int): Toast =
        Toast.makeText(context.applicationContext ?: context, text, duration)
}
