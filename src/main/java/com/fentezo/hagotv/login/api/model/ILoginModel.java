/*
 * Declares one asynchronous login step: it takes an Account and answers through a callback, either
 * with a User.UserInfo or with an error code and message.
 */
package com.fentezo.hagotv.login.api.model;

import com.yy.igame.user.bean.proto.nano.User;

import tv.athena.auth.api.Account;

/**
 * @description: Login 模块对外暴露的 接口
 */
public interface ILoginModel {

    interface OnResultCallBack<T> {
        void onSuccess(T data);
        void onFail(int code, String msg);
    }

    void onLoginInterceptor(Account account, OnResultCallBack<User.UserInfo> callBack);
}
