// Stand-in for com.twitter.sdk.android.core.TwitterException (twitter-core is not on Maven Central).
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String detailMessage) {
        super(detailMessage);
    }
}
