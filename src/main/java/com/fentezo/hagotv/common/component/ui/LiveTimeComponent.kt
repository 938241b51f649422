/*
 * Shows a running live-time string in a TextView. onCreate looks up the timer API, finds the view
 * by id in the host activity, starts the timer and observes its string LiveData with the
 * component's owner, so each new value is written into the view. The lookups must happen before
 * observeLiveTime, because the observer writes to liveTimeView. onDestroy stops the timer.
 */
package com.fentezo.hagotv.common.component.ui

import android.arch.lifecycle.Observer
import android.widget.TextView

import com.fentezo.hagotv.common.component.api.ITimerApi
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.framework.log.AppLog

class LiveTimeComponent(private val viewId:Int):BaseComponent() {

    private val tag: String = "LiveTimeComponent"
    private var timerApi: ITimerApi? = null
    private var liveTimeView: TextView? = null

    override fun onCreate() {
        super.onCreate()
        timerApi = ComponentApiLocator.instance.getApi(ITimerApi::class.java)

        // Null if there is no activity or no view with this id; updates are then silently dropped
        // by the safe call in updateText.
        liveTimeView = activity?.findViewById(viewId)

        observeLiveTime()
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun clearData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.log(tag, "onDestroy")
        // Stops the timer started in observeLiveTime; the LiveData observer is removed separately
        // when the owner's lifecycle ends.
        timerApi?.stopTimer()
    }

    private fun observeLiveTime() {
        AppLog.log(tag, "handleLiveTime")
        timerApi?.startTimer()

        // owner!! throws if the owner is not yet set at onCreate. A null emission sets null text
        // on the view.
        timerApi?.liveTimeStr?.observe(owner!!,object : Observer<String> {
            override fun onChanged(t: String?) {
                updateText(t)
            }
            fun updateText(s:String?) {
                liveTimeView?.text = s
            }

        })
    }
}
