/*
 * Mirrors the login user from IUserService into LiveData. At creation the ViewModel registers
 * itself as the service callback and asks for the login user's info, and onCleared unregisters it.
 * On each user callback, either userInfo or loginOut is set and the other is nulled. A red-point
 * flag can be latched off locally.
 */
package com.fentezo.hagotv.home.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.fentezo.hagotv.personalcenter.api.IUserService
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.klog.api.KLog

class UserViewModel : ViewModel(), IUserService.UserCallback {
    private val userInfo: MutableLiveData<UserInfo> = MutableLiveData()

    fun getUserInfo(): MutableLiveData<UserInfo> {
        return userInfo
    }

    private val loginOut: MutableLiveData<Boolean> = MutableLiveData()
    fun getLoginOut(): MutableLiveData<Boolean> {
        return loginOut
    }

    private val redPoint: MutableLiveData<Boolean> = MutableLiveData()
    fun getRedPoint(): MutableLiveData<Boolean> {
        return redPoint
    }

    private var redForceGone = false

    init {
        AxisServiceLocator.getService(IUserService::class.java)?.registerCallback(this)
        AxisServiceLocator.getService(IUserService::class.java)?.queryLoginUserInfo()
    }

    companion object {
        private val TAG = UserViewModel::class.java.simpleName
    }

    override fun onUserInfoSuccess(userInfo: UserInfo?) {
        this.loginOut.setValue(null)
        this.userInfo.setValue(userInfo)
    }

    override fun onLoginOut() {
        this.userInfo.setValue(null)
        this.loginOut.setValue(true)
    }

    override fun onRedPoint(forceShow: Boolean, isRed: Boolean) {
        KLog.info(TAG, "forceShow:$forceShow,isRead:$isRed,mRedForceGone:$redForceGone")
        // redForceGone blocks non-forced updates. For example, after hideRedPoint,
        // onRedPoint(false, true) is ignored, but onRedPoint(true, true) still shows the point.
        if (forceShow || (!redForceGone)) {
            this.redPoint.setValue(isRed)
        }
    }

    fun hideRedPoint() {
        // Posts false through the forced path, then latches redForceGone so that only forced
        // updates get through afterwards.
        onRedPoint(true, false)
        redForceGone = true
    }


    override fun onCleared() {
        super.onCleared()
        AxisServiceLocator.getService(IUserService::class.java)?.unRegisterCallback(this)
    }

}
