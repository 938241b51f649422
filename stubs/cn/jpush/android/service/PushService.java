// Stand-in for cn.jpush.android.service.PushService (JPush is not on Maven Central): the JPush
// connection service; the project only enables or disables it as a component. It does nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
