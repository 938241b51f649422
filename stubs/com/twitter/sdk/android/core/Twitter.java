// Stand-in for com.twitter.sdk.android.core.Twitter (twitter-core is not on Maven Central): the
// SDK's entry point. Initializing only remembers the application context.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    private static volatile Context context;

    public static void initialize(Context context) {
        Twitter.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
