/*
 * Highlights the spot in a chat message that mentions the logged-in user. The caller passes a JSON
 * array of mentioned user ids and the message text. The current uid is checked against that array,
 * and the user's nickname, or the uid as text, is prefixed with "@". The first place that text
 * appears in the message gets a foreground colour span. Any exception is logged and yields null.
 */
package com.fentezo.hagotv.common.chatviewholder

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.google.gson.Gson
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog

object AltaHighlighter {

    private val TAG = "AltaUtil"
    /**
     * Returns a span only when uidsKey is a JSON long array that contains AuthManager.getUid() and content holds
     * "@" plus the nickname. Otherwise it returns null.
     */
    fun buildAltaSpannable(
        context: Context, uidsKey: String?,
        content: String?
    ): SpannableString? {
        try {
            val sb = SpannableString(content)
            if (TextUtils.isEmpty(uidsKey)) {
                return null
            }
            // For example, uidsKey "[12,34]" parses to two ids. Malformed JSON throws into the
            // catch below, so the method returns null.
            val linkList: LongArray = Gson().fromJson(uidsKey, LongArray::class.java)
            var isAlta = linkList != null && linkList.contains(AuthManager.getUid())
            if (isAlta) {
                val iPersonalCenter = Axis.getService(IPersonalCenter::class.java)
                val userInfo = iPersonalCenter?.getCurrentLoginUserInfo()
                var nickName = userInfo?.nickName
                if (TextUtils.isEmpty(nickName)) {
                    // With no nickname, the mention is matched as "@" followed by AuthManager.getUid() as text.
                    nickName = AuthManager.getUid().toString()
                }
                if (!TextUtils.isEmpty(content)) {
                    val cacheContent = "@" + nickName
                    val cn =
                        if (content != null) content.contains(cacheContent) else false
                    if (cn) {
                        // Only the first match is coloured, so if the message contains "@Ann"
                        // twice, the second one stays plain.
                        val start = content!!.indexOf(cacheContent)
                        if (start >= 0) {
                            // The span covers exactly "@" plus the nickname. For example, "hi,
                            // @Ann" gives start 4 and end 8. It is exclusive at both ends, so text
                            // inserted next to it is not coloured.
                            sb.setSpan(
                                ForegroundColorSpan(
                                    context.resources.getColor(R.color.liveroom_alta_nick_color)
                                ),
                                start,
                                start + cacheContent.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            return sb
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            KLog.info(TAG, "getHasBeingAlta eeror e = $e")
        }
        return null
    }
}
