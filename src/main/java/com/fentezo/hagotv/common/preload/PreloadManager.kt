/*
 * Inflates the portrait live-room layout on whichever thread runs LiveRoomInflater and stores the
 * view in the shared views list for later use; an inflation failure is only logged.
 */
package com.fentezo.hagotv.common.preload

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.fentezo.hagotv.liveroom.R
import tv.athena.klog.api.KLog

object PreloadManager {
    val tag = "PreloadUI"

    val views = ArrayList<View>()

    class LiveRoomInflater(private val context: Context) : Runnable {
        override fun run() {
            // 与其它预加载任务共用同一把锁
            synchronized(PreloadManager.javaClass) {
                try {
                    KLog.i(tag, "start inflate liveRoom")
                    // Inflated with no parent, so the view stays detached until attached later;
                    // each run appends one more entry to views.
                    views.add(LayoutInflater.from(context).inflate(R.layout.fragment_layout_liveroom_port, null))
                    KLog.i(tag, "stop inflate liveRoom")
                } catch (ex: Throwable) {
                    KLog.i(tag, "preload error ,$ex")
                }
            }
        }
    }
}
