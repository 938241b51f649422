package com.fentezo.hagotv.login.api.event;

import tv.athena.auth.api.AuthManager;
import tv.athena.core.sly.SlyMessage;

public class LoginEvent implements SlyMessage {


    private String token;

    public LoginEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /**
     * Result comes from AuthManager.isLogin() at call time and is not stored with the token.
     */
    public boolean isLoggedIn() {
        return AuthManager.isLogin();
    }

    /**
     * Whether the login screen closed with the user logged in (read at call time, like
     * {@link #isLoggedIn()}).
     */
    public boolean isSuccess() {
        return isLoggedIn();
    }

    /**
     * The "result" extra the login screen was opened with, e.g. "finish_current"; "" when none.
     */
    public String getResult() {
        return token;
    }

    /**
     * Where the login was asked for; the same string as {@link #getResult()}.
     */
    public String getFrom() {
        return token;
    }

    /**
     * The screen that asked for the login, e.g. "home_live"; the same string as
     * {@link #getResult()}.
     */
    public String getSource() {
        return token;
    }

}
