/*
 * Holds two observable Boolean flags, visibilityState and refreshState, which views sharing this
 * ViewModel can set and observe.
 */
package com.fentezo.hagotv.home.live.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

class DiscoverTabStateViewModel : ViewModel() {

    val visibilityState = MutableLiveData<Boolean>()
    val refreshState = MutableLiveData<Boolean>()

}
