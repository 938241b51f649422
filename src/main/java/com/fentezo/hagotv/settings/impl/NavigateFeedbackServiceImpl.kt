/*
 * Opens the feedback screen through NavigationUtils.toFeedback; the overload without a type always
 * passes 0, and the other passes the caller's type through unchanged.
 */
package com.fentezo.hagotv.settings.impl

import android.app.Activity

import com.fentezo.hagotv.settings.api.INavigateFeedbackService
import com.fentezo.hagotv.settings.utils.NavigationUtils

import tv.athena.annotation.ServiceRegister

@ServiceRegister(serviceInterface = INavigateFeedbackService::class)
class NavigateFeedbackServiceImpl : INavigateFeedbackService {
    override fun toStartFeedbackAct(activity: Activity?) {
        NavigationUtils.toFeedback(activity, 0)
    }

    override fun toStartFeedbackAct(activity: Activity, type: Int) {
        NavigationUtils.toFeedback(activity, type)
    }
}
