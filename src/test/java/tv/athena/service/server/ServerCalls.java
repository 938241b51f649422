package tv.athena.service.server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.yy.mobile.framework.config.BasicConfig;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import tv.athena.service.api.BindResponse;
import tv.athena.service.api.IBindCallback;
import tv.athena.service.api.IUnbindCallback;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.service.api.ServiceManager;
import tv.athena.service.api.e;
import tv.athena.util.ContextHolder;

/** What the server tests share: a fresh stand-in server with a user bound to the channel, and waiting for answers. */
final class ServerCalls {
    private ServerCalls() {
    }

    /** The app's context as its start sets it, a server fresh from the seed, and [uid] bound to the channel. */
    static Application start(long uid) {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.init(app);
        BasicConfig.getInstance().setAppContext(app);
        e.server = StandInServer.reset();
        ServiceManager.bindService(uid, 0, null, new IBindCallback() {
            @Override
            public void onBindSuccess(BindResponse response) {
            }

            @Override
            public void onBindFail(ServiceFailResult failResult, Exception exception) {
            }

            @Override
            public void onKickOut(long userId, int resultCode, String description) {
            }
        });
        return app;
    }

    static void stop() {
        ServiceManager.unbindService(new IUnbindCallback() {
            @Override
            public void onBindSuccess(String context, int resultCode, String description) {
            }

            @Override
            public void onBindFail(ServiceFailResult failResult, Exception exception) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        e.server = null;
    }

    /** Runs the main looper (its clock too) until [done] holds; the server answers off the main thread. */
    static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 5000L;
        while (!done.getAsBoolean()) {
            assertTrue("not seen within 5 s", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.yield();
        }
    }
}
