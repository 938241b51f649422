package tv.athena.auth.api.hide

import tv.athena.auth.api.IAuthListener

/**
 * 免登框架，框架内部实现为组件实现，hide 只在框架模块以及主模块内部调用
 **/
interface IAuth : IBaseAuth {

    /**
     * 请求发送手机短信(没有动态码校验)
     * @param countryCode 电话国家码
     * @param phoneNum 电话号
     */
    fun requestSmsCode(countryCode: Int, phoneNum: String)

    /**
     * 请求发送手机短信(有动态码校验)
     * @param countryCode 电话国家码
     * @param phoneNum 电话号
     * @param dynCode 动态码
     */
    fun requestSmsCode(countryCode: Int, phoneNum: String, dynCode: String)

    /**
     * 短信登录(没有动态码校验)
     * @param countryCode 电话国家码
     * @param phoneNum 电话号
     * @param smsCode 短信验证码
     */
    fun loginWithSms(countryCode: Int, phoneNum: String, smsCode: String)

    /**
     * 短信登录(有动态码校验)
     * @param countryCode 电话国家码
     * @param phoneNum 电话号
     * @param smsCode 短信验证码
     */
    fun loginWithSms(countryCode: Int, phoneNum: String, smsCode: String, dynCode: String)

    /**
     * 请求发送语音验证码，要在第一次发送短信失败的前提下，用户主动触发，才能使用
     * (没有动态码校验)
     * @param countryCode 电话国家码
     * @param phoneNum 电话号
     */
    fun requestVoiceCode(countryCode: Int, phoneNum: String)

    /**
     * 请求发送语音验证码，要在第一次发送短信失败的前提下，用户主动触发，才能使用
     * (有动态码校验)
     * @param countryCode 电话国家码
     * @param phoneNum 电话号
     * @param dynCode 动态码
     */
    fun requestVoiceCode(countryCode: Int, phoneNum: String, dynCode: String)

    /**
     * 自动登录
     */
    fun autoLogin()

    /**
     * 登出接口
     */
    fun logout()

    /**
     * 设置登陆自动拦截监听
     * @param listener 登录拦截监听
     * @param needInterceptor 是否需要拦截登租
     */
    fun setEventListener(listener: IAuthListener, needInterceptor: Boolean)

    /**
     * 移除登陆自动拦截监听
     * @param listener 登录拦截监听
     */
    fun removeEventListener(listener: IAuthListener)

    /**
     * 获取临时身份码
     * @param targetAppId 对等方业务的AppId
     * @return 临时身份码
     */
    fun getOTP(targetAppId: String): String

    /**
     * 故障上报
     * @param uid 当前uid
     * @param resultCode 业务结果码
     * @param description  描述
     */
    fun onBusinessFail(uid: Long, resultCode: Int, description: String)

    /**
     * 更新用户信息(仅供开发测试使用)
     * @param uid 当前uid
     * @param nickName 昵称
     * @param headerUrl 头像url，需要替换host
     * @param isNewUser 标识是否新用户，true为新用户
     */
    fun updateUser(uid: Long, nickName: String, headerUrl: String, isNewUser: Boolean)

}
