// Stand-in for com.twitter.sdk.android.core.identity.TwitterAuthClient (twitter-core is not on
// Maven Central). There is no Twitter here: the sign-in hands back, on the main thread, a session
// of the device's own Twitter account (its id kept on the device, made on the first sign-in) with a
// new token, and makes it the active session, as the SDK does after its authorize screen.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import java.security.SecureRandom;

public class TwitterAuthClient {
    private static final SecureRandom random = new SecureRandom();

    public void authorize(Activity activity, final Callback<TwitterSession> callback) {
        if (callback == null) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            callback.failure(new TwitterException("Cannot authorize, activity is finishing."));
            return;
        }
        long userId = deviceAccount(activity);
        final TwitterSession session = new TwitterSession(
                new TwitterAuthToken(Long.toHexString(random.nextLong()), Long.toHexString(random.nextLong())),
                userId, "user" + userId);
        TwitterCore.getInstance().getSessionManager().setActiveSession(session);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.success(new Result<>(session, null));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The id of the Twitter account signed in on this device. */
    private static long deviceAccount(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("twitter_account", Context.MODE_PRIVATE);
        long userId = prefs.getLong("user_id", 0L);
        if (userId == 0L) {
            userId = 1L + (random.nextLong() >>> 12);
            prefs.edit().putLong("user_id", userId).apply();
        }
        return userId;
    }
}
