package com.yy.cim;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.yy.cim._internals.blacklist.BlacklistServiceImpl;
import com.yy.cim._internals.chatsvc.ChatServiceImpl;
import com.yy.cim._internals.mq.MQService;
import com.yy.cim._internals.user.ImplUserService;
import com.yy.cim.channel.Channel;
import com.yy.cim.id.Me;
import com.yy.cim.services.BlacklistService;
import com.yy.cim.services.UserService;
import com.yy.cim.services.chat.ChatService;
import com.yy.cim.shared.ServiceProvider;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import junit.framework.Assert;

/**
 * Entry point of the IM library. {@link #init} once per process with the app's context, app id,
 * logger and the channel that carries requests; {@link #open} for a user and an environment after
 * login, {@link #close} on logout. The services (chat, blacklist, conversations ...) come from
 * {@link #getService}.
 */
public final class CIM {
    private static final String TAG = "CIM";
    private static final String VERSION = "1.0.0";

    private static Context sAppContext;
    private static long sAppId;
    private static volatile Me sMe;
    private static volatile Environment sEnv;
    private static volatile State sState = State.Closed;

    private CIM() {
    }

    public enum State {
        Closed,
        Opening,
        Opened,
        Closing,
    }

    /**
     * Every message kind (chat messages, notifications) is a CIM.Message.
     */
    public interface Message {
        /**
         * Where the message queue starts after an open: go on from the stored position, skip what
         * was sent while away, or fetch the whole history again.
         */
        enum FetchStrategy {
            Continuously,
            SkipFetched,
            ForceReloadHistories,
        }
    }

    public interface Service extends ServiceProvider.Service<Environment> {
    }

    public interface Completion {
        void onSuccess();

        void onFailed(Error err);
    }

    public interface ArgCompletion<T> {
        void onSuccess(T result);

        void onFailed(Error err);
    }

    /**
     * The server environment a user is opened in. type, name and region pick the servers
     * (svc_region_cim_type_name_proxy) and the local storage.
     */
    public static final class Environment {
        public final String type;
        public final String name;
        public final String region;
        public final Message.FetchStrategy fetchStrategy;

        public Environment(String type, String name, String region, Message.FetchStrategy fetchStrategy) {
            this.type = type;
            this.name = name;
            this.region = region;
            this.fetchStrategy = fetchStrategy;
        }

        @Override
        public String toString() {
            return "Environment{type=" + type + ", name=" + name + ", region=" + region
                    + ", fetchStrategy=" + fetchStrategy + '}';
        }
    }

    public static final class Error {
        public final int code;
        public final String desc;
        /**
         * What the error came from: an exception, a response or a request. May be null.
         */
        public final Object cause;

        public Error(int code, String desc) {
            this(code, desc, null);
        }

        public Error(int code, String desc, Object cause) {
            this.code = code;
            this.desc = desc;
            this.cause = cause;
        }

        @Override
        public String toString() {
            return "Error{code=" + code + ", desc=" + desc
                    + (cause != null ? ", cause=" + cause : "") + '}';
        }
    }

    public static String getVersion() {
        return VERSION;
    }

    public static Context appContext() {
        return sAppContext;
    }

    public static long appId() {
        return sAppId;
    }

    /**
     * The user given to the last open, or null when closed.
     */
    @Nullable
    public static Me me() {
        return sMe;
    }

    public static Environment env() {
        return sEnv;
    }

    public static State state() {
        return sState;
    }

    public static <T> T getService(Class<T> serviceClass) {
        return ServiceProvider.get(serviceClass);
    }

    /**
     * Registers the channel and the built-in services, then loads the services found under this
     * package and initialises them all. Later calls only change the logger.
     */
    public static void init(@NonNull Context context, long appId, @Nullable Log.Logger logger, @NonNull Channel channel) {
        Log.setLogger(logger);
        if (sAppContext != null) {
            return;
        }
        Assert.assertNotNull(context);
        Assert.assertNotNull(channel);
        sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sAppId = appId;

        ServiceProvider.register(Channel.class, channel);
        ServiceProvider.register(UserService.class, new ImplUserService());
        ServiceProvider.register(MQService.class, new MQService());
        ServiceProvider.register(ChatService.class, new ChatServiceImpl());
        ServiceProvider.register(BlacklistService.class, new BlacklistServiceImpl());
        ServiceProvider.loadServicesIfNeeded(sAppContext, CIM.class.getPackage().getName());
        Log.i(TAG, Trace.once().method("init").info("appId", appId).info("version", VERSION));
    }

    /**
     * Opens the services for a user. The completion runs on the main thread; on failure the state
     * goes back to Closed. Opening while not Closed fails with 1001.
     */
    public static void open(@NonNull Me me, @NonNull Environment env, @Nullable final Completion completion) {
        Assert.assertNotNull(me);
        Assert.assertNotNull(env);
        if (sState != State.Closed) {
            Log.w(TAG, Trace.once().method("open").info("state", sState));
            if (completion != null) {
                completion.onFailed(new Error(1001, "CIM is not closed: " + sState));
            }
            return;
        }
        sMe = me;
        sEnv = env;
        sState = State.Opening;
        Log.i(TAG, Trace.once().method("open").info("me", me).info("env", env));

        ServiceProvider.openServices(env, new Completion() {
            @Override
            public void onSuccess() {
                sState = State.Opened;
                Log.i(TAG, Trace.once().method("open").msg("Opened"));
                if (completion != null) {
                    completion.onSuccess();
                }
            }

            @Override
            public void onFailed(Error err) {
                sState = State.Closed;
                sMe = null;
                Log.e(TAG, Trace.once().method("open").info("error", err));
                if (completion != null) {
                    completion.onFailed(err);
                }
            }
        });
    }

    /**
     * Closes the services of the current user. Does nothing when already Closed.
     */
    public static void close() {
        if (sState == State.Closed || sState == State.Closing) {
            return;
        }
        sState = State.Closing;
        Log.i(TAG, Trace.once().method("close").info("me", sMe));
        ServiceProvider.closeServices(new Runnable() {
            @Override
            public void run() {
                sMe = null;
                sState = State.Closed;
            }
        });
    }
}
