// Stand-in for com.twitter.sdk.android.tweetcomposer.TweetComposer (tweet-composer is not on Maven
// Central): composes a tweet through the installed app, or else the web intent page.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.net.URL;
import java.util.List;

/**
 * Points an ACTION_SEND intent at an installed activity whose package starts with
 * com.twitter.android, with text and url joined by a space and any image as a stream. Otherwise it
 * falls back to the web tweet page, which carries only text and url. show starts the intent in a
 * new task.
 */
public class TweetComposer {

    public static class Builder {
        private static final String TWITTER_PACKAGE = "com.twitter.android";

        private final Context context;
        private String text;
        private URL url;
        private Uri imageUri;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public Builder image(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Intent createIntent() {
            Intent share = new Intent(Intent.ACTION_SEND);
            StringBuilder body = new StringBuilder();
            if (text != null) {
                body.append(text);
            }
            if (url != null) {
                body.append(body.length() > 0 ? " " : "").append(url.toString());
            }
            share.putExtra(Intent.EXTRA_TEXT, body.toString());
            share.setType("text/plain");
            if (imageUri != null && !Uri.EMPTY.equals(imageUri)) {
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                share.setType("image/jpeg");
            }
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> matches = pm.queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo info : matches) {
                if (info.activityInfo.packageName.startsWith(TWITTER_PACKAGE)) {
                    share.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    return share;
                }
            }
            String webUrl = "https://twitter.com/intent/tweet?text=" + Uri.encode(text == null ? "" : text)
                    + "&url=" + Uri.encode(url == null ? "" : url.toString());
            return new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        }

        public void show() {
            Intent intent = createIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
