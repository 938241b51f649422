// Stand-in for com.twitter.sdk.android.tweetcomposer.ComposerActivity (tweet-composer is not on
// Maven Central): the in-app composer screen. It has nothing to post to and closes itself.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.twitter.sdk.android.core.TwitterSession;

/**
 * Finishes at once with RESULT_CANCELED, unlike Twitter Kit's composer, which shows an editor and
 * posts the tweet. The Builder requires a session and writes the token string, image, text and
 * hashtags (each given a leading #) into extras that onCreate never reads.
 */
public class ComposerActivity extends Activity {
    static final String EXTRA_USER_TOKEN = "EXTRA_USER_TOKEN";
    static final String EXTRA_IMAGE_URI = "EXTRA_IMAGE_URI";
    static final String EXTRA_TEXT = "EXTRA_TEXT";
    static final String EXTRA_HASHTAGS = "EXTRA_HASHTAGS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }

    public static class Builder {
        private final Context context;
        private TwitterSession session;
        private Uri imageUri;
        private String text;
        private String hashtags;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context;
        }

        public Builder session(TwitterSession session) {
            this.session = session;
            return this;
        }

        public Builder image(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder hashtags(String... hashtags) {
            if (hashtags == null) {
                return this;
            }
            StringBuilder joined = new StringBuilder();
            for (String hashtag : hashtags) {
                if (hashtag != null && !hashtag.isEmpty()) {
                    if (joined.length() > 0) {
                        joined.append(' ');
                    }
                    joined.append(hashtag.startsWith("#") ? hashtag : "#" + hashtag);
                }
            }
            this.hashtags = joined.length() > 0 ? joined.toString() : null;
            return this;
        }

        public Intent createIntent() {
            if (session == null) {
                throw new IllegalStateException("Must set a TwitterSession");
            }
            Intent intent = new Intent(context, ComposerActivity.class);
            intent.putExtra(EXTRA_USER_TOKEN, session.getAuthToken() == null ? null : session.getAuthToken().token);
            intent.putExtra(EXTRA_IMAGE_URI, imageUri);
            intent.putExtra(EXTRA_TEXT, text);
            intent.putExtra(EXTRA_HASHTAGS, hashtags);
            return intent;
        }
    }
}
