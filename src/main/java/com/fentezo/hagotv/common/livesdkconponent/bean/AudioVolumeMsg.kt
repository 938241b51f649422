/*
 * Carries one user's string id and an integer volume level as a value.
 */
package com.fentezo.hagotv.common.livesdkconponent.bean

import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
data class AudioVolumeMsg(
    val uid: String,
    val volume: Int
) {
    /**
     * Quotes the uid, so uid 42 with volume 7 prints AudioVolumeMsg(uid='42', volume=7).
     */
    override fun toString(): String {
        return "AudioVolumeMsg(uid='$uid', volume=$volume)"
    }
}
