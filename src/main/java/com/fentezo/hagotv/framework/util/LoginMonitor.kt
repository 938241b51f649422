/*
 * Reacts to kick-out events: on first use, LoginMonitor registers itself for messages on a
 * background coroutine, and onKickout shows a banned notice for two codes and always closes CIM.
 */
package com.fentezo.hagotv.framework.util

import android.widget.Toast
import com.fentezo.hagotv.framework.R
import com.yy.cim.CIM
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.event.KickOutEvent
import tv.athena.klog.api.KLog
import tv.athena.util.ContextHolder
import tv.athena.util.taskexecutor.CoroutineTask
import java.util.Locale

object LoginMonitor {

    init {
        // 注册 LoginMonitor 的消息监听
        CoroutineTask(LoginMonitorRegistrar).runOn(CoroutineTask.BACKGROUND).start()
    }

    @MessageBinding
    fun onKickout(event: KickOutEvent) {
        if (event.code == 1005 || event.code == 1003) {
            // The string is a format pattern that receives the user id; if formatting throws, the
            // unformatted text is shown instead.
            var bannedTips = ContextHolder.getContext().getResources().getString(R.string.login_block_logout)
            try {
                bannedTips = java.lang.String.format(Locale.ENGLISH, bannedTips, event.userId.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            Toast.makeText(ContextHolder.getContext(), bannedTips, Toast.LENGTH_LONG).show()
        }
        val tag = "LoginMonitor"
        KLog.info(tag, "onKickout uid=" + event.userId + " code=" + event.code)
        val tagChannel = "YYCimCore"
        KLog.warn(tagChannel, "onKickout deinit")
        // Runs for every kick-out code, not only the two that show a toast.
        CIM.close()
    }
}
