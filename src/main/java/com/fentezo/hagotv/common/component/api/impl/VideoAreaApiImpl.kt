/*
 * Holds the current video area mode as LiveData that callers can read, set and observe.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.MutableLiveData
import com.fentezo.hagotv.common.component.api.IVideoArea
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData

class VideoAreaApiImpl : IVideoArea {
    private val modeData = MutableLiveData<Int>()

    override fun getMode(): Int? {
        return modeData.value
    }

    override fun observeMode(owner: LifecycleOwner, observer: Observer<Int>) {
        modeData.observe(owner, observer)
    }

    override fun setMode(mode: Int) {
        modeData.value = mode
    }

    override fun init(data: IComponentApiData) {

    }

    /**
     * Resets to mode 1 rather than null: getMode returns null only before the first setMode, and
     * returns 1 after clear.
     */
    override fun clear() {
        setMode(1)
    }

    
}
