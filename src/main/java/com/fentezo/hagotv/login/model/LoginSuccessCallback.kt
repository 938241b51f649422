/*
 * Callback for the login-success notification. It hands out a new, empty LoginSuccessResp from
 * get() and otherwise only logs, so neither outcome changes any state.
 */
package com.fentezo.hagotv.login.model

import com.fentezo.hagotv.login.viewmodel.LoginViewModel
import com.yy.igame.user.bean.proto.nano.User
import com.yy.mobile.framework.service.ProtocolService
import tv.athena.klog.api.KLog
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.ServiceResponse

class LoginSuccessCallback : ProtocolService.CallBack<User.LoginSuccessResp> {
 override fun get(): User.LoginSuccessResp? {
  return createRequest()
 }

 /**
  * Logs the whole response message under LoginViewModel's tag.
  */
 override fun onMessageSuccess(resp: ServiceResponse<User.LoginSuccessResp>) {
  KLog.i(
   LoginViewModel.TAG, "loginSuccessReq success %s",
   resp.message.toString()
  )
 }

 /**
  * A failure is logged at info level, not as an error, and nothing is retried.
  */
 override fun onMessageFail(
  errorCode: ServiceFailResult,
  ex: java.lang.Exception?
 ) {
  KLog.i(
   LoginViewModel.TAG, "loginSuccessReq fail code %d error %s",
   errorCode
  )
 }

 private fun createRequest(): User.LoginSuccessResp {
  val resp = User.LoginSuccessResp()
  return resp
 }

}
