package tv.athena.service.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dorvarex.hamo.TestDevice;
import com.yy.mobile.framework.config.BasicConfig;

import org.robolectric.RuntimeEnvironment;

import tv.athena.service.api.SvcChannel;
import tv.athena.util.ContextHolder;

/** What the server tests share: a fresh stand-in server with a user bound to the channel. */
final class ServerCalls {
    private ServerCalls() {
    }

    /** The app's context as its start sets it, a server fresh from the seed, and [uid] bound to the channel. */
    static Application start(long uid) {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.init(app);
        BasicConfig.getInstance().setAppContext(app);
        SvcChannel.server = StandInServer.reset();
        TestDevice.bindChannel(uid);
        return app;
    }

    static void stop() {
        TestDevice.unbindChannel();
        shadowOf(Looper.getMainLooper()).idle();
        SvcChannel.server = null;
    }
}
