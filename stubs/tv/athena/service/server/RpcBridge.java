// Stand-in wiring of the base service SDK's channel (com.yy.platform.baseservice.Channel) to the
// stand-in server: calls made through YYServiceCore.rpcCall (login, IM) are answered by the server
// plugged into tv.athena.service.api.e, off the main thread, with the reply posted to the caller's
// handler.
package tv.athena.service.server;

import android.os.Handler;

import com.yy.platform.baseservice.ConstCode;
import com.yy.platform.baseservice.task.RPCTask;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tv.athena.service.api.e;

public final class RpcBridge {

    /** How the call ended. */
    public interface Reply {
        void onSuccess(RPCTask.ResponseParam response);

        /** sdkCode RECV_RESPONSE with the server's code when the server refused the call. */
        void onFail(int sdkCode, int srvCode, Exception exception);
    }

    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    private RpcBridge() {
    }

    /**
     * Runs the call on the plugged server. Returns false, doing nothing, when no server is plugged
     * in or it has no handler for the call (the channel then answers as it would without one).
     */
    public static boolean serve(final RPCTask.RequestParam request, final Handler handler, final Reply reply) {
        final e.Server server = e.server;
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
                            reply.onFail(ConstCode.SdkResCode.RECV_RESPONSE, ConstCode.SrvResCode.SERVER_ERROR, ex);
                        }
                    });
                }
            }
        });
        return true;
    }
}
