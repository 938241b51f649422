/*
 * Adds a log-upload feedback send that also carries an app id and user id.
 */
package com.fentezo.hagotv.settings;

import android.content.Context;

public interface ISuggestCoreEx extends ISuggestCore {
    public void sendNewLogUploadFeedback(Context context, String classify, String content, String cid, String qaid, String appId, String uid);
}
