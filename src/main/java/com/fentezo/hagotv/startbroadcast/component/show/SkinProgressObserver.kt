/*
 * Copies each observed skin intensity onto the skin seek bar in the given view, scaled by 100 into
 * slider progress; null updates are ignored.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import android.arch.lifecycle.Observer
import android.view.View
import android.widget.SeekBar
import com.fentezo.hagotv.liveroom.R

internal class SkinProgressObserver(private val view: View) : Observer<Float?> {

    override fun onChanged(intensityData: Float?) {
        if (intensityData != null) {
            // toInt truncates the scaled value, so an intensity of 0.999 becomes progress 99, not
            // 100.
            view.findViewById<SeekBar>(R.id.seekbar_skin).progress = (intensityData * 100).toInt()//乘以100转换为进度条的进度
        }
    }

}
