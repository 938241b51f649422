// Stand-in wiring of the base service SDK's channel (com.yy.platform.baseservice.Channel) to the
// stand-in server: calls made through YYServiceCore.rpcCall (login, IM) are answered by the server
// plugged into tv.athena.service.api.SvcChannel, off the main thread, with the reply posted to the caller's
// handler; unicasts that the server sends to a user reach the channels while that user is bound to the
// connection.
package tv.athena.service.server;

import android.os.Handler;

import com.yy.platform.baseservice.ConstCode;
import com.yy.platform.baseservice.task.RPCTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tv.athena.service.api.ServiceManager;
import tv.athena.service.api.SvcChannel;

public final class RpcBridge {

    /** How the call ended. */
    public interface Reply {
        void onSuccess(RPCTask.ResponseParam response);

        /** sdkCode RECV_RESPONSE with the server's code when the server refused the call (a Refused's own code). */
        void onFail(int sdkCode, int srvCode, Exception exception);
    }

    /** A channel's side of the server's unicasts. */
    public interface Unicasts {
        void onUnicast(long uid, String serviceName, String functionName, String appId, byte[] data);
    }

    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static final Set<Unicasts> channels = new CopyOnWriteArraySet<>();

    private RpcBridge() {
    }

    /**
     * Runs the call on the plugged server. Returns false, doing nothing, when no server is plugged
     * in or it has no handler for the call (the channel then answers as it would without one).
     */
    public static boolean serve(final RPCTask.RequestParam request, final Handler handler, final Reply reply) {
        final SvcChannel.Server server = SvcChannel.server;
        if (server == null || (server instanceof StandInServer
                && !((StandInServer) server).handles(request.mServiceName, request.mFunctionName))) {
            return false;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headers = new HashMap<>();
                if (request.mHeaders != null) {
                    headers.putAll(request.mHeaders);
                }
                if (request.mClientHeaders != null) {
                    headers.putAll(request.mClientHeaders);
                }
                try {
                    byte[] data = server.call(request.mServiceName, request.mFunctionName,
                            request.mRequestData == null ? new byte[0] : request.mRequestData, headers);
                    final RPCTask.ResponseParam response = new RPCTask.ResponseParam(request.mContext,
                            ConstCode.SrvResCode.SUCCESS, data, new HashMap<String, String>());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            reply.onSuccess(response);
                        }
                    });
                } catch (final Exception ex) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            reply.onFail(ConstCode.SdkResCode.RECV_RESPONSE, ex instanceof StandInServer.Refused
                                    ? ((StandInServer.Refused) ex).code : ConstCode.SrvResCode.SERVER_ERROR, ex);
                        }
                    });
                }
            }
        });
        return true;
    }

    /** A channel hears the unicasts for the user bound to the connection from now on. */
    public static void addChannel(Unicasts channel) {
        channels.add(channel);
    }

    public static void removeChannel(Unicasts channel) {
        channels.remove(channel);
    }

    /** The server sends [data] to [uid]: it arrives only while [uid] is the user bound to the connection. */
    static void unicast(long uid, String serviceName, String functionName, String appId, byte[] data) {
        if (uid == 0L || uid != ServiceManager.getBindUid()) {
            return;
        }
        for (Unicasts channel : channels) {
            channel.onUnicast(uid, serviceName, functionName, appId, data);
        }
    }
}
