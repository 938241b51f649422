package com.fentezo.hagotv.login.api.event;

import tv.athena.auth.api.c;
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
     * Result comes from c.b() at call time and is not stored with the token.
     */
    public boolean isLoggedIn() {
        return c.b();
    }

}
