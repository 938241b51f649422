/*
 * Keeps a process-wide map from channel sid to the uid last selected there.
 */
package com.yy.mobile.revenu.ui.gift

import java.util.HashMap

object UserSelectorCache {

    private val selectUserMap = HashMap<Long, Long>()

    /**
     * Both arguments are force-unwrapped, so passing null throws; a later call for the same sid
     * replaces its uid.
     */
    fun addSelectUser(sid: Long?, uid: Long?) {
        selectUserMap?.put(sid!!, uid!!)
    }

    fun getSelectUserId(sid: Long?): Long? {
        return selectUserMap?.get(sid) ?: null
    }

}
