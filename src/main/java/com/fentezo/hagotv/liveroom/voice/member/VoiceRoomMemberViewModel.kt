/*
 * Publishes a member list and an integer load state as LiveData, and writes both from
 * VoiceRoomRepository callbacks. Callers set roomId, tabType and role first. tabType decides which
 * list loadMembers fetches, and unblockMember and kickMember remove one user from the current list
 * on success.
 */
package com.fentezo.hagotv.liveroom.voice.member

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.core.seat.VoiceRoomRepository
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.fentezo.hagotv.personalcenter.api.bean.UserRole
import tv.athena.util.NetworkUtil

class VoiceRoomMemberViewModel(app:Application) : AndroidViewModel(app) {

    val members = MutableLiveData<List<UserInfo>>()
    // 1: no network, 2: empty, 3: empty after refresh, 4: loading, 5: loaded
    val state = MutableLiveData<Int>()
    var roomId: Long = 0
    /**
     * 1 loads getChannelManagers and 2 loads getDisableTextUsers. The adapter reads the same value
     * to pick its holder kind.
     */
    var tabType: Int = 1
    var role: UserRole = UserRole.AUDIENCE

    fun loadMembers(isRefresh: Boolean) {
        // Loading state is set first. A tabType other than 1 or 2 starts no request and leaves the
        // state at 4.
        state.value = 4
        when (tabType) {
            1 -> loadOnlineMembers(isRefresh)
            2 -> loadOfflineMembers(isRefresh)
        }
    }

    fun loadOnlineMembers(isRefresh: Boolean) {
        VoiceRoomRepository.instance.getChannelManagers(roomId, object : IDataCallback<List<UserInfo>> {
            override fun onDataLoaded(result: List<UserInfo>) {
                members.value =
                    result
                // The result replaces the list outright. An empty result gives 3 on refresh and 2
                // otherwise, and any non-empty result gives 5.
                state.value =
                    if (result.isNotEmpty()) 5 else if (isRefresh) 3 else 2
            }

            override fun onDataNotAvailable(errorCode: Int, desc: String) {
                // On failure the list keeps its previous contents. The state becomes 2 or 1,
                // depending on NetworkUtil.isNetworkAvailable.
                state.value =
                    if (NetworkUtil.isNetworkAvailable(getApplication<Application>())) 2 else 1
            }
        })
    }

    fun loadOfflineMembers(isRefresh: Boolean) {
        VoiceRoomRepository.instance.getDisableTextUsers(roomId, object : IDataCallback<List<UserInfo>> {
            override fun onDataLoaded(result: List<UserInfo>) {
                members.value =
                    result
                state.value =
                    if (result.isNotEmpty()) 5 else if (isRefresh) 3 else 2
            }

            override fun onDataNotAvailable(errorCode: Int, desc: String) {
                state.value =
                    if (NetworkUtil.isNetworkAvailable(getApplication<Application>())) 2 else 1
            }
        })
    }

    fun unblockMember(uid: Long) {
        // Sends a one-element uid array with a fixed reason text. On failure nothing changes.
        VoiceRoomRepository.instance.unbanUser(roomId, longArrayOf(uid), "Owner Unbanned", object: IDataCallback<Long> {
            override fun onDataLoaded(result: Long) {
                // Builds a new list without that uid so observers get a fresh value. If members
                // was never loaded, it stays null.
                members.value = members.value?.filter { user -> user.uid != uid }?.toMutableList()
                ToastUtil.showToastRes(R.string.audio_unblock_tip)
            }

            override fun onDataNotAvailable(errorCode: Int, desc: String) {

            }
        })
    }

    fun kickMember(uid: Long) {
        VoiceRoomRepository.instance.setChannelManager(roomId, uid, object: IDataCallback<Long> {
            override fun onDataLoaded(result: Long) {
                // Removes the row whose uid equals the Long the repository returns.
                members.value = members.value?.filter { user -> user.uid != result }?.toMutableList()
            }

            override fun onDataNotAvailable(errorCode: Int, desc: String) {

            }
        })
    }
}
