/*
 * Carries a result code and a UserInfo array as a SlyMessage; the getter returns the very array
 * the constructor received, so changes to it are shared.
 */
package com.fentezo.hagotv.personalcenter.api.event;

import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;

import tv.athena.core.sly.SlyMessage;

public class UserInfoEvent implements SlyMessage {
    private int code;
    private UserInfo[] userInfos;

    public UserInfoEvent(int code, UserInfo[] userInfos) {
        this.code = code;
        this.userInfos = userInfos;
    }

    public UserInfo[] getUserInfos() {
        return userInfos;
    }

    public int getCode() {
        return code;
    }
}
