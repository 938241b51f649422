// Stand-in for com.huawei.hms.support.api.push.PushReceiver (HMS is not on Maven Central): the
// broadcast receiver HMS push hands tokens, messages and events to. No HMS runs here, so nothing is
// ever handed over.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
