// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The service channel: requests (server name, function name, request message, headers) go to the
 * {@link Server} set in {@link #server}, off the main thread; its reply bytes are decoded into the
 * message the callback's get() gives and handed to the callback on the main thread. With no
 * server set, every request fails through onMessageFail. Broadcast groups joined here are kept in
 * {@link #subscribedGroups()}.
 */
public final class SvcChannel {

    /** The seam to the server that answers requests. */
    public interface Server {
        /**
         * Answers one request.
         *
         * @return the encoded reply message
         * @throws Exception when the request cannot be handled; the callback's onMessageFail gets it
         */
        byte[] call(String serverName, String functionName, byte[] request, Map<String, String> headers) throws Exception;
    }

    /** The server that answers requests; null when there is none. */
    public static volatile Server server;

    private static final Map<String, String> defaultHeaders = new HashMap<>();
    private static final Set<ServiceGroup> groups = Collections.synchronizedSet(new LinkedHashSet<ServiceGroup>());
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static Handler mainHandler;

    private SvcChannel() {
    }

    /** Headers sent with every request (the app's own headers override them). */
    public static void setDefaultHeaders(Map<String, String> headers) {
        synchronized (defaultHeaders) {
            defaultHeaders.clear();
            if (headers != null) {
                defaultHeaders.putAll(headers);
            }
        }
    }

    /** The broadcast groups joined so far. */
    public static Set<ServiceGroup> subscribedGroups() {
        synchronized (groups) {
            return new LinkedHashSet<>(groups);
        }
    }

    /** Sends a request message; the reply is decoded into callback.get(). */
    public static <T> void send(String context, String serverName, String functionName, MessageNano request,
                                Map<String, String> headers, IMessageCallback<T> callback) {
        byte[] bytes = request == null ? new byte[0] : MessageNano.toByteArray(request);
        send(serverName, functionName, bytes, headers, callback);
    }

    /** Joins broadcast groups. */
    public static void subscribe(List<? extends ServiceGroup> groupList, ISubscribeGroupTypeCallback callback) {
        changeGroups(groupList, true, callback);
    }

    /** Leaves broadcast groups. */
    public static void unsubscribe(List<? extends ServiceGroup> groupList, ISubscribeGroupTypeCallback callback) {
        changeGroups(groupList, false, callback);
    }

    static <T> void send(final String serverName, final String functionName, final byte[] request,
                         Map<String, String> headers, final IMessageCallback<T> callback) {
        final Map<String, String> allHeaders = new HashMap<>();
        synchronized (defaultHeaders) {
            allHeaders.putAll(defaultHeaders);
        }
        if (headers != null) {
            allHeaders.putAll(headers);
        }
        final Server current = server;
        if (current == null) {
            fail(callback, new ServiceFailResult(ServiceFailResult.CODE_NO_SERVER, "no server"), null);
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                byte[] reply;
                try {
                    reply = current.call(serverName, functionName, request, allHeaders);
                } catch (Exception ex) {
                    fail(callback, new ServiceFailResult(ServiceFailResult.CODE_SERVER_ERROR, String.valueOf(ex.getMessage())), ex);
                    return;
                }
                final T message;
                try {
                    message = decode(callback, reply == null ? new byte[0] : reply);
                } catch (Exception ex) {
                    fail(callback, new ServiceFailResult(ServiceFailResult.CODE_BAD_REPLY, String.valueOf(ex.getMessage())), ex);
                    return;
                }
                main().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onMessageSuccess(new MessageResponse<T>(200, "success", message));
                    }
                });
            }
        });
    }

    private static <T> T decode(IMessageCallback<T> callback, byte[] reply) throws Exception {
        T template = callback.get();
        if (template instanceof MessageNano) {
            MessageNano.mergeFrom((MessageNano) template, reply);
        } else if (template instanceof IUnPack) {
            ((IUnPack) template).unpack(reply);
        }
        return template;
    }

    private static void changeGroups(List<? extends ServiceGroup> groupList, final boolean join, final ISubscribeGroupTypeCallback callback) {
        if (server == null) {
            if (callback != null) {
                final ServiceFailResult result = new ServiceFailResult(ServiceFailResult.CODE_NO_SERVER, "no server");
                main().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail(result, null);
                    }
                });
            }
            return;
        }
        if (groupList != null) {
            for (ServiceGroup group : groupList) {
                if (join) {
                    groups.add(new ServiceGroup(group.getGroupType(), group.getGroupId()));
                } else {
                    groups.remove(new ServiceGroup(group.getGroupType(), group.getGroupId()));
                }
            }
        }
        if (callback != null) {
            main().post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(join ? "subscribe" : "unsubscribe", 0);
                }
            });
        }
    }

    private static void fail(final IMessageCallback<?> callback, final ServiceFailResult result, final Exception ex) {
        if (callback == null) {
            return;
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                callback.onMessageFail(result, ex);
            }
        });
    }

    static synchronized Handler main() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
