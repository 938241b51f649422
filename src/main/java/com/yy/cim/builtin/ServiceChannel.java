/*
 * Implements the Channel contract on top of the YYServiceCore singleton. Notification handlers and
 * state listeners are wrapped in SDK listener objects and kept in static maps keyed by the
 * caller's object, so the matching wrapper can be unregistered later. RPCs are serialised, sent
 * through rpcCall, and their results or failures are mapped to CIM.Error values. Opening and
 * closing go to a Mode: DelegateMode reports success at once on the main queue, while
 * AutonomousMode binds and unbinds the current user with an app-supplied token. Callbacks compare
 * the Me captured when work started with CIM.me(), and results that arrive after the user changed
 * are dropped or failed.
 */
package com.yy.cim.builtin;

import android.content.Context;
import android.os.Handler;
import android.util.SparseIntArray;

import com.google.protobuf.InvalidProtocolBufferException;
import com.yy.cim.CIM;
import com.yy.cim._internals.PostFailure;
import com.yy.cim._internals.PostSuccess;
import com.yy.cim.channel.Channel;
import com.yy.cim.id.Me;
import com.yy.cim.services.UserService;
import com.yy.cim.shared.DispatchQueue;
import com.yy.cim.shared.InvalidEncodeException;
import com.yy.cim.shared.InvalidMeException;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;
import com.yy.platform.baseservice.ConstCode;
import com.yy.platform.baseservice.IChannelListener;
import com.yy.platform.baseservice.IRPCChannel;
import com.yy.platform.baseservice.YYServiceCore;
import com.yy.platform.baseservice.task.BindTask;
import com.yy.platform.baseservice.task.RPCTask;
import com.yy.platform.baseservice.task.UnBindTask;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import junit.framework.Assert;

public class ServiceChannel
    implements Channel {
  private static final String TAG = "ServiceChannel";
  private static final String HMRNotificationName = "service_api_gateway";
  /**
   * Static, so registrations made through any ServiceChannel instance share one table, keyed by
   * the caller's listener so removeStateListener can find the SDK wrapper; adding the same
   * listener again overwrites the stored wrapper.
   */
  private static Map<StateChangedListener, IChannelListener.IChannelStatusNotify> stateListeners = new HashMap<>();
  /**
   * Same scheme for unicast observers: the caller's handler maps to the SDK wrapper created in
   * addNotificationHandler, and removeNotificationHandler looks it up here.
   */
  private static Map<NotificationHandler, IChannelListener.IServiceUnicastNotify> unicastHandlers =
      new HashMap<>();

  /**
   * Mode is required; junit's assertNotNull throws AssertionFailedError on null before the field
   * is set.
   */
  public ServiceChannel(Mode mode) {
    Assert.assertNotNull(mode);
    this.mode = mode;
  }

  @Override
  public void addNotificationHandler(NotificationHandler observer) {
    // The user at registration time is compared by reference with CIM.me() in the callback.
    final Me currentMe = CIM.me();
    final NotificationHandler finalObserver = observer;
    IChannelListener.IServiceUnicastNotify notify = new IChannelListener.IServiceUnicastNotify() {

      @Override
      public void onUnicast(long rspUid, String name, String functionName, String appId,
          byte[] data) {
        // avoid concurrent switching account notification
        if (currentMe != CIM.me()) {
          return;
        }
        // Every registered wrapper receives every unicast and filters on its own: only the gateway
        // service name combined with this observer's function name reaches onNotify.
        boolean isMyNotification = name.equals(HMRNotificationName);
        boolean isMyObserver = functionName.equals(finalObserver.functionName());
        if (isMyNotification && isMyObserver) {
          finalObserver.onNotify(data);
        }
      }
    };
    // The map entry is what lets removeNotificationHandler unregister this exact wrapper.
    unicastHandlers.put(finalObserver, notify);
    YYServiceCore.getInstance().registUnicastListener(notify);
  }

  @Override
  public void addStateListener(StateChangedListener listener) {
    final StateChangedListener finalListener = listener;
    IChannelListener.IChannelStatusNotify notify = new IChannelListener.IChannelStatusNotify() {

      @Override
      public void onStatus(int status) {
        // status 3 means the channel is connected
        if (status == 3) {
          finalListener.onChannelConnected();
        } else {
          finalListener.onChannelDisconnected();
        }
      }
    };
    stateListeners.put(finalListener, notify);
    // new Handler() binds to the calling thread's Looper, so this must be called on a thread that
    // has one (such as the main thread); status callbacks are delivered there.
    YYServiceCore.getInstance().registChannelStatusListener(notify, new Handler());
  }

  @Override
  public void closeService() {
    mode.performClosing();
  }

  @Override
  public Class[] inherentDynamicDependencies() {
    return new Class[] {UserService.class};
  }

  @Override
  public void initService() {
    // Only autonomous mode initialises the SDK, using the app context and app id; in delegate mode
    // this class performs no initialisation.
    if (this.mode instanceof AutonomousMode) {
      YYServiceCore.init(CIM.appContext(), CIM.appId(),
          "", null, null);
    }
  }

  @Override
  public void openService(CIM.Environment env, final CIM.Completion completion) {
    // CIM.me() is read on the work queue when the task runs, not when openService is called; env
    // is not passed on.
    DispatchQueue.work.async(
        new Runnable() {
          @Override
          public void run() {
            mode.performOpening(CIM.me(), completion);
          }
        });
  }

  @Override
  public Class[] plantingDynamicDependencies() {
    return null;
  }

  @Override
  public void removeNotificationHandler(NotificationHandler handler) {
    // Unknown or already removed handlers are ignored; the SDK listener is unregistered before the
    // map entry is dropped.
    IChannelListener.IServiceUnicastNotify notify = unicastHandlers.get(handler);
    if (notify == null) {
      return;
    }
    YYServiceCore.getInstance().unregistUnicastListener(notify);
    unicastHandlers.remove(handler);
  }

  @Override
  public void removeStateListener(StateChangedListener listener) {
    IChannelListener.IChannelStatusNotify notify = stateListeners.get(listener);
    if (notify == null) {
      return;
    }
    YYServiceCore.getInstance().unregistChannelStatusListener(notify);
    stateListeners.remove(listener);
  }

  @Override
  public void run(final Channel.RPC rpc) {
    byte[] data;
    try {
      data = rpc.getRequestBytes();
    } catch (final InvalidMeException e) {
      rpc.onError(new CIM.Error(2008, e.getMessage(), rpc));
      return;
    } catch (Throwable e) {
      rpc.onError(new CIM.Error(1002, "Failed acquiring data from RPC object", rpc));
      return;
    }
    // Captured before sending so both callbacks can tell whether the user changed while the
    // request was in flight.
    final Me currentMe = CIM.me();
    final CIM.Environment env = CIM.env();
    // The service name is built from the environment, e.g. region "cn", type "test", name "a"
    // gives "svc_cn_cim_test_a_proxy"; the function name is prefixed with
    // "cim.proto.ProxyService.".
    RPCTask.RequestParam requestParam = new RPCTask.RequestParam(
        "",
        String.format(Locale.US, "svc_%s_cim_%s_%s_proxy", env.region, env.type, env.name),
        "cim.proto.ProxyService." + rpc.functionName(),
        data,
        "yy-rp-pb",
        null,
        null,
        null
    );
    YYServiceCore.getInstance().rpcCall(requestParam, null,
        new IRPCChannel.RPCCallback<RPCTask.ResponseParam>() {

          @Override
          public void onFail(int seq, int sdkRescode, int srvRescode,
                             Exception exception) {
            // A response that belongs to a user who is no longer current is not interpreted; the
            // RPC is failed with error 1000 instead.
            if (currentMe != CIM.me()) {
              CIM.Error error = new CIM.Error(1000, "RPC response overdue!", rpc);
              Log.w(TAG, error.desc);
              rpc.onError(error);
              return;
            }
            Log.w(TAG,
                Trace.once()
                    .method("RunRPC")
                    .info("reqId", seq)
                    .info("sdkRes", sdkRescode)
                    .info("srvRes", srvRescode)
                    .info("failure", exception.getLocalizedMessage())
            );
            // sdk result 1 means the sdk call itself went through, so the service failed
            if (sdkRescode != 1) {
              // SDK-level codes go through the SDK mapping table; otherwise the server's code is
              // used and always maps to 4000.
              rpc.onError(errorFromServiceFailure(true, sdkRescode));
            } else {
              rpc.onError(errorFromServiceFailure(false, srvRescode));
            }
          }

          @Override
          public void onSuccess(int seq, RPCTask.ResponseParam data) {
            // Same staleness check as onFail, so a success for an old user is also reported as
            // error 1000.
            if (currentMe != CIM.me()) {
              CIM.Error error = new CIM.Error(1000, "RPC response overdue!", rpc);
              Log.w(TAG, error.desc);
              rpc.onError(error);
              return;
            }
            Log.d(TAG, Trace.once().method("RunRPC").info("reqId", seq));
            CIM.Error error;
            try {
              if (false) {
                throw (InvalidEncodeException) null;
              }
              // rpc.onSuccess parses the response bytes; protocol exceptions thrown from it become
              // error 2000, and any other throwable becomes -1.
              rpc.onSuccess(data.mResponseData);
              return;
            } catch (InvalidProtocolBufferException e) {
              error = new CIM.Error(2000, "Protocol exceptions", e);
            } catch (InvalidEncodeException e) {
              error = new CIM.Error(2000, "Protocol exceptions", e);
            } catch (Throwable e) {
              rpc.onError(new CIM.Error(-1, "Undefined exceptions", e));
              return;
            }
            // Reached only from the two protocol catch branches; the success path and the generic
            // branch return earlier.
            rpc.onError(error);
          }
        });
  }

  @Override
  public Class[] staticDependencies() {
    return null;
  }

  /**
   * SDK codes -1, -2 and -3 map to 1007, 1009 and 1005, any other SDK code maps to 1003, and every
   * server code maps to 4000; e.g. sdk=true with rescode -2 gives 1009, while rescode 7 gives
   * 1003.
   */
  private int errorCodeFromServiceFailure(boolean sdk, int rescode) {
    if (sdk) {
      // Rebuilt on every call as an anonymous SparseIntArray subclass filled by an instance
      // initializer.
      SparseIntArray table = new SparseIntArray() {
        {
          put(-1, 1007);
          put(-2, 1009);
          put(-3, 1005);
        }
      };
      return table.get(rescode, 1003);
    } else {
      return 4000;
    }
  }

  /**
   * Example: sdk=false with rescode 500 gives code 4000 and SrvResCode's description of 500.
   */
  private CIM.Error errorFromServiceFailure(boolean sdk, int rescode) {
    int code = errorCodeFromServiceFailure(sdk, rescode);
    // The description is looked up by the raw rescode, not the mapped code.
    String desc =
        sdk
            ? ConstCode.SdkResCode.desc(rescode)
            : ConstCode.SrvResCode.desc(rescode);
    return new CIM.Error(code, desc);
  }

  /**
   * Set once in the constructor; it decides how openService and closeService behave.
   */
  private Mode mode;

  /**ServiceChannel的工作模式接口**/
  public interface Mode {
    /**关闭服务时调用*/
    public void performClosing();

    /**打开服务时调用*/
    public void performOpening(Me me, CIM.Completion completion);
  }

  /**委托模式*/
  public static class DelegateMode
      implements Mode {
    @Override
    public void performClosing() {
      // Nothing to undo, since performOpening makes no SDK call.
      return;
    }

    @Override
    public void performOpening(Me me, CIM.Completion completion) {
      // Success is posted to the main queue without contacting the SDK, so the completion runs on
      // the main queue, as it does in autonomous mode.
      DispatchQueue.main.async(new PostSuccess(completion));
    }
  }

  /**自主登录模式**/
  public static class AutonomousMode
      implements Mode {

    /**
     * Supplies the login token for a uid whenever the SDK asks for one during bind.
     */
    public interface TokenProvider {
      byte[] fetchToken(long uid);
    }

    /**
     * Values for the tokenType constructor argument; the value is passed unchanged to bind and is
     * not checked here.
     */
    public static final int NEW_UDB_TOKEN = 0;
    public static final int THIRD_USER_TOKEN = 1;
    public static final int YY_UDB_TOKEN = 2;

    public AutonomousMode(Context context, int tokenType, TokenProvider tokenProvider) {
      this.tokenProvider = tokenProvider;
      this.tokenType = tokenType;
    }

    @Override
    public void performClosing() {
      // Unbinds the session; both outcomes are ignored, so closing never reports a result.
      YYServiceCore.getInstance().unBind(
          new IRPCChannel.RPCCallback<UnBindTask.ResponseParam>() {

            @Override
            public void onFail(int seq, int sdkRescode, int srvRescode,
                               Exception exception) {

            }

            @Override
            public void onSuccess(int seq, UnBindTask.ResponseParam data) {

            }
          });
    }

    @Override
    public void performOpening(Me me, final CIM.Completion completion) {
      // Binds the user's id with the configured token type; the SDK pulls tokens through the
      // adapter below, and the outcome is posted to the main queue.
      YYServiceCore.getInstance().bind(
          me.getId(),
          tokenType,
          new IChannelListener.ITokenProvider() {

            @Override
            public byte[] getToken(long uid) {
              return tokenProvider.fetchToken(uid);
            }
          },
          new IRPCChannel.RPCCallback<BindTask.ResponseParam>() {
            @Override
            public void onFail(int seq, int sdkRescode, int srvRescode,
                               Exception exception) {
              // The error code is the raw SDK result code, not mapped through
              // errorCodeFromServiceFailure the way RPC failures are.
              DispatchQueue.main.async(
                  new PostFailure(completion,
                  new CIM.Error(sdkRescode, exception.getLocalizedMessage())));
            }

            @Override
            public void onSuccess(int seq, BindTask.ResponseParam data) {
              DispatchQueue.main.async(new PostSuccess(completion));
            }
          });
    }

    private final TokenProvider tokenProvider;
    private final int tokenType;
  }
}
