/*
 * Declares voice-room setup: publish categories go into a nullable-list LiveData, and the created
 * room's nullable response is observed through createVoiceRoomResp.
 */
package com.fentezo.hagotv.startbroadcast.component.core

import android.arch.lifecycle.MutableLiveData
import com.fentezo.hagotv.startbroadcast.bean.CreateVoiceRoomRespWrapper
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo

interface ILiveVoicePrepare {
    val livePublishCategories: MutableLiveData<List<IgameLiveinfo.LiveCategory>?>
    fun createVoiceRoomResp(): MutableLiveData<CreateVoiceRoomRespWrapper?>
    fun reqLivePublishCategories()
    fun createVoiceRoom(title: String, uploadCoverUrl: String, liveCategoryId: Int)
}
