package com.fentezo.hagotv.login.utils;

import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.yy.igame.user.bean.proto.nano.User;

import tv.athena.auth.api.Account;

/**
 * Builds the user message that the login flow hands on (to the login callback and to the
 * login-success notice) from the signed-in account or from the profile the server returned.
 */
public class LoginUtils {

    /**
     * The account as a user message: uid, nickname and avatar. A null account gives an empty
     * message; a missing nickname or avatar gives "".
     */
    public static User.UserInfo convertUserInfo(Account account) {
        User.UserInfo info = new User.UserInfo();
        if (account != null) {
            String nickName = account.getName() == null ? "" : account.getName();
            info.uid = account.getUid();
            info.nickName = nickName;
            info.nick = nickName;
            info.avatar = account.getHeadUrl() == null ? "" : account.getHeadUrl().toString();
        }
        return info;
    }

    /**
     * The profile as a user message: uid, nickname and avatar. A null profile gives an empty
     * message.
     */
    public static User.UserInfo reConvertUserInfo(UserInfo user) {
        User.UserInfo info = new User.UserInfo();
        if (user != null) {
            String nickName = user.nickName == null ? "" : user.nickName;
            info.uid = user.uid;
            info.nickName = nickName;
            info.nick = nickName;
            info.avatar = user.avatarUrl == null ? "" : user.avatarUrl;
        }
        return info;
    }
}
