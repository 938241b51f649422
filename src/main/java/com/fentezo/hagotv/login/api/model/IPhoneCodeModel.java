/*
 * Contract that holds a pending phone number and region code, persists them, and reads the saved
 * values back.
 */
package com.fentezo.hagotv.login.api.model;

/**
 * 电话号码登陆流程的中间model
 */
public interface IPhoneCodeModel {

    /**
     * Expected SMS code length, kept as the string "4" rather than an int.
     */
    String SMS_LENGTH = "4";

    //设置手机验证初始信息
    void setPhoneCode(String phoneNumber,int regionCode);

    //保存手机号和国家码
    void savePhoneCode();

    //清除手机验证初始信息
    void clearPhoneCode();

    //获取上次保存的电话号码
    String getLastPhone();

    //获取国家码
    int getCountryCode();
}
