/*
 * Holds the LiveData for a voice room's settings, keyed by roomId, which callers set before
 * loading. loadSetting fills settingLiveData with publish categories, and loadRoomInfo fills
 * roomInfoLiveData from cache and from the server. updateProfileUrl uploads a profile, writes the
 * returned URL into the current room info, then persists it through updateRoomInfo. updateRoomInfo
 * logs an event and sends the change: success broadcasts a VoiceRoomInfoMessage, and failure
 * reloads the room info.
 */
package com.fentezo.hagotv.liveroom.voice.setting

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData

import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.liveroom.core.IDataWithCacheCallback
import com.fentezo.hagotv.liveroom.core.seat.VoiceRoomRepository
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.igame.media.pojo.proto.nano.IgameMedia
import tv.athena.core.sly.Sly

class VoiceRoomSettingViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Defaults to 0, so it must be set before any load or update.
     */
    var roomId: Long = 0
    val infoListLiveData = MutableLiveData<List<IgameLiveinfo.LiveCategory>>()
    val settingLiveData = MutableLiveData<IgameLiveinfo.LivePublishCategoriesV2Resp>()
    val itemLiveData = MutableLiveData<IgameLiveinfo.LiveCategory>()
    val roomInfoLiveData = MutableLiveData<IgameLiveinfo.VoiceRoomInfo>()

    fun loadSetting() {
        // Failures are ignored, so settingLiveData keeps its previous value.
        VoiceRoomRepository.instance.getLivePublishCategoriesV2(2, roomId, object : IDataCallback<IgameLiveinfo.LivePublishCategoriesV2Resp> {
            override fun onDataLoaded(result: IgameLiveinfo.LivePublishCategoriesV2Resp) {
                settingLiveData.value = result
            }

            override fun onDataNotAvailable(errorCode: Int, desc: String) {
            }
        })
    }

    fun loadRoomInfo() {
        VoiceRoomRepository.instance.getVoiceRoomInfoWithCache(roomId, object : IDataWithCacheCallback<IgameLiveinfo.VoiceRoomInfo> {
            // Cached and remote results both go to the same LiveData, so observers can receive two
            // values for one call.
            override fun onCacheDataLoaded(result: IgameLiveinfo.VoiceRoomInfo) {
                roomInfoLiveData.value = result
            }

            override fun onRemoteDataLoaded(result: IgameLiveinfo.VoiceRoomInfo) {
                roomInfoLiveData.value = result
            }

            override fun onDataNotAvailable(errorCode: Int, desc: String) {
            }

        })
    }

    fun updateProfileUrl(profileUrl: String) {
        VoiceRoomRepository.instance.uploadVoiceRoomProfile(profileUrl, object : IDataCallback<String> {
            override fun onDataLoaded(result: String) {
                // Changes the current object in place and then reassigns it to notify observers;
                // nothing changes when no room info has loaded yet.
                val roomInfo = roomInfoLiveData.value
                roomInfo?.baseInfo?.profileUrl = result
                roomInfoLiveData.value = roomInfo
                // Persists the URL returned by the upload, not the argument, under field code 2.
                updateRoomInfo(2, result)
            }
            override fun onDataNotAvailable(errorCode: Int, desc: String) {
                val oldRoomInfo = roomInfoLiveData.value
                // Setting the unchanged value notifies observers again, so they redraw from the
                // room info that was not updated.
                roomInfoLiveData.value = oldRoomInfo
            }
        })
    }
    /**
     * i is the field code sent to the repository; codes 2, 3 and 5 map to event subtypes "0003",
     * "0004" and "0005", and any other code logs an empty subtype.
     */
    fun updateRoomInfo(i: Int, updateInfo: String) {
        val type = when (i) {
            2 -> "0003"
            3 -> "0004"
            5 -> "0005"
            else -> ""
        }
        HiidoUtils.sendEvent("12005", type, "${roomInfoLiveData.value?.baseInfo?.roomId}", "${roomInfoLiveData.value?.category?.id}", updateInfo)
        VoiceRoomRepository.instance.updateVoiceRoom(roomId, i, updateInfo, object : IDataCallback<IgameMedia.UpdateVoiceRoomResp> {
            override fun onDataLoaded(result: IgameMedia.UpdateVoiceRoomResp) {
                // Broadcasts whatever roomInfoLiveData holds now, which can be null; the message
                // type accepts null.
                Sly.postMessage(VoiceRoomInfoMessage(roomInfoLiveData.value))
            }

            override fun onDataNotAvailable(errorCode: Int, desc: String) {
                // Reload so observers get the server's current room info again.
                loadRoomInfo()
            }
        })
    }
}
