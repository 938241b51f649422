/*
 * Copies each observed fraction onto the eye seek bar in the given view, scaled by 100 into slider
 * progress; null updates are ignored.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import android.arch.lifecycle.Observer
import android.view.View
import android.widget.SeekBar
import com.fentezo.hagotv.liveroom.R

internal class EyeProgressObserver(private val view: View) : Observer<Float?> {

    override fun onChanged(data: Float?) {
        if (data != null) {
            // toInt truncates the scaled value, so 0.357 becomes progress 35.
            view.findViewById<SeekBar>(R.id.seekbar_eye).progress = (data * 100).toInt()//乘以100转换为进度条的进度
        }
    }

}
