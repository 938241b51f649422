/*
 * Wraps a view's slideOut call as a Runnable so it can be posted with a delay.
 */
package com.fentezo.hagotv.common.topentereffect

class SlideOutRunnable(private val topEnterView: TopEnterView) : Runnable{

    override fun run() {
        topEnterView.slideOut()
    }
}
