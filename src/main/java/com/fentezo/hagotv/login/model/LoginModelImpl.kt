/*
 * Fetches the VIP user record for a just-logged-in account and turns it into local profile state.
 * With no record on the server, the login counts as a first login: a UserInfo built from the
 * account gets a fallback nickname and goes to the callback's onSuccess. With a record, the record
 * is converted and reported through notifyLoginSuccess. It is then cached in IPersonalCenter,
 * posted as UpdateUserInfoEvent(0, user) and stored through AuthLogoutHelper. Failures store an
 * empty name and avatar and post UpdateUserInfoEvent(-1, null).
 */
package com.fentezo.hagotv.login.model

import com.fentezo.hagotv.framework.model.UserVipService
import com.fentezo.hagotv.framework.util.InputMethodUtils
import com.fentezo.hagotv.framework.util.ProtoBeanConverter
import com.fentezo.hagotv.login.api.model.ILoginModel
import com.fentezo.hagotv.login.utils.LoginUtils
import com.fentezo.hagotv.login.viewmodel.LoginViewModel
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.event.UpdateUserInfoEvent
import com.yy.igame.user.bean.proto.nano.User
import com.yy.igame.vip.pojo.proto.nano.IgameVip
import com.yy.mobile.framework.service.ProtocolService
import tv.athena.annotation.ServiceRegister
import tv.athena.auth.api.Account
import tv.athena.auth.api.AuthLogoutHelper
import tv.athena.core.axis.Axis
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.ServiceResponse
import tv.athena.util.FP

@ServiceRegister(serviceInterface = ILoginModel::class)
class LoginModelImpl : ILoginModel {

 override fun onLoginInterceptor(
  account: Account?,
  callback: ILoginModel.OnResultCallBack<User.UserInfo>?
 ) {
  // A null account ends the call silently, and the callback gets neither success nor failure.
  if (account == null) {
   KLog.i(TAG, "account==null")
   return
  }
  // Built before the request so the first-login branch can use it from inside the callback.
  val protoUser: User.UserInfo = LoginUtils.convertUserInfo(account)
  UserVipService.getUserInfo(longArrayOf(account.uid),
   object : ProtocolService.CallBack<IgameVip.GetUserInfoResp> {
    // Hands back a new, empty GetUserInfoResp each time it is called.
    override fun get(): IgameVip.GetUserInfoResp? {
     return createRequest()
    }

    private fun createRequest(): IgameVip.GetUserInfoResp {
     val resp = IgameVip.GetUserInfoResp()
     return resp
    }

    // On a transport failure the stored profile gets an empty name and avatar and listeners get
    // code -1; the callback is not called on this path.
    override fun onMessageFail(
     errorCode: ServiceFailResult,
     ex: java.lang.Exception?
    ) {
     KLog.e(LoginViewModel.TAG, errorCode.toString(), ex)
     AuthLogoutHelper.updateUserInfo(account.uid, "", "", false)
     SlyRegistry.post(UpdateUserInfoEvent(-1, null))
     KLog.i(
      LoginViewModel.TAG,
      "loginfail code %d error %s",
      errorCode
     )
    }

    override fun onMessageSuccess(response: ServiceResponse<IgameVip.GetUserInfoResp>) {
     // 0 is the success code; an empty users list at that point means the server holds no profile
     // yet.
     if (response.message.code == 0) {
      if (FP.empty(response.message.users)) {
       // The nickname is normalised and then cut with InputMethodUtils.substring(…, 0, 16). With a
       // null or empty account name the uid is used instead, e.g. uid 12345 gives "12345".
       if (!account.name.isNullOrEmpty()) {
        protoUser.nickName = InputMethodUtils.substring(
         InputMethodUtils.normalize(protoUser.nickName), 0, 16
        )
       } else {
        protoUser.nickName = protoUser.uid.toString()
       }
       callback?.onSuccess(protoUser)
       KLog.i(LoginViewModel.TAG, "firstLogin,$protoUser")
      } else if (response.message.users.size >= 1) {
       val user = ProtoBeanConverter.toUserInfo(
        response.message.users[0]
       )
       // Called before the nickname and avatar defaults below are filled in.
       modifyUserInfo(LoginUtils.reConvertUserInfo(user))
       // An empty nickname falls back to the uid as text and a null avatar to "", so the cache,
       // the event and AuthLogoutHelper get these defaults.
       if (FP.emptyText(user.nickName)) {
        user.nickName = user.uid.toString()
       }
       if (user.avatarUrl == null) {
        user.avatarUrl = ""
       }
       val cache =
        Axis.getService(IPersonalCenter::class.java)
       cache?.putCache(user.uid, user)
       SlyRegistry.post(
        UpdateUserInfoEvent(
         0, user
        )
       )
       AuthLogoutHelper.updateUserInfo(
        user.uid, user.nickName,
        user.avatarUrl, false
       )
       KLog.i(LoginViewModel.TAG, "notFirstLogin,$user")
      } else {
       AuthLogoutHelper.updateUserInfo(account.uid, "", "", false)
       SlyRegistry.post(UpdateUserInfoEvent(-1, null))
       KLog.i(
        LoginViewModel.TAG,
        "loginfail," + response.message.users
       )
      }
     } else {
      // A non-zero server code gets the same reset and -1 event as the other failure paths; only
      // here does the callback's onFail receive the code and the description.
      AuthLogoutHelper.updateUserInfo(account.uid, "", "", false)
      SlyRegistry.post(UpdateUserInfoEvent(-1, null))
      KLog.i(
       LoginViewModel.TAG,
       "loginfail,code:" + response.message.code
      )
      callback?.onFail(response.message.code, response.description)
     }
    }
   })
 }

 private fun modifyUserInfo(protoUser: User.UserInfo) {
  // Reports the converted user with a LoginSuccessCallback, which only logs the outcome.
  UserVipService.notifyLoginSuccess(protoUser, LoginSuccessCallback())
 }

 companion object {
  private val TAG: String = LoginModelImpl::class.java.simpleName
 }

}
