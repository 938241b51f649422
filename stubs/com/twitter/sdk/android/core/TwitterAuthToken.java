// Stand-in for com.twitter.sdk.android.core.TwitterAuthToken (twitter-core is not on Maven
// Central): an OAuth token and secret. Twitter tokens do not expire.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    public boolean isExpired() {
        return false;
    }
}
