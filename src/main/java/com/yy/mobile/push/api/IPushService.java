/*
 * Contract for push registration: an init step, binding and unbinding by registration ID, and
 * closing custom push by a value and sid.
 */
package com.yy.mobile.push.api;

public interface IPushService {


    /**
     * 初始化
     */
    public void init();

    /**
     * 绑定
     * @param regID
     */
    public void bind(String regID);

    /**
     * 解绑
     */
    public void unbind(String regID);

    /**
     * 关闭推送
     */
    public void closeCustomPush(String value,int sid);

}
