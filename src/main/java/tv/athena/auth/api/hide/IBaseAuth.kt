package tv.athena.auth.api.hide

import tv.athena.auth.api.IBindCallback
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.thirdparty.api.ThirdPartyProduct

/**
 * 免登框架，框架内部实现为组件实现，hide 只在框架模块以及主模块内部调用
 **/
interface IBaseAuth {

    /**
     * 三方登录接口
     */
    fun loginThirdParty(activity: AeFragmentActivity, product: ThirdPartyProduct)

    /**
     * 为10080用户绑定第三方。<br/>
     * 此接口调用前需确保用户已登录。
     * @param countryCode 国家代码
     * @param phoneNum 需要绑定的手机号
     * @param smsCode 短信验证码
     * @param bindCallback 绑定回调
     */
    fun bindPhone(countryCode: Int,
                  phoneNum: String,
                  smsCode:String,
                  bindCallback: IBindCallback
    )
}
