// Stand-in for the base service SDK's native channel (the connection that carries calls, binds,
// unicasts and broadcasts to the servers). No server is reachable here: the channel reports itself
// not connected; a call that the stand-in server (tv.athena.service.server) handles is answered by
// it, every other call and bind fails with NETWORK_UNAVAILABLE on the callback's thread; the stand-in
// server's unicasts to the bound user reach the unicast listeners on the main thread (broadcast
// listeners are only kept).
package com.yy.platform.baseservice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.yy.platform.baseservice.profile.LogProfile;
import com.yy.platform.baseservice.task.BindTask;
import com.yy.platform.baseservice.task.BroadSubOrUnSubTask;
import com.yy.platform.baseservice.task.RPCTask;
import com.yy.platform.baseservice.task.UnBindTask;
import com.yy.platform.baseservice.utils.UserGroupType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class Channel implements IChannel {
    private static final int STATUS_NOT_CONNECTED = 0;

    private final Handler mainHandler;
    private final LogProfile.ILog logger;
    private final AtomicInteger requestIds = new AtomicInteger(1);
    private final Set<IChannelListener.IServiceBroadcastNotify> broadcastListeners = new HashSet<>();
    private final Set<IChannelListener.IServiceUnicastNotify> unicastListeners = new HashSet<>();
    private final Map<IChannelListener.IChannelStatusNotify, Handler> statusListeners = new HashMap<>();

    public Channel(Handler mainHandler, LogProfile.ILog logger) {
        this(mainHandler, logger, false);
    }

    public Channel(Handler mainHandler, LogProfile.ILog logger, boolean connecting) {
        this.mainHandler = mainHandler != null ? mainHandler : new Handler(Looper.getMainLooper());
        this.logger = logger;
        tv.athena.service.server.RpcBridge.addChannel(unicasts);
    }

    /** The server's unicasts to the bound user, handed to the unicast listeners on the main thread. */
    private final tv.athena.service.server.RpcBridge.Unicasts unicasts = new tv.athena.service.server.RpcBridge.Unicasts() {
        @Override
        public void onUnicast(final long uid, final String serviceName, final String functionName, final String appId, final byte[] data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ArrayList<IChannelListener.IServiceUnicastNotify> listeners;
                    synchronized (Channel.this) {
                        listeners = new ArrayList<>(unicastListeners);
                    }
                    for (IChannelListener.IServiceUnicastNotify listener : listeners) {
                        listener.onUnicast(uid, serviceName, functionName, appId, data);
                    }
                }
            });
        }
    };

    private void log(String info) {
        if (logger != null) {
            logger.outputLog(info);
        }
    }

    private Exception unavailable() {
        return new Exception(ConstCode.SdkResCode.desc(ConstCode.SdkResCode.NETWORK_UNAVAILABLE));
    }

    public void initReport(long uid, String appName, String appVersion, String sdkVersion) {
        log("initReport uid=" + uid + " app=" + appName + " " + appVersion + " sdk=" + sdkVersion);
    }

    public void startConnect(String serverIp, int serverPort, final IChannelListener.IChannelStatusNotify notify) {
        if (notify != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notify.onStatus(STATUS_NOT_CONNECTED);
                }
            });
        }
    }

    public void onNetworkChange(int netType) {
        log("onNetworkChange " + netType);
    }

    public void release() {
        tv.athena.service.server.RpcBridge.removeChannel(unicasts);
        synchronized (this) {
            broadcastListeners.clear();
            unicastListeners.clear();
            statusListeners.clear();
        }
    }

    @Override
    public int rpcCall(RPCTask.RequestParam request, Bundle ext, final IRPCChannel.RPCCallback<RPCTask.ResponseParam> callback) {
        final int requestId = requestIds.getAndIncrement();
        log("rpcCall " + request.mServiceName + "/" + request.mFunctionName + " reqId=" + requestId);
        // Answered by the stand-in server when one is plugged into the service channel.
        if (callback != null && tv.athena.service.server.RpcBridge.serve(request, mainHandler, new tv.athena.service.server.RpcBridge.Reply() {
            public void onSuccess(RPCTask.ResponseParam response) {
                callback.onSuccess(requestId, response);
            }

            public void onFail(int sdkCode, int srvCode, Exception exception) {
                callback.onFail(requestId, sdkCode, srvCode, exception);
            }
        })) {
            return requestId;
        }
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(requestId, ConstCode.SdkResCode.NETWORK_UNAVAILABLE, 0, unavailable());
                }
            });
        }
        return requestId;
    }

    @Override
    public int rpcCall(RPCTask.RequestParam request, Bundle ext, Handler callbackHandler, final IRPCChannel.RPCCallbackWithTrace callback) {
        final int requestId = requestIds.getAndIncrement();
        final String trace = "trace-" + requestId;
        log("rpcCall " + request.mServiceName + "/" + request.mFunctionName + " reqId=" + requestId);
        // Answered by the stand-in server when one is plugged into the service channel.
        if (callback != null && tv.athena.service.server.RpcBridge.serve(request, callbackHandler != null ? callbackHandler : mainHandler, new tv.athena.service.server.RpcBridge.Reply() {
            public void onSuccess(RPCTask.ResponseParam response) {
                callback.onSuccess(requestId, trace, response);
            }

            public void onFail(int sdkCode, int srvCode, Exception exception) {
                callback.onFail(requestId, trace, sdkCode, srvCode, exception);
            }
        })) {
            return requestId;
        }
        if (callback != null) {
            (callbackHandler != null ? callbackHandler : mainHandler).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(requestId, trace, ConstCode.SdkResCode.NETWORK_UNAVAILABLE, 0, unavailable());
                }
            });
        }
        return requestId;
    }

    @Override
    public int bind(long uid, int tokenType, IChannelListener.ITokenProvider tokenProvider,
                    final IRPCChannel.RPCCallback<BindTask.ResponseParam> callback) {
        final int requestId = requestIds.getAndIncrement();
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(requestId, ConstCode.SdkResCode.NETWORK_UNAVAILABLE, 0, unavailable());
                }
            });
        }
        return requestId;
    }

    @Override
    public int unBind(final IRPCChannel.RPCCallback<UnBindTask.ResponseParam> callback) {
        final int requestId = requestIds.getAndIncrement();
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(requestId, new UnBindTask.ResponseParam(0));
                }
            });
        }
        return requestId;
    }

    @Override
    public int subscribeBroadcast(ArrayList<UserGroupType> groups, final IRPCChannel.RPCCallback<BroadSubOrUnSubTask.ResponseParam> callback) {
        return failBroadcastTask(callback);
    }

    @Override
    public int unSubscribeBroadcast(ArrayList<UserGroupType> groups, final IRPCChannel.RPCCallback<BroadSubOrUnSubTask.ResponseParam> callback) {
        return failBroadcastTask(callback);
    }

    private int failBroadcastTask(final IRPCChannel.RPCCallback<BroadSubOrUnSubTask.ResponseParam> callback) {
        final int requestId = requestIds.getAndIncrement();
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(requestId, ConstCode.SdkResCode.NETWORK_UNAVAILABLE, 0, unavailable());
                }
            });
        }
        return requestId;
    }

    @Override
    public synchronized void registBroadcastListener(IChannelListener.IServiceBroadcastNotify listener) {
        broadcastListeners.add(listener);
    }

    @Override
    public synchronized void unregistBroadcastListener(IChannelListener.IServiceBroadcastNotify listener) {
        broadcastListeners.remove(listener);
    }

    @Override
    public synchronized void registUnicastListener(IChannelListener.IServiceUnicastNotify listener) {
        unicastListeners.add(listener);
    }

    @Override
    public synchronized void unregistUnicastListener(IChannelListener.IServiceUnicastNotify listener) {
        unicastListeners.remove(listener);
    }

    @Override
    public void registChannelStatusListener(final IChannelListener.IChannelStatusNotify listener, Handler handler) {
        Handler target = handler != null ? handler : mainHandler;
        synchronized (this) {
            statusListeners.put(listener, target);
        }
        target.post(new Runnable() {
            @Override
            public void run() {
                listener.onStatus(STATUS_NOT_CONNECTED);
            }
        });
    }

    @Override
    public synchronized void unregistChannelStatusListener(IChannelListener.IChannelStatusNotify listener) {
        statusListeners.remove(listener);
    }

    @Override
    public int getNetOptimizeSwitch() {
        return 0;
    }
}
