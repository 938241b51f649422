// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

/**
 * The connection: connected while a server is set in {@link SvcChannel#server}, bound once a user is bound.
 * Binding needs a server; the bound uid is what requests act for.
 */
public final class ServiceManager {
    private static volatile long bindUid;
    private static volatile IBindCallback bindCallback;

    private ServiceManager() {
    }

    public static ConnectStatus getConnectStatus() {
        if (SvcChannel.server == null) {
            return ConnectStatus.DISCONNECTED;
        }
        return bindUid != 0L ? ConnectStatus.BINDED : ConnectStatus.CONNECTED;
    }

    /** The uid bound to the connection, 0 when none. */
    public static long getBindUid() {
        return bindUid;
    }

    public static void bindService(final long uid, int tokenType, ITokenProvider tokenProvider, final IBindCallback callback) {
        if (SvcChannel.server == null || uid == 0L) {
            final ServiceFailResult result = new ServiceFailResult(ServiceFailResult.CODE_NO_SERVER,
                    SvcChannel.server == null ? "no server" : "no user");
            SvcChannel.main().post(new Runnable() {
                @Override
                public void run() {
                    callback.onBindFail(result, null);
                }
            });
            return;
        }
        bindUid = uid;
        bindCallback = callback;
        if (SvcChannel.server instanceof tv.athena.service.server.StandInServer) {
            ((tv.athena.service.server.StandInServer) SvcChannel.server).pushes().bound(uid);
        }
        SvcChannel.main().post(new Runnable() {
            @Override
            public void run() {
                callback.onBindSuccess(new BindResponse(uid));
            }
        });
    }

    /** The server ends the bound user's session (e.g. a login elsewhere): the bind callback hears it. */
    public static void kickOut(final long uid, final int resultCode, final String description) {
        final IBindCallback callback = bindCallback;
        if (uid == 0L || uid != bindUid || callback == null) {
            return;
        }
        bindUid = 0L;
        bindCallback = null;
        SvcChannel.main().post(new Runnable() {
            @Override
            public void run() {
                callback.onKickOut(uid, resultCode, description);
            }
        });
    }

    public static void unbindService(final IUnbindCallback callback) {
        bindUid = 0L;
        bindCallback = null;
        SvcChannel.main().post(new Runnable() {
            @Override
            public void run() {
                callback.onBindSuccess("unbind", 0, "success");
            }
        });
    }
}
