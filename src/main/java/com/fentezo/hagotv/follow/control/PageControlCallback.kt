package com.fentezo.hagotv.follow.control

/**
 * onContentViewVisible's result is stored only when not forced.
 */
interface PageControlCallback {
    /**
     * 内容页显示
     * @param igonoreContentVisible 忽略内容页显示
     * @return 是否是显示
     */
    fun onContentViewVisible(igonoreContentVisible: Boolean): Boolean

    /**
     * 内容页发生了改变
     */
    fun onCententViewGone()
}
