/*
 * Keeps the current user's reply from the getUserMobileMask request in a LiveData that observers
 * can watch. On creation the object subscribes itself to Sly on an IO coroutine. A
 * LoginSuccessEvent triggers refreshUserInfo, which asks GuideBindPhoneApi for the data, and a
 * LogoutEvent clears the LiveData to null. Replies reach UserInfoCallback2, which stores a reply
 * only when nothing is held or when its c or d field differs from the held one. SlyBinder routes
 * the two events to the object through a weak reference.
 */
package com.fentezo.hagotv.framework.control

import android.arch.lifecycle.MutableLiveData
import android.os.Message
import com.fentezo.hagotv.framework.model.GuideBindPhoneApi
import com.fentezo.hagotv.framework.util.AuthUtils
import com.yy.igame.user.bean.proto.nano.User
import com.yy.mobile.framework.service.ApiCallback
import com.yy.mobile.framework.service.ErrorBean
import kotlinx.coroutines.CoroutineScope
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.event.LoginSuccessEvent
import tv.athena.auth.api.event.LogoutEvent
import tv.athena.core.sly.Sly
import tv.athena.core.sly.SlyBridge
import java.lang.ref.WeakReference
import java.util.ArrayList

object GuideBindPhoneControl {
    /**
     * Starts as null and returns to null on logout or on refreshUserInfo(true).
     */
    val userInfoLiveData = MutableLiveData<User.i?>()
    private const val FUNCTION_NAME = "getUserMobileMask"
    private val api = GuideBindPhoneApi()

    init {
        userInfoLiveData.value = null
        tv.athena.util.taskexecutor.CoroutineTask { scope: CoroutineScope -> Sly.subscribe(this@GuideBindPhoneControl) }
            .runOn(tv.athena.util.taskexecutor.CoroutineTask.IO).resultOn(tv.athena.util.taskexecutor.CoroutineTask.IO).run()
    }

    @MessageBinding
    fun onLoginSuccess(event: LoginSuccessEvent) {
        refreshUserInfo(false)

    }

    @MessageBinding
    fun onLogOut(event: LogoutEvent) {
        userInfoLiveData.value = null


    }

    fun openBindPhone(){
        api.openBindPhonePage()
    }

    fun refreshUserInfo(clear: Boolean) {
        if (clear) {
            // clears the held value so the next reply is stored unconditionally
            userInfoLiveData.value = null
        }
        // Without a logged-in, idle session no request is sent, though a clear above has already
        // taken effect.
        if (!AuthUtils.isLoggedInAndIdle()) {
            return
        }
        api.fetchUserMobileMask(UserInfoCallback2())
    }


    class UserInfoCallback2() :
        ApiCallback<User.i> {
        override fun onSuccess(data: User.i) {
            updateUserInfo(data)
        }

        override fun onFailure(bean: ErrorBean?) {

        }

        override fun onEmpty() {

        }

        override fun onNetworkError() {
        }

        fun updateUserInfo(data: User.i) {

            if (userInfoLiveData.value == null) {
                userInfoLiveData.value = data
            } else {
                /**
                 * 数值出现变化才刷新
                 */
                val data1 = userInfoLiveData.value!!
                // Example: held c equal to new c, with held d "x" and new d "x", leaves the value
                // alone; a differing c, a differing d or a null held d replaces it and notifies
                // observers.
                if (data1.c != data.c || data1.d == null || !data1.d.equals(
                        data.d
                    )
                ) {
                    userInfoLiveData.value = data
                }
            }
        }
    }

    class SlyBinder(control: GuideBindPhoneControl?,private val messageDispatcher: SlyBridge?) : SlyBridge.IMessageHandler {

        /**
         * Weak, so the binder does not keep the control reachable; once the reference is cleared,
         * handlerMessage drops every message.
         */
        private val target = WeakReference(control)

        override fun messages(): ArrayList<SlyBridge.MessageEntry> {
            return ArrayList<SlyBridge.MessageEntry>().apply {
                add(SlyBridge.MessageEntry(LogoutEvent::class.java, true, false, 0))
                add(SlyBridge.MessageEntry(LoginSuccessEvent::class.java, true, false, 0))
            }
        }

        override fun handlerMessage(message: Message) {
            val control = target.get() ?: return
            if(message.obj is LogoutEvent){
                control.onLogOut(message.obj as LogoutEvent)
            }
            if(message.obj is LoginSuccessEvent){
                control.onLoginSuccess(message.obj as LoginSuccessEvent)
            }
        }

    }
}
