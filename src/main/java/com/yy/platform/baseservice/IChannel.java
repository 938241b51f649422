package com.yy.platform.baseservice;

import android.os.Bundle;
import android.os.Handler;

import com.yy.platform.baseservice.task.BindTask;
import com.yy.platform.baseservice.task.BroadSubOrUnSubTask;
import com.yy.platform.baseservice.task.RPCTask;
import com.yy.platform.baseservice.task.UnBindTask;
import com.yy.platform.baseservice.utils.UserGroupType;

import java.util.ArrayList;

/**
 * The service channel: calls to servers, binding a user, listeners and broadcast groups. Calls
 * return the request id that their callback carries (a negative value when refused at once).
 * Options of a call (ext): "neverbind" (boolean) sends it without a bound user, "retrystrategy"
 * (integer list) gives the timeout of each try in milliseconds.
 */
public interface IChannel {

    int rpcCall(RPCTask.RequestParam request, Bundle ext, IRPCChannel.RPCCallback<RPCTask.ResponseParam> callback);

    /**
     * callbackHandler: where the callback runs; null for the main thread.
     */
    int rpcCall(RPCTask.RequestParam request, Bundle ext, Handler callbackHandler, IRPCChannel.RPCCallbackWithTrace callback);

    int bind(long uid, int tokenType, IChannelListener.ITokenProvider tokenProvider,
             IRPCChannel.RPCCallback<BindTask.ResponseParam> callback);

    int unBind(IRPCChannel.RPCCallback<UnBindTask.ResponseParam> callback);

    int subscribeBroadcast(ArrayList<UserGroupType> groups, IRPCChannel.RPCCallback<BroadSubOrUnSubTask.ResponseParam> callback);

    int unSubscribeBroadcast(ArrayList<UserGroupType> groups, IRPCChannel.RPCCallback<BroadSubOrUnSubTask.ResponseParam> callback);

    void registBroadcastListener(IChannelListener.IServiceBroadcastNotify listener);

    void unregistBroadcastListener(IChannelListener.IServiceBroadcastNotify listener);

    void registUnicastListener(IChannelListener.IServiceUnicastNotify listener);

    void unregistUnicastListener(IChannelListener.IServiceUnicastNotify listener);

    /**
     * handler: where onStatus runs.
     */
    void registChannelStatusListener(IChannelListener.IChannelStatusNotify listener, Handler handler);

    void unregistChannelStatusListener(IChannelListener.IChannelStatusNotify listener);

    /**
     * 1 when calls go through the optimised route, 0 otherwise.
     */
    int getNetOptimizeSwitch();
}
