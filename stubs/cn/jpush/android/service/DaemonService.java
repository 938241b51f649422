// Stand-in for cn.jpush.android.service.DaemonService (JPush is not on Maven Central): JPush's
// keep-alive service; the project only enables or disables it as a component. It does nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DaemonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
