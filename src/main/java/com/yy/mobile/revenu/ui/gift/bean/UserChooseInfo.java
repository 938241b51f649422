/*
 * Pairs a UserInfo with mic data for a user being chosen: whether the user is on a mic and,
 * through the three-argument constructor, a mic number; the two-argument constructor leaves micNum
 * at 0.
 */
package com.yy.mobile.revenu.ui.gift.bean;

import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.yy.mobile.framework.utils.DontProguardClass;

@DontProguardClass
public class UserChooseInfo {
    public boolean isMic;
    public int micNum;
    public UserInfo userInfo;

    public UserChooseInfo(boolean isMic, UserInfo userInfo) {
        this.isMic = isMic;
        this.userInfo = userInfo;
    }

    public UserChooseInfo(boolean isMic, int micNum, UserInfo userInfo) {
        this.isMic = isMic;
        this.micNum = micNum;
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "UserChooseInfo{" +
                "isMic=" + isMic +
                ", userInfo=" + userInfo +
                '}';
    }
}
