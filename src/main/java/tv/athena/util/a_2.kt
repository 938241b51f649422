package tv.athena.util

import android.content.Context

/** Short name of the app's channel; see [ChannelUtils]. */
object a_2 {
    @JvmStatic
    fun a(context: Context?): String = ChannelUtils.getChannelInfo(context).getChannel()
}
