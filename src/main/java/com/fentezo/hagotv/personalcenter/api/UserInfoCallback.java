package com.fentezo.hagotv.personalcenter.api;

import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;

import tv.athena.annotation.ProguardKeepClass;

/**
 * Receives the outcome of the queryUserInfo overloads that take a callback.
 */
@ProguardKeepClass
public interface UserInfoCallback {
    // The user information returned
    void onSuccess(UserInfo[] users);

    // The query failed
    void onFailure(int code, String msg);
}
