package com.yy.pushsvc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.util.PushLog;

/**
 * Hears that the JPush channel woke the app (the intent's "wakeType"), and reports it. YYPush
 * enables or disables this receiver with the rest of the JPush components.
 */
public class OverseasWakedResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int wakeType = intent == null ? -1 : intent.getIntExtra("wakeType", -1);
        String wakeName = AppPushInfo.jiGuangWakeType2WakeName(wakeType);
        PushLog.inst().log("OverseasWakedResultReceiver.onReceive wakeType=" + wakeType + ", name=" + wakeName);
        PushReporter.getInstance().init(context.getApplicationContext());
        PushReporter.getInstance().reportEvent("jiguang_waked", wakeName);
    }
}
