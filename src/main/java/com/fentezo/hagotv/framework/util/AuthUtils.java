/*
 * Reports a user as signed in only when the auth manager says logged in and its state is not still
 * in the middle of logging in.
 */
package com.fentezo.hagotv.framework.util;

import tv.athena.auth.api.AuthManager;
import tv.athena.auth.api.AuthState;

public class AuthUtils {

    /**
     * 判断是否已登录且不处于登录中状态
     */
    public static boolean isLoggedInAndIdle() {
        return AuthManager.isLoggedIn() && AuthManager.getAuthState() != AuthState.LOGINING;
    }
}
