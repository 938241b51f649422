/*
 * Carries a result code with one UserInfo as a SlyMessage; both are set once in the constructor
 * and read back through getters without any checks.
 */
package com.fentezo.hagotv.personalcenter.api.event;

import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;

import tv.athena.core.sly.SlyMessage;

public class UpdateUserInfoEvent implements SlyMessage {
    private int code;
    private UserInfo lastUserInfo;

    public UpdateUserInfoEvent(int code, UserInfo lastUserInfo) {
        this.code = code;
        this.lastUserInfo = lastUserInfo;
    }

    public int getCode() {
        return code;
    }

    public UserInfo getLastUserInfo() {
        return lastUserInfo;
    }
}
