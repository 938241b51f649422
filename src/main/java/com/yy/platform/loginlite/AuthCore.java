/*
 * Authenticates accounts on the client. init loads the native libraries once, and each login, SMS,
 * registration, phone-binding, third-party and QR request is then built as a protobuf message and
 * sent through YYServiceCore.rpcCall. Every request method returns the RPC request id at once and
 * answers later through the caller's callback: a decoded server reply maps to onSuccess, onNext or
 * onFail, and a transport failure arrives in the anonymous callback's onFail. Most calls also time
 * the round trip and send a HiidoReporter.StatRecord. Static state shared by all calls covers the
 * singleton, the main-thread Handler, the logger and sessionData. A NEXT_VER or VCODE_ERR reply
 * stores sessionData, and the next password-login, SMS-login or SMS-send request sends it back.
 */
package com.yy.platform.loginlite;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.yy.platform.baseservice.ConstCode;
import com.yy.platform.baseservice.IRPCChannel;
import com.yy.platform.baseservice.YYServiceCore;
import com.yy.platform.baseservice.task.RPCTask;
import com.yy.platform.baseservice.utils.LoadLibraryUtils;
import com.yy.platform.loginlite.proto.BindMobileReq;
import com.yy.platform.loginlite.proto.BindMobileRsp;
import com.yy.platform.loginlite.proto.ClientRegisterErr;
import com.yy.platform.loginlite.proto.CreditLoginReq;
import com.yy.platform.loginlite.proto.CreditLoginRsp;
import com.yy.platform.loginlite.proto.Errcode;
import com.yy.platform.loginlite.proto.PasswordLoginReq;
import com.yy.platform.loginlite.proto.PwdLoginRsp;
import com.yy.platform.loginlite.proto.QrCancelReq;
import com.yy.platform.loginlite.proto.QrCancelRsp;
import com.yy.platform.loginlite.proto.QrConfirmReq;
import com.yy.platform.loginlite.proto.QrConfirmRsp;
import com.yy.platform.loginlite.proto.QrScanReq;
import com.yy.platform.loginlite.proto.QrScanRsp;
import com.yy.platform.loginlite.proto.SendSmsReq;
import com.yy.platform.loginlite.proto.SendSmsRsp;
import com.yy.platform.loginlite.proto.SmsLoginReq;
import com.yy.platform.loginlite.proto.SmsLoginRsp;
import com.yy.platform.loginlite.proto.SmsModifyPwdReq;
import com.yy.platform.loginlite.proto.SmsModifyPwdRsp;
import com.yy.platform.loginlite.proto.SmsRegisterReq;
import com.yy.platform.loginlite.proto.SmsRegisterRsp;
import com.yy.platform.loginlite.proto.ThirdloginReq;
import com.yy.platform.loginlite.proto.ThirdloginRsp;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only instance is created by init, and the request methods rely on the logger, handler and
 * helper header that init prepares. The second argument of onFail is a failure category that means
 * the same thing in every method: 0 for a service-layer SDK code, 1 for a service-layer server
 * code, 3 for a local failure (an undecodable reply, bad JSON or number, or a missing credit), 4
 * for an auth-server error code and 5 for a registration error code.
 */
public class AuthCore implements IAuthCore {
    /**
     * Tag on every message this class writes through AuthLogger; it is public and not final, so
     * reassigning it changes the tag of later messages.
     */
    public static String TAG = "authsdk";
    /**
     * init copies this into HiidoReporter.StatRecord.sdkVersion, so reassigning it after init does
     * not change the value already stored there.
     */
    public static String VERSION = "2.2.3";
    /**
     * Created in init. AuthLogger.info is static, so calls written through this field reach the
     * shared logger even while the field is still null, and they fall back to android.util.Log
     * when no ILog is set.
     */
    protected static AuthLogger authLog;
    /**
     * Created by the first init call; later init calls return it unchanged and ignore their
     * arguments.
     */
    private static AuthCore instance;
    /**
     * Bound to the main looper in init. creditLogin posts its local failure through it so that the
     * callback runs on the main thread; using it before init would throw NullPointerException.
     */
    private static Handler handler;
    /**
     * Scheduled executor with one thread, created when the class loads, so any tasks queued on it
     * run one at a time in submission order; this class itself submits nothing to it.
     */
    protected static ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Continuation data issued by the server. It starts empty and is replaced from NEXT_VER and
     * VCODE_ERR replies to passwordLogin, smsLogin and getSms. The next request of any of those
     * three sends it back, so their steps share one value.
     */
    private static String sessionData = "";

    /**
     * Native entry point returning bytes; the JVM links it only once a native library that
     * provides it has been loaded, and no method in this class calls it.
     */
    protected static native byte[] GetOtp(long firstValue, long secondValue, byte[] firstBytes, byte[] secondBytes, byte[] thirdBytes, byte[] fourthBytes, byte[] fifthBytes);

    /**
     * Overload that passes an empty domain; both overloads lock the same class monitor, so
     * concurrent first calls cannot create two instances.
     */
    public static synchronized IAuthCore init(Context context, String appId, String bizType, ILog log) {
        return init(context, appId, bizType, "", log);
    }

    /**
     * Sets everything up once, under the class lock. The first call records appId, VERSION and
     * platform 2 in StatRecord, loads the native libraries, builds the logger, initialises
     * LoginliteHelper with the same identifiers, then creates the instance and binds handler. A
     * later call returns the existing instance and changes nothing, even with a different appId or
     * log.
     */
    public static synchronized IAuthCore init(Context context, String appId, String bizType, String domain, ILog log) {
        if (instance == null) {
            // These are static fields of StatRecord, so they are shared by every record created
            // later instead of being set per record.
            HiidoReporter.StatRecord.appId = appId;
            HiidoReporter.StatRecord.sdkVersion = VERSION;
            HiidoReporter.StatRecord.platform = 2;
            // gnustl_shared is loaded only on API level 19 or lower, and always before yyauthlite;
            // on newer levels it is skipped.
            if (Build.VERSION.SDK_INT <= 19) {
                LoadLibraryUtils.loadLibrary(context, "gnustl_shared");
            }
            LoadLibraryUtils.loadLibrary(context, "yyauthlite");
            LoadLibraryUtils.loadLibrary(context, "DeviceIdentifier");
            // Passing the ILog replaces AuthLogger's static logger, which every later info call
            // uses.
            authLog = new AuthLogger(log);
            LoginliteHelper.init(context, appId, bizType, domain);
            instance = new AuthCore();
            // getMainLooper ties later posts to the main thread, whichever thread called init.
            handler = new Handler(context.getMainLooper());
        }
        return instance;
    }

    // Keeps the session data returned by the server for the next verification step.
    static String setSessionData(String data) {
        // Returns its argument so a caller can store and use the value in one expression. A null
        // is stored as given, and the request builders turn it into an empty string.
        sessionData = data;
        return data;
    }

    /**
     * Sends an account and its encrypted password to LoginByPwd and returns the RPC request id; a
     * null dynCode or sessionData goes out as an empty string. A SUCCESS reply builds a
     * LoginResult, saves uid, credit and server time through LoginliteHelper, then calls
     * onSuccess. NEXT_VER and VCODE_ERR both store new session data and call onNext with the
     * reply's dynVer, so the caller can ask for a further code and call again.
     */
    @Override // com.yy.platform.loginlite.IAuthCore
    public int passwordLogin(final String userId, String password, String dynCode, final IPasswordLoginCallback callback) {
        // The password passes through PasswordCrypto.encrypt before it enters the message, and
        // getHeader supplies the common request header that most requests here carry.
        PasswordLoginReq info = PasswordLoginReq.newBuilder().setUser(userId).setPwd(PasswordCrypto.encrypt(password)).setPrheader(LoginliteHelper.getHeader()).setDynCode(dynCode == null ? "" : dynCode).setSessiondata(sessionData == null ? "" : sessionData).build();
        // Five entries of 5000 ms go to the RPC layer under the retrystrategy key. getSms,
        // smsModifyPwd and smsRegister pass three 10000 ms entries, and the bind and QR calls pass
        // none.
        ArrayList<Integer> timeouts = new ArrayList<>();
        timeouts.add(5000);
        timeouts.add(5000);
        timeouts.add(5000);
        timeouts.add(5000);
        timeouts.add(5000);
        // The service and method names choose the server endpoint; the body is the serialized
        // protobuf.
        RPCTask.RequestParam reqParam = new RPCTask.RequestParam("UdbApp.LoginServer.LoginObj", "LoginByPwd", info.toByteArray());
        Bundle ext = new Bundle();
        // Every request in this class sets neverbind to true.
        ext.putBoolean("neverbind", true);
        ext.putIntegerArrayList("retrystrategy", timeouts);
        // Taken just before rpcCall, so each costTime is the time from sending until the callback
        // starts, retries included.
        final long startTime = System.currentTimeMillis();
        return YYServiceCore.getInstance().rpcCall(reqParam, ext, null, new IRPCChannel.RPCCallbackWithTrace() {
            // onSuccess below calls this with the raw reply. It decodes the reply, chooses the
            // callback by error code, then reports statistics. A decode failure jumps to the
            // catch, which calls onFail with category 3 and code 0 and reports no statistics.
            public void handleResponse(int reqId, String trace, RPCTask.ResponseParam result) {
                try {
                    // Despite its name, this is the elapsed time in milliseconds, not a timestamp.
                    long endTime = System.currentTimeMillis() - startTime;
                    // Each reply gets a new record; only the static fields set in init are shared
                    // between records.
                    HiidoReporter.StatRecord hiidoStat = new HiidoReporter.StatRecord();
                    hiidoStat.costTime = endTime;
                    hiidoStat.funcName = "passwordLogin";
                    // mergeFrom throws InvalidProtocolBufferException on malformed bytes, and that
                    // is the only checked failure this block handles.
                    PwdLoginRsp rsp = PwdLoginRsp.newBuilder().mergeFrom(result.mResponseData).build();
                    AuthCore.authLog.info(AuthCore.TAG, "password login call success,acc=" + userId + ",reqId=" + reqId + ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                    if (rsp.getErrcode() == Errcode.SUCCESS) {
                        hiidoStat.code = 0;
                        hiidoStat.codeType = 0;
                        hiidoStat.result = 0;
                        LoginResult lr = new LoginResult();
                        lr.uid = rsp.getUserData().getUid();
                        lr.credit = rsp.getUserData().getCredit();
                        lr.uno = rsp.getUserData().getUno();
                        lr.serverTime = rsp.getServerTime();
                        lr.url = rsp.getUrl();
                        // serverTime is multiplied by the long literal 1000L, so the product is
                        // computed as a long even when serverTime is an int: 1200 becomes 1200000
                        // with no int overflow. creditLogin later looks up a credit per uid
                        // through LoginliteHelper.getCredit.
                        LoginliteHelper.saveLoginInfo(lr.uid, lr.credit, lr.serverTime * 1000L);
                        // The callback runs before the statistics below are reported, so an
                        // unchecked exception thrown from it skips the report.
                        callback.onSuccess(reqId, lr);
                    } else if (rsp.getErrcode() == Errcode.NEXT_VER) {
                        // NEXT_VER counts as a success in the statistics (code 0, result 0) even
                        // though the login is not finished. VCODE_ERR below reaches the same
                        // onNext but is reported as a failure with code type 5.
                        hiidoStat.code = 0;
                        hiidoStat.codeType = 0;
                        hiidoStat.result = 0;
                        NextVersionInfo dyn = new NextVersionInfo();
                        dyn.dynVer = rsp.getDynVer();
                        // Stored before onNext, so a retry started from inside the callback
                        // already carries the new session data.
                        AuthCore.setSessionData(rsp.getSessiondata());
                        callback.onNext(reqId, rsp.getErrcode().getNumber(), rsp.getDescription(), dyn);
                    } else if (rsp.getErrcode() == Errcode.VCODE_ERR) {
                        // A wrong verification code is recorded as a failure with code type 5, yet
                        // the caller still gets onNext with a fresh dynVer and session data so it
                        // can try again.
                        hiidoStat.codeType = 5;
                        hiidoStat.code = rsp.getErrcode().getNumber();
                        hiidoStat.result = 2;
                        NextVersionInfo dyn2 = new NextVersionInfo();
                        dyn2.dynVer = rsp.getDynVer();
                        AuthCore.setSessionData(rsp.getSessiondata());
                        callback.onNext(reqId, rsp.getErrcode().getNumber(), rsp.getDescription(), dyn2);
                    } else {
                        // Any other auth-server code is category 4; onFail receives the numeric
                        // Errcode and the server's description, and both are recorded.
                        hiidoStat.codeType = 5;
                        hiidoStat.code = rsp.getErrcode().getNumber();
                        hiidoStat.result = 2;
                        hiidoStat.desc = rsp.getDescription();
                        callback.onFail(reqId, 4, rsp.getErrcode().getNumber(), rsp.getDescription());
                    }
                    // Common tail: adds the network-optimise switch and the trace id, then sends
                    // the record both as a stat and as metrics.
                    hiidoStat.netOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    hiidoStat.traceId = trace;
                    // reportStat and reportMetrics receive the same record object, so both see
                    // identical fields.
                    HiidoReporter.getInstance().reportStat(hiidoStat);
                    HiidoReporter.getInstance().reportMetrics(hiidoStat);
                } catch (InvalidProtocolBufferException e) {
                    // The account name is logged, but the password never is.
                    AuthCore.authLog.info(AuthCore.TAG, "password login call fail,acc=" + userId + ",reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                    callback.onFail(reqId, 3, 0, e.getMessage());
                }
            }

            // Transport-level failure from the RPC layer, so no reply was decoded. An SDK code of
            // 1 selects the server code and its description (category 1, code type 2); any other
            // SDK code is passed on itself (category 0, code type 1). For example, SDK code 1 with
            // server code 7 yields onFail(reqId, 1, 7, the description of 7).
            @Override
            public void onFail(int reqId, String trace, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                long endTime = System.currentTimeMillis() - startTime;
                HiidoReporter.StatRecord hiidoStat = new HiidoReporter.StatRecord();
                hiidoStat.costTime = endTime;
                hiidoStat.funcName = "passwordLogin";
                hiidoStat.result = 2;
                AuthCore.authLog.info(AuthCore.TAG, "password login service fail,acc=" + userId + ",reqId=" + reqId + ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                // 1 is the only SDK code that defers to the server code.
                if (svcSdkCode != 1) {
                    hiidoStat.codeType = 1;
                    hiidoStat.code = svcSdkCode;
                    hiidoStat.desc = ConstCode.SdkResCode.desc(svcSdkCode);
                    callback.onFail(reqId, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    hiidoStat.codeType = 2;
                    hiidoStat.code = svcSrvCode;
                    hiidoStat.desc = ConstCode.SrvResCode.desc(svcSrvCode);
                    callback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
                hiidoStat.netOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                hiidoStat.traceId = trace;
                HiidoReporter.getInstance().reportStat(hiidoStat);
                HiidoReporter.getInstance().reportMetrics(hiidoStat);
            }

            // Adapts the RPC success callback: the result is cast to ResponseParam and handled
            // above; an object of another type would throw ClassCastException.
            @Override
            public void onSuccess(int reqId, String trace, Object result) {
                handleResponse(reqId, trace, (RPCTask.ResponseParam) result);
            }
        });
    }

    /**
     * Logs in again with a credit stored by an earlier login, looked up by uid. With no stored
     * credit it sends nothing: it returns -1 and posts onFail with category 3 and code 1 to the
     * main thread, so that callback never runs inside this call. Otherwise it sends LoginByCredit.
     * A SUCCESS reply saves the newly issued credit and time and calls onSuccess; every other
     * Errcode is a category 4 failure, and there is no onNext path.
     */
    @Override // com.yy.platform.loginlite.IAuthCore
    public int creditLogin(final long userId, final ICreditLoginCallback callback) {
        String credit = LoginliteHelper.getCredit(userId);
        // An empty string means no credit; the caller then sees -1 instead of a request id.
        if (credit.isEmpty()) {
            // No stored credit: report the failure on the main thread.
            int rid2 = (int) System.currentTimeMillis();
            // The callback's id comes from the millisecond clock cast to int. The cast keeps only
            // the low 32 bits, so the id can be negative, and it has no relation to the -1
            // returned.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // ErrorCatalog.ErrorTable.desc(1) supplies the text for local error 1.
                    callback.onFail(rid2, 3, 1, ErrorCatalog.ErrorTable.desc(1));
                }
            });
            return -1;
        }
        // The uid goes out as its decimal string; a credit login carries no password, OTP or
        // session data.
        CreditLoginReq info = CreditLoginReq.newBuilder().setUser(String.valueOf(userId)).setCredit(credit).setPrheader(LoginliteHelper.getHeader()).build();
        ArrayList<Integer> timeouts = new ArrayList<>();
        timeouts.add(5000);
        timeouts.add(5000);
        timeouts.add(5000);
        timeouts.add(5000);
        timeouts.add(5000);
        RPCTask.RequestParam reqParam = new RPCTask.RequestParam("UdbApp.LoginServer.LoginObj", "LoginByCredit", info.toByteArray());
        Bundle ext = new Bundle();
        ext.putBoolean("neverbind", true);
        ext.putIntegerArrayList("retrystrategy", timeouts);
        final long startTime = System.currentTimeMillis();
        return YYServiceCore.getInstance().rpcCall(reqParam, ext, null, new IRPCChannel.RPCCallbackWithTrace() {
            // Decodes as passwordLogin does, but with only two outcomes.
            public void handleResponse(int reqId, String trace, RPCTask.ResponseParam result) {
                try {
                    long endTime = System.currentTimeMillis() - startTime;
                    HiidoReporter.StatRecord hiidoStat = new HiidoReporter.StatRecord();
                    hiidoStat.costTime = endTime;
                    hiidoStat.funcName = "creditLogin";
                    CreditLoginRsp rsp = CreditLoginRsp.newBuilder().mergeFrom(result.mResponseData).build();
                    AuthCore.authLog.info(AuthCore.TAG, "login by credit call success,uid=" + userId + ",reqId=" + reqId + ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                    if (rsp.getErrcode() == Errcode.SUCCESS) {
                        hiidoStat.code = 0;
                        hiidoStat.codeType = 0;
                        hiidoStat.result = 0;
                        LoginResult lr = new LoginResult();
                        lr.uid = rsp.getUserData().getUid();
                        lr.credit = rsp.getUserData().getCredit();
                        lr.uno = rsp.getUserData().getUno();
                        lr.serverTime = rsp.getServerTime();
                        // Set to false explicitly; this reply is not read for a new-user flag.
                        lr.isNewUser = false;
                        lr.url = rsp.getUrl();
                        // The newly issued credit and the scaled time go to the same helper call
                        // the other logins use.
                        LoginliteHelper.saveLoginInfo(lr.uid, lr.credit, lr.serverTime * 1000L);
                        callback.onSuccess(reqId, lr);
                    } else {
                        // Without NEXT_VER handling, a continuation code from this endpoint also
                        // lands here as a category 4 failure.
                        hiidoStat.codeType = 5;
                        hiidoStat.code = rsp.getErrcode().getNumber();
                        hiidoStat.result = 2;
                        hiidoStat.desc = rsp.getDescription();
                        callback.onFail(reqId, 4, rsp.getErrcode().getNumber(), rsp.getDescription());
                    }
                    hiidoStat.netOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    hiidoStat.traceId = trace;
                    HiidoReporter.getInstance().reportStat(hiidoStat);
                    HiidoReporter.getInstance().reportMetrics(hiidoStat);
                } catch (InvalidProtocolBufferException e) {
                    AuthCore.authLog.info(AuthCore.TAG, "login by credit call fail,uid=" + userId + ",reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                    // Category 3 with code 0 marks a reply that could not be decoded.
                    callback.onFail(reqId, 3, 0, e.getMessage());
                }
            }

            // Splits transport failures as passwordLogin does: category 0 for SDK codes other than
            // 1, and category 1 with the server code when the SDK code is 1.
            @Override
            public void onFail(int reqId, String trace, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                long endTime = System.currentTimeMillis() - startTime;
                HiidoReporter.StatRecord hiidoStat = new HiidoReporter.StatRecord();
                hiidoStat.costTime = endTime;
                hiidoStat.funcName = "creditLogin";
                hiidoStat.result = 2;
                AuthCore.authLog.info(AuthCore.TAG, "login by credit for service fail,uid=" + userId + ",reqId=" + reqId + ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                if (svcSdkCode != 1) {
                    hiidoStat.codeType = 1;
                    hiidoStat.code = svcSdkCode;
                    hiidoStat.desc = ConstCode.SdkResCode.desc(svcSdkCode);
                    callback.onFail(reqId, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    hiidoStat.codeType = 2;
                    hiidoStat.code = svcSrvCode;
                    hiidoStat.desc = ConstCode.SrvResCode.desc(svcSrvCode);
                    callback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
                hiidoStat.netOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                hiidoStat.traceId = trace;
                HiidoReporter.getInstance().reportStat(hiidoStat);
                HiidoReporter.getInstance().reportMetrics(hiidoStat);
            }

            @Override
            public void onSuccess(int reqId, String trace, Object result) {
                handleResponse(reqId, trace, (RPCTask.ResponseParam) result);
            }
        });
    }

    /**
     * Logs in with a phone number and an SMS code through LoginBySms; a null otp or sessionData
     * goes out as an empty string. Replies are handled as in passwordLogin, with one addition: a
     * SUCCESS reply sets isNewUser from the server's isnewuser field. The request id from rpcCall
     * is returned unchanged.
     */
    @Override // com.yy.platform.loginlite.IAuthCore
    public int smsLogin(final String phone, String code, String otp, final ISmsLoginCallback callback) {
        SmsLoginReq info = SmsLoginReq.newBuilder().setPhone(phone).setSmscode(code).setPrheader(LoginliteHelper.getHeader()).setOtp(otp == null ? "" : otp).setSessiondata(sessionData == null ? "" : sessionData).build();
        ArrayList<Integer> timeouts = new ArrayList<>();
        timeouts.add(5000);
        timeouts.add(5000);
        timeouts.add(5000);
        timeouts.add(5000);
        timeouts.add(5000);
        RPCTask.RequestParam reqParam = new RPCTask.RequestParam("UdbApp.LoginServer.LoginObj", "LoginBySms", info.toByteArray());
        Bundle ext = new Bundle();
        ext.putBoolean("neverbind", true);
        ext.putIntegerArrayList("retrystrategy", timeouts);
        final long startTime = System.currentTimeMillis();
        int rid2 = YYServiceCore.getInstance().rpcCall(reqParam, ext, null, new IRPCChannel.RPCCallbackWithTrace() {
            public void handleResponse(int reqId, String trace, RPCTask.ResponseParam result) {
                try {
                    long endTime = System.currentTimeMillis() - startTime;
                    HiidoReporter.StatRecord hiidoStat = new HiidoReporter.StatRecord();
                    hiidoStat.costTime = endTime;
                    hiidoStat.funcName = "smsLogin";
                    SmsLoginRsp rsp = SmsLoginRsp.newBuilder().mergeFrom(result.mResponseData).build();
                    AuthCore.authLog.info(AuthCore.TAG, "login by sms call success,phoNo=" + phone + ",reqId=" + reqId + ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                    if (rsp.getErrcode() == Errcode.SUCCESS) {
                        hiidoStat.code = 0;
                        hiidoStat.codeType = 0;
                        hiidoStat.result = 0;
                        LoginResult lr = new LoginResult();
                        lr.uid = rsp.getUserData().getUid();
                        lr.credit = rsp.getUserData().getCredit();
                        lr.uno = rsp.getUserData().getUno();
                        lr.serverTime = rsp.getServerTime();
                        // Only the exact value 1 means new; 0 or any other value gives false.
                        lr.isNewUser = rsp.getIsnewuser() == 1;
                        lr.url = rsp.getUrl();
                        LoginliteHelper.saveLoginInfo(lr.uid, lr.credit, lr.serverTime * 1000L);
                        callback.onSuccess(reqId, lr);
                    } else if (rsp.getErrcode() == Errcode.NEXT_VER) {
                        // As in passwordLogin, a continuation counts as a success in the
                        // statistics.
                        hiidoStat.code = 0;
                        hiidoStat.codeType = 0;
                        hiidoStat.result = 0;
                        NextVersionInfo dyn = new NextVersionInfo();
                        dyn.dynVer = rsp.getDynVer();
                        // Replaces the shared sessionData that getSms and passwordLogin also send.
                        AuthCore.setSessionData(rsp.getSessiondata());
                        callback.onNext(reqId, rsp.getErrcode().getNumber(), rsp.getDescription(), dyn);
                    } else if (rsp.getErrcode() == Errcode.VCODE_ERR) {
                        hiidoStat.codeType = 5;
                        hiidoStat.code = rsp.getErrcode().getNumber();
                        hiidoStat.result = 2;
                        NextVersionInfo dyn2 = new NextVersionInfo();
                        dyn2.dynVer = rsp.getDynVer();
                        // The data is stored even on a wrong code, so the caller retries with the
                        // server's latest session data.
                        AuthCore.setSessionData(rsp.getSessiondata());
                        callback.onNext(reqId, rsp.getErrcode().getNumber(), rsp.getDescription(), dyn2);
                    } else {
                        hiidoStat.codeType = 5;
                        hiidoStat.code = rsp.getErrcode().getNumber();
                        hiidoStat.result = 2;
                        hiidoStat.desc = rsp.getDescription();
                        callback.onFail(reqId, 4, rsp.getErrcode().getNumber(), rsp.getDescription());
                    }
                    hiidoStat.netOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    hiidoStat.traceId = trace;
                    HiidoReporter.getInstance().reportStat(hiidoStat);
                    HiidoReporter.getInstance().reportMetrics(hiidoStat);
                } catch (InvalidProtocolBufferException e) {
                    AuthCore.authLog.info(AuthCore.TAG, "login by sms call fail,phoNo=" + phone + ",reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                    callback.onFail(reqId, 3, 0, e.getMessage());
                }
            }

            // Transport failures map to categories 0 and 1 here too, keyed on whether the SDK code
            // is 1.
            @Override
            public void onFail(int reqId, String trace, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                long endTime = System.currentTimeMillis() - startTime;
                HiidoReporter.StatRecord hiidoStat = new HiidoReporter.StatRecord();
                hiidoStat.costTime = endTime;
                hiidoStat.funcName = "smsLogin";
                hiidoStat.result = 2;
                AuthCore.authLog.info(AuthCore.TAG, "login by sms for service fail,phoNo=" + phone + ",reqId=" + reqId + ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                if (svcSdkCode != 1) {
                    hiidoStat.codeType = 1;
                    hiidoStat.code = svcSdkCode;
                    hiidoStat.desc = ConstCode.SdkResCode.desc(svcSdkCode);
                    callback.onFail(reqId, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    hiidoStat.codeType = 2;
                    hiidoStat.code = svcSrvCode;
                    hiidoStat.desc = ConstCode.SrvResCode.desc(svcSrvCode);
                    callback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
                hiidoStat.netOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                hiidoStat.traceId = trace;
                HiidoReporter.getInstance().reportStat(hiidoStat);
                HiidoReporter.getInstance().reportMetrics(hiidoStat);
            }

            @Override
            public void onSuccess(int reqId, String trace, Object result) {
                handleResponse(reqId, trace, (RPCTask.ResponseParam) result);
            }
        });
        return rid2;
    }

    /**
     * Asks the server, through LoginSendSms, to send an SMS code to phone. A null or empty type
     * defaults to "0" and a null or empty codeLen to "6"; language goes in the ext field. SUCCESS
     * only calls onSuccess with the id. NEXT_VER and VCODE_ERR store session data and call onNext
     * as the login calls do, so a step demanded here carries over to the next smsLogin.
     */
    @Override // com.yy.platform.loginlite.IAuthCore
    public int getSms(final String phone, String type, String codeLen, String language, final IGetSmsCallback smsCallback) {
        // Example: getSms(p, "", null, null, cb) sends type "0", code length "6", ext "" and the
        // current sessionData.
        SendSmsReq info = SendSmsReq.newBuilder().setPhone(phone).setSmsType((type == null || type.isEmpty()) ? "0" : type).setPrheader(LoginliteHelper.getHeader()).setCodeLength((codeLen == null || codeLen.length() == 0) ? "6" : codeLen).setExt(language == null ? "" : language).setSessiondata(sessionData == null ? "" : sessionData).build();
        // Three 10000 ms entries instead of the five 5000 ms ones the login calls use.
        ArrayList<Integer> timeoutsArray = new ArrayList<>();
        timeoutsArray.add(10000);
        timeoutsArray.add(10000);
        timeoutsArray.add(10000);
        RPCTask.RequestParam reqParam = new RPCTask.RequestParam("UdbApp.LoginServer.LoginObj", "LoginSendSms", info.toByteArray());
        Bundle ext = new Bundle();
        ext.putBoolean("neverbind", true);
        ext.putIntegerArrayList("retrystrategy", timeoutsArray);
        final long startTime = System.currentTimeMillis();
        int reqId2 = YYServiceCore.getInstance().rpcCall(reqParam, ext, null, new IRPCChannel.RPCCallbackWithTrace() {
            public void handleResponse(int reqId3, String trace, RPCTask.ResponseParam result) {
                try {
                    long endTime = System.currentTimeMillis() - startTime;
                    HiidoReporter.StatRecord hiidoStat = new HiidoReporter.StatRecord();
                    hiidoStat.costTime = endTime;
                    // The statistics name this call SendSmsReq, not by the method name.
                    hiidoStat.funcName = "SendSmsReq";
                    SendSmsRsp rsp = SendSmsRsp.newBuilder().mergeFrom(result.mResponseData).build();
                    AuthCore.authLog.info(AuthCore.TAG, "get sms call success,phoNo=" + phone + ",reqId=" + reqId3 + ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                    if (rsp.getErrcode() == Errcode.SUCCESS) {
                        hiidoStat.code = 0;
                        hiidoStat.codeType = 0;
                        hiidoStat.result = 0;
                        // No result object is passed on; the caller gets only the request id.
                        smsCallback.onSuccess(reqId3);
                    } else if (rsp.getErrcode() == Errcode.NEXT_VER) {
                        hiidoStat.code = 0;
                        hiidoStat.codeType = 0;
                        hiidoStat.result = 0;
                        NextVersionInfo dyn = new NextVersionInfo();
                        dyn.dynVer = rsp.getDynVer();
                        // The stored data goes with the next getSms, smsLogin or passwordLogin
                        // request.
                        AuthCore.setSessionData(rsp.getSessiondata());
                        smsCallback.onNext(reqId3, rsp.getErrcode().getNumber(), rsp.getDescription(), dyn);
                    } else if (rsp.getErrcode() == Errcode.VCODE_ERR) {
                        hiidoStat.codeType = 5;
                        hiidoStat.code = rsp.getErrcode().getNumber();
                        hiidoStat.result = 2;
                        NextVersionInfo dyn2 = new NextVersionInfo();
                        dyn2.dynVer = rsp.getDynVer();
                        AuthCore.setSessionData(rsp.getSessiondata());
                        smsCallback.onNext(reqId3, rsp.getErrcode().getNumber(), rsp.getDescription(), dyn2);
                    } else {
                        hiidoStat.codeType = 5;
                        hiidoStat.code = rsp.getErrcode().getNumber();
                        hiidoStat.result = 2;
                        hiidoStat.desc = rsp.getDescription();
                        smsCallback.onFail(reqId3, 4, rsp.getErrcode().getNumber(), rsp.getDescription());
                    }
                    hiidoStat.netOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    hiidoStat.traceId = trace;
                    HiidoReporter.getInstance().reportStat(hiidoStat);
                    HiidoReporter.getInstance().reportMetrics(hiidoStat);
                } catch (InvalidProtocolBufferException e) {
                    AuthCore.authLog.info(AuthCore.TAG, "get sms call fail,phoNo=" + phone + ",reqId=" + reqId3 + ",exceptionDesc:" + e.getMessage());
                    smsCallback.onFail(reqId3, 3, 0, e.getMessage());
                }
            }

            @Override
            public void onFail(int reqId3, String trace, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                long endTime = System.currentTimeMillis() - startTime;
                HiidoReporter.StatRecord hiidoStat = new HiidoReporter.StatRecord();
                hiidoStat.costTime = endTime;
                hiidoStat.funcName = "SendSmsReq";
                hiidoStat.result = 2;
                AuthCore.authLog.info(AuthCore.TAG, "get sms for service fail,phoNo=" + phone + ",reqId=" + reqId3 + ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                // Transport failures split into category 0 and 1 as in the other calls.
                if (svcSdkCode != 1) {
                    hiidoStat.codeType = 1;
                    hiidoStat.code = svcSdkCode;
                    hiidoStat.desc = ConstCode.SdkResCode.desc(svcSdkCode);
                    smsCallback.onFail(reqId3, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    hiidoStat.codeType = 2;
                    hiidoStat.code = svcSrvCode;
                    hiidoStat.desc = ConstCode.SrvResCode.desc(svcSrvCode);
                    smsCallback.onFail(reqId3, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
                hiidoStat.netOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                hiidoStat.traceId = trace;
                HiidoReporter.getInstance().reportStat(hiidoStat);
                HiidoReporter.getInstance().reportMetrics(hiidoStat);
            }

            @Override
            public void onSuccess(int reqId3, String trace, Object result) {
                handleResponse(reqId3, trace, (RPCTask.ResponseParam) result);
            }
        });
        return reqId2;
    }

    /**
     * Sets a new password, through RegisterObj.ModifyPwdBySms, for the account that phone
     * identifies, using an SMS code. Every decodable reply goes to onSuccess with the raw error
     * value and description, so the caller must decide whether the change took effect. onFail is
     * used only for decode and transport failures.
     */
    @Override // com.yy.platform.loginlite.IAuthCore
    public int smsModifyPwd(String phone, String code, String password, final ISmsModifyPwdCallback smsCallback) {
        // Only the new password is encrypted; phone goes in the user field, and no session data or
        // OTP is attached.
        SmsModifyPwdReq info = SmsModifyPwdReq.newBuilder().setUser(phone).setSmscode(code).setNewPwd(PasswordCrypto.encrypt(password)).setPrheader(LoginliteHelper.getHeader()).build();
        ArrayList<Integer> timeoutsArray = new ArrayList<>();
        timeoutsArray.add(10000);
        timeoutsArray.add(10000);
        timeoutsArray.add(10000);
        RPCTask.RequestParam reqParam = new RPCTask.RequestParam("UdbApp.RegisterServer.RegisterObj", "ModifyPwdBySms", info.toByteArray());
        Bundle ext = new Bundle();
        ext.putBoolean("neverbind", true);
        ext.putIntegerArrayList("retrystrategy", timeoutsArray);
        final long startTime = System.currentTimeMillis();
        int reqId2 = YYServiceCore.getInstance().rpcCall(reqParam, ext, null, new IRPCChannel.RPCCallbackWithTrace() {
            public void handleResponse(int reqId3, String trace, RPCTask.ResponseParam result) {
                try {
                    long endTime = System.currentTimeMillis() - startTime;
                    HiidoReporter.StatRecord hiidoStat = new HiidoReporter.StatRecord();
                    hiidoStat.costTime = endTime;
                    hiidoStat.funcName = "smsModifyPwd";
                    // The statistics mark the call successful before decoding and record the raw
                    // error value as the code, so a rejected change still counts as result 0.
                    hiidoStat.codeType = 0;
                    hiidoStat.result = 0;
                    SmsModifyPwdRsp rsp = SmsModifyPwdRsp.newBuilder().mergeFrom(result.mResponseData).build();
                    // getErrcodeValue yields the number even when no enum constant matches it,
                    // unlike getErrcode.
                    hiidoStat.code = rsp.getErrcodeValue();
                    hiidoStat.desc = rsp.getDescription();
                    AuthCore.authLog.info(AuthCore.TAG, "sms modify password call success,phoNo=" + phone + ",reqId=" + reqId3 + ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                    // The caller receives the raw value even when it reports a rejection.
                    smsCallback.onSuccess(reqId3, rsp.getErrcodeValue(), rsp.getDescription());
                    hiidoStat.netOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    hiidoStat.traceId = trace;
                    HiidoReporter.getInstance().reportStat(hiidoStat);
                    HiidoReporter.getInstance().reportMetrics(hiidoStat);
                } catch (InvalidProtocolBufferException e) {
                    AuthCore.authLog.info(AuthCore.TAG, "sms modify password call fail,phoNo=" + phone + ",reqId=" + reqId3 + ",exceptionDesc:" + e.getMessage());
                    // Only a reply that fails to decode reaches onFail from this handler.
                    smsCallback.onFail(reqId3, 3, 0, e.getMessage());
                }
            }

            @Override
            public void onFail(int reqId3, String trace, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                long endTime = System.currentTimeMillis() - startTime;
                HiidoReporter.StatRecord hiidoStat = new HiidoReporter.StatRecord();
                hiidoStat.costTime = endTime;
                hiidoStat.funcName = "smsModifyPwd";
                hiidoStat.result = 2;
                AuthCore.authLog.info(AuthCore.TAG, "sms modify password for service fail,phoNo=" + phone + ",reqId=" + reqId3 + ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                // The same transport split as the login calls: category 0 unless the SDK code is
                // 1.
                if (svcSdkCode != 1) {
                    hiidoStat.codeType = 1;
                    hiidoStat.code = svcSdkCode;
                    hiidoStat.desc = ConstCode.SdkResCode.desc(svcSdkCode);
                    smsCallback.onFail(reqId3, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    hiidoStat.codeType = 2;
                    hiidoStat.code = svcSrvCode;
                    hiidoStat.desc = ConstCode.SrvResCode.desc(svcSrvCode);
                    smsCallback.onFail(reqId3, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
                hiidoStat.netOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                hiidoStat.traceId = trace;
                HiidoReporter.getInstance().reportStat(hiidoStat);
                HiidoReporter.getInstance().reportMetrics(hiidoStat);
            }

            @Override
            public void onSuccess(int reqId3, String trace, Object result) {
                handleResponse(reqId3, trace, (RPCTask.ResponseParam) result);
            }
        });
        return reqId2;
    }

    /**
     * Creates an account from phone, SMS code and encrypted password through
     * RegisterObj.RegisterBySms. Success is ClientRegisterErr.CSUCCESS, not Errcode.SUCCESS. The
     * LoginResult passed on carries only uid and serverTime, and unlike the login calls nothing is
     * saved through LoginliteHelper. Any other registration code is a category 5 failure with code
     * type 6.
     */
    @Override // com.yy.platform.loginlite.IAuthCore
    public int smsRegister(String phone, String code, String password, final ISmsRegisterCallback smsCallback) {
        SmsRegisterReq info = SmsRegisterReq.newBuilder().setUser(phone).setSmscode(code).setPwd(PasswordCrypto.encrypt(password)).setPrheader(LoginliteHelper.getHeader()).build();
        ArrayList<Integer> timeoutsArray = new ArrayList<>();
        timeoutsArray.add(10000);
        timeoutsArray.add(10000);
        timeoutsArray.add(10000);
        RPCTask.RequestParam reqParam = new RPCTask.RequestParam("UdbApp.RegisterServer.RegisterObj", "RegisterBySms", info.toByteArray());
        Bundle ext = new Bundle();
        ext.putBoolean("neverbind", true);
        ext.putIntegerArrayList("retrystrategy", timeoutsArray);
        final long startTime = System.currentTimeMillis();
        int rid2 = YYServiceCore.getInstance().rpcCall(reqParam, ext, null, new IRPCChannel.RPCCallbackWithTrace() {
            public void handleResponse(int reqId, String trace, RPCTask.ResponseParam result) {
                try {
                    long endTime = System.currentTimeMillis() - startTime;
                    HiidoReporter.StatRecord hiidoStat = new HiidoReporter.StatRecord();
                    hiidoStat.costTime = endTime;
                    hiidoStat.funcName = "smsRegister";
                    SmsRegisterRsp rsp = SmsRegisterRsp.newBuilder().mergeFrom(result.mResponseData).build();
                    AuthCore.authLog.info(AuthCore.TAG, "register by sms call success,acc=" + phone + ",reqId=" + reqId + ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                    // Registration replies use ClientRegisterErr, so the Errcode constants do not
                    // apply here.
                    if (rsp.getErrcode() == ClientRegisterErr.CSUCCESS) {
                        hiidoStat.code = 0;
                        hiidoStat.codeType = 0;
                        hiidoStat.result = 0;
                        LoginResult lr = new LoginResult();
                        lr.uid = rsp.getUserData().getUid();
                        // credit, uno and url keep their defaults in this result.
                        lr.serverTime = rsp.getServerTime();
                        smsCallback.onSuccess(reqId, lr);
                    } else {
                        // Code type 6 keeps registration errors apart from auth errors (type 5) in
                        // the statistics.
                        hiidoStat.codeType = 6;
                        hiidoStat.code = rsp.getErrcode().getNumber();
                        hiidoStat.result = 2;
                        hiidoStat.desc = rsp.getDescription();
                        smsCallback.onFail(reqId, 5, rsp.getErrcode().getNumber(), rsp.getDescription());
                    }
                    hiidoStat.netOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    hiidoStat.traceId = trace;
                    HiidoReporter.getInstance().reportStat(hiidoStat);
                    HiidoReporter.getInstance().reportMetrics(hiidoStat);
                } catch (InvalidProtocolBufferException e) {
                    AuthCore.authLog.info(AuthCore.TAG, "login by sms call fail,acc=" + phone + ",reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                    smsCallback.onFail(reqId, 3, 0, e.getMessage());
                }
            }

            @Override
            public void onFail(int reqId, String trace, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                long endTime = System.currentTimeMillis() - startTime;
                HiidoReporter.StatRecord hiidoStat = new HiidoReporter.StatRecord();
                hiidoStat.costTime = endTime;
                hiidoStat.funcName = "smsRegister";
                hiidoStat.result = 2;
                AuthCore.authLog.info(AuthCore.TAG, "register by sms for service fail,acc=" + phone + ",reqId=" + reqId + ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                // Transport failures follow the usual split on SDK code 1.
                if (svcSdkCode != 1) {
                    hiidoStat.codeType = 1;
                    hiidoStat.code = svcSdkCode;
                    hiidoStat.desc = ConstCode.SdkResCode.desc(svcSdkCode);
                    smsCallback.onFail(reqId, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    hiidoStat.codeType = 2;
                    hiidoStat.code = svcSrvCode;
                    hiidoStat.desc = ConstCode.SrvResCode.desc(svcSrvCode);
                    smsCallback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
                hiidoStat.netOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                hiidoStat.traceId = trace;
                HiidoReporter.getInstance().reportStat(hiidoStat);
                HiidoReporter.getInstance().reportMetrics(hiidoStat);
            }

            @Override
            public void onSuccess(int reqId, String trace, Object result) {
                handleResponse(reqId, trace, (RPCTask.ResponseParam) result);
            }
        });
        return rid2;
    }

    /**
     * Binds phone to account userId with an SMS code through RegisterObj.BindMobile. The request
     * also carries an OTP from getOtp(""), turned into a String. No retry strategy is set, so the
     * RPC layer's own handling applies. Success is ClientRegisterErr.CSUCCESS; any other code
     * fails with category 5 and code type 6.
     */
    @Override // com.yy.platform.loginlite.IAuthCore
    public int bindMobilePhone(final String phone, final long userId, String code, final IBindMobilePhoneCallback bindCallback) {
        BindMobileReq info = BindMobileReq.newBuilder().build();
        // new String(byte[]) decodes the OTP bytes with the platform default charset.
        BindMobileReq info2 = BindMobileReq.newBuilder().setUser(String.valueOf(userId)).setMobile(phone).setSmscode(code).setOtp(new String(getOtp(""))).setPrheader(LoginliteHelper.getHeader()).build();
        RPCTask.RequestParam reqParam = new RPCTask.RequestParam("UdbApp.RegisterServer.RegisterObj", "BindMobile", info2.toByteArray());
        Bundle ext = new Bundle();
        ext.putBoolean("neverbind", true);
        final long startTime = System.currentTimeMillis();
        int reqId2 = YYServiceCore.getInstance().rpcCall(reqParam, ext, null, new IRPCChannel.RPCCallbackWithTrace() {
            public void handleResponse(int reqId3, String trace, RPCTask.ResponseParam result) {
                try {
                    long endTime = System.currentTimeMillis() - startTime;
                    HiidoReporter.StatRecord hiidoStat = new HiidoReporter.StatRecord();
                    hiidoStat.costTime = endTime;
                    hiidoStat.funcName = "BindMobile";
                    BindMobileRsp rsp = BindMobileRsp.newBuilder().mergeFrom(result.mResponseData).build();
                    AuthCore.authLog.info(AuthCore.TAG, "bind by sms call success,phoNum=" + phone + ",uid=" + userId + ",reqId=" + reqId3 + ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                    // The same ClientRegisterErr success check as smsRegister.
                    if (rsp.getErrcode() == ClientRegisterErr.CSUCCESS) {
                        hiidoStat.code = 0;
                        hiidoStat.codeType = 0;
                        hiidoStat.result = 0;
                        // Only the request id is passed on; no account data comes back.
                        bindCallback.onSuccess(reqId3);
                    } else {
                        hiidoStat.codeType = 6;
                        hiidoStat.code = rsp.getErrcode().getNumber();
                        hiidoStat.result = 2;
                        hiidoStat.desc = rsp.getDescription();
                        bindCallback.onFail(reqId3, 5, rsp.getErrcode().getNumber(), rsp.getDescription());
                    }
                    hiidoStat.netOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    hiidoStat.traceId = trace;
                    HiidoReporter.getInstance().reportStat(hiidoStat);
                    HiidoReporter.getInstance().reportMetrics(hiidoStat);
                } catch (InvalidProtocolBufferException e) {
                    AuthCore.authLog.info(AuthCore.TAG, "bind by sms call fail,phoNum=" + phone + ",uid=" + userId + ",reqId=" + reqId3 + ",exceptionDesc:" + e.getMessage());
                    bindCallback.onFail(reqId3, 3, 0, e.getMessage());
                }
            }

            @Override
            public void onFail(int reqId3, String trace, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                long endTime = System.currentTimeMillis() - startTime;
                HiidoReporter.StatRecord hiidoStat = new HiidoReporter.StatRecord();
                hiidoStat.costTime = endTime;
                hiidoStat.funcName = "BindMobile";
                hiidoStat.result = 2;
                AuthCore.authLog.info(AuthCore.TAG, "bind by sms for service fail,phoNum=" + phone + ",uid=" + userId + ",reqId=" + reqId3 + ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                // Transport failures map to category 0 or 1 as elsewhere.
                if (svcSdkCode != 1) {
                    hiidoStat.codeType = 1;
                    hiidoStat.code = svcSdkCode;
                    hiidoStat.desc = ConstCode.SdkResCode.desc(svcSdkCode);
                    bindCallback.onFail(reqId3, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    hiidoStat.codeType = 2;
                    hiidoStat.code = svcSrvCode;
                    hiidoStat.desc = ConstCode.SrvResCode.desc(svcSrvCode);
                    bindCallback.onFail(reqId3, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
                hiidoStat.netOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                hiidoStat.traceId = trace;
                HiidoReporter.getInstance().reportStat(hiidoStat);
                HiidoReporter.getInstance().reportMetrics(hiidoStat);
            }

            @Override
            public void onSuccess(int reqId3, String trace, Object result) {
                handleResponse(reqId3, trace, (RPCTask.ResponseParam) result);
            }
        });
        return reqId2;
    }

    /**
     * Delegates to LoginliteHelper with the given url; bindMobilePhone and qrAuthConfirm both
     * reach this helper with an empty url.
     */
    @Override // com.yy.platform.loginlite.IAuthCore
    public byte[] getOtp(String url) {
        return LoginliteHelper.getOtp(url);
    }

    /**
     * Returns what LoginliteHelper gives back; this class adds no caching or checks.
     */
    @Override // com.yy.platform.loginlite.IAuthCore
    public byte[] getServiceToken() {
        return LoginliteHelper.getServiceToken();
    }

    /**
     * cleanUserBind is passed on unchanged; this method clears nothing itself and leaves
     * sessionData as it is.
     */
    @Override // com.yy.platform.loginlite.IAuthCore
    public void logout(boolean cleanUserBind) {
        LoginliteHelper.logout(cleanUserBind);
    }

    /**
     * Trades a third-party credential for an account login through
     * ThirdloginServer.ThirdloginObj.Thirdlogin. The server's rescode is a string, and "0" means
     * success; the data field then holds JSON with uid, newUser, loginToken, channel, serverTime
     * and thirdUser. loginToken is saved through LoginliteHelper in the credit position of
     * saveLoginInfo, with uid and server time.
     */
    @Override // com.yy.platform.loginlite.IAuthCore
    public int thirdLogin(String channel, String pointId, int loginType, String token, String url, String version, final IThirdLoginCallback thirdCallback) {
        // Arguments land in fields with other names: pointId goes into token, token into openid,
        // url into authUrl and version into extInfo, while the protocol version is fixed at 1. The
        // common header is not attached; its app id, device id, system and region are copied one
        // field at a time.
        ThirdloginReq info = ThirdloginReq.newBuilder().setVersion(1).setAppid(LoginliteHelper.getHeader().getAppId()).setChannel(channel).setToken(pointId).setTokenType(loginType).setOpenid(token).setAuthUrl(url).setDeviceid(LoginliteHelper.getHeader().getDeviceId()).setClientSys(LoginliteHelper.getHeader().getSys()).setExtInfo(version).setRegion(LoginliteHelper.getHeader().getRegion()).build();
        ArrayList<Integer> timeouts = new ArrayList<>();
        timeouts.add(5000);
        timeouts.add(5000);
        timeouts.add(5000);
        timeouts.add(5000);
        timeouts.add(5000);
        RPCTask.RequestParam reqParam = new RPCTask.RequestParam("UdbApp.ThirdloginServer.ThirdloginObj", "Thirdlogin", info.toByteArray());
        Bundle ext = new Bundle();
        ext.putBoolean("neverbind", true);
        ext.putIntegerArrayList("retrystrategy", timeouts);
        final long startTime = System.currentTimeMillis();
        return YYServiceCore.getInstance().rpcCall(reqParam, ext, null, new IRPCChannel.RPCCallbackWithTrace() {
            public void handleResponse(int reqId, String trace, RPCTask.ResponseParam result) {
                try {
                    long endTime = System.currentTimeMillis() - startTime;
                    HiidoReporter.StatRecord hiidoStat = new HiidoReporter.StatRecord();
                    hiidoStat.costTime = endTime;
                    hiidoStat.funcName = "thirdLogin";
                    ThirdloginRsp rsp = ThirdloginRsp.newBuilder().mergeFrom(result.mResponseData).build();
                    // A string comparison, so only exactly "0" succeeds; "00" or " 0" take the
                    // failure path.
                    if (rsp.getRescode().equals("0")) {
                        hiidoStat.code = 0;
                        hiidoStat.codeType = 0;
                        hiidoStat.result = 0;
                        // Parsed only on success; data that is not valid JSON raises
                        // JSONException.
                        JSONObject object = new JSONObject(rsp.getData());
                        ThirdLoginResult lr = new ThirdLoginResult();
                        // uid arrives as a JSON string and is parsed to long; a non-numeric value
                        // throws NumberFormatException, which the catch below turns into a
                        // category 3 failure.
                        lr.uid = Long.parseLong(object.getString("uid"));
                        lr.newUser = object.getBoolean("newUser");
                        lr.loginToken = object.getString("loginToken");
                        lr.channel = object.getString("channel");
                        // getInt also coerces a numeric string, and a missing key throws
                        // JSONException.
                        lr.serverTime = object.getInt("serverTime");
                        lr.thirdUser = object.getString("thirdUser");
                        AuthCore.authLog.info(AuthCore.TAG, "login by third success,chanel=" + channel + ",oid=" + token + ",reqId=" + reqId + ",thirdAuthSrvCode:" + rsp.getRescode() + ",thirdAuthSrvDesc:" + rsp.getMessage() + ",ts=" + lr.serverTime);
                        // loginToken takes the credit position, and serverTime is scaled by 1000L
                        // as in the other logins.
                        LoginliteHelper.saveLoginInfo(lr.uid, lr.loginToken, lr.serverTime * 1000L);
                        thirdCallback.onSuccess(reqId, lr);
                    } else {
                        hiidoStat.codeType = 5;
                        // A non-zero rescode must be numeric. "1003" gives code 1003 and category
                        // 4, while "abc" throws NumberFormatException before this branch calls
                        // onFail, so it ends as category 3 with no statistics.
                        hiidoStat.code = Integer.parseInt(rsp.getRescode());
                        hiidoStat.result = 2;
                        hiidoStat.desc = rsp.getMessage();
                        AuthCore.authLog.info(AuthCore.TAG, "login by third fail,chanel=" + channel + ",oid=" + token + ",reqId=" + reqId + ",thidAuthSrvCode:" + rsp.getRescode() + ", thirdAuthSrvDesc:" + rsp.getMessage());
                        thirdCallback.onFail(reqId, 4, Integer.parseInt(rsp.getRescode()), rsp.getMessage());
                    }
                    hiidoStat.netOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    hiidoStat.traceId = trace;
                    HiidoReporter.getInstance().reportStat(hiidoStat);
                    HiidoReporter.getInstance().reportMetrics(hiidoStat);
                } catch (NumberFormatException ne) {
                    AuthCore.authLog.info(AuthCore.TAG, "login by third call fail,chanel=" + channel + ",oid=" + token + ",reqId=" + reqId + ",exceptionDesc:" + ne.getMessage());
                    thirdCallback.onFail(reqId, 3, 0, ne.getMessage());
                } catch (JSONException je) {
                    AuthCore.authLog.info(AuthCore.TAG, "login by third call fail,chanel=" + channel + ",oid=" + token + ",reqId=" + reqId + ",exceptionDesc:" + je.getMessage());
                    thirdCallback.onFail(reqId, 3, 0, je.getMessage());
                } catch (InvalidProtocolBufferException e) {
                    AuthCore.authLog.info(AuthCore.TAG, "login by third call fail,chanel=" + channel + ",oid=" + token + ",reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                    thirdCallback.onFail(reqId, 3, 0, e.getMessage());
                }
            }

            // Transport failures map as in the other calls; this log line carries the request id
            // and codes but not the channel.
            @Override
            public void onFail(int reqId, String trace, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                long endTime = System.currentTimeMillis() - startTime;
                HiidoReporter.StatRecord hiidoStat = new HiidoReporter.StatRecord();
                hiidoStat.costTime = endTime;
                hiidoStat.funcName = "thirdLogin";
                hiidoStat.result = 2;
                AuthCore.authLog.info(AuthCore.TAG, "login by third for service fail,reqId= " + reqId + ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                if (svcSdkCode != 1) {
                    hiidoStat.codeType = 1;
                    hiidoStat.code = svcSdkCode;
                    hiidoStat.desc = ConstCode.SdkResCode.desc(svcSdkCode);
                    thirdCallback.onFail(reqId, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    hiidoStat.codeType = 2;
                    hiidoStat.code = svcSrvCode;
                    hiidoStat.desc = ConstCode.SrvResCode.desc(svcSrvCode);
                    thirdCallback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
                hiidoStat.netOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                hiidoStat.traceId = trace;
                HiidoReporter.getInstance().reportStat(hiidoStat);
                HiidoReporter.getInstance().reportMetrics(hiidoStat);
            }

            @Override
            public void onSuccess(int reqId, String trace, Object result) {
                handleResponse(reqId, trace, (RPCTask.ResponseParam) result);
            }
        });
    }

    /**
     * Sets the metrics sink on the reporter singleton that every reportMetrics call here goes
     * through.
     */
    @Override // com.yy.platform.loginlite.IAuthCore
    public void setHiidoMetricsApi(ILoginliteListener.ILoginliteHiidoMetricsStatisApi api) {
        HiidoReporter.getInstance().setMetricsApi(api);
    }

    /**
     * Confirms a QR login for userId through QrServer.QrObj.QrConfirm and attaches an OTP from
     * LoginliteHelper. It uses the plain RPCCallback with no trace and the three-argument rpcCall.
     * It sends no statistics and sets no retry strategy. SUCCESS calls onSuccess, and any other
     * Errcode is category 4.
     */
    @Override // com.yy.platform.loginlite.IAuthCore
    public int qrAuthConfirm(final long userId, final String qrCookie, final IQrConfirmCallback qrCallback) {
        // The OTP is fetched with an empty url before the request is built and decoded with the
        // platform default charset.
        String otp = new String(LoginliteHelper.getOtp(""));
        QrConfirmReq info = QrConfirmReq.newBuilder().setUser(String.valueOf(userId)).setQrcodeId(qrCookie).setOtp(otp).setPrheader(LoginliteHelper.getHeader()).build();
        RPCTask.RequestParam reqParam = new RPCTask.RequestParam("UdbApp.QrServer.QrObj", "QrConfirm", info.toByteArray());
        Bundle ext = new Bundle();
        ext.putBoolean("neverbind", true);
        // Callbacks here take no trace parameter, because this rpcCall overload receives an
        // RPCCallback.
        return YYServiceCore.getInstance().rpcCall(reqParam, ext, new IRPCChannel.RPCCallback() {
            public void handleResponse(int reqId, RPCTask.ResponseParam result) {
                try {
                    QrConfirmRsp rsp = QrConfirmRsp.newBuilder().mergeFrom(result.mResponseData).build();
                    AuthCore.authLog.info(AuthCore.TAG, "qr auth confirm success,uid=" + userId + ",reqId=" + reqId + ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                    if (rsp.getErrcode() == Errcode.SUCCESS) {
                        qrCallback.onSuccess(reqId);
                    } else {
                        qrCallback.onFail(reqId, 4, rsp.getErrcode().getNumber(), rsp.getDescription());
                    }
                } catch (InvalidProtocolBufferException e) {
                    AuthCore.authLog.info(AuthCore.TAG, "qr auth confirm fail,uid=" + userId + ",reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                    qrCallback.onFail(reqId, 3, 0, e.getMessage());
                }
            }

            @Override
            public void onFail(int reqId, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                AuthCore.authLog.info(AuthCore.TAG, "qr auth confirm for service fail,uid=" + userId + ",reqId=" + reqId + ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                // Transport failures map to categories 0 and 1 as elsewhere, without statistics.
                if (svcSdkCode != 1) {
                    qrCallback.onFail(reqId, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    qrCallback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
            }

            @Override
            public void onSuccess(int reqId, Object result) {
                handleResponse(reqId, (RPCTask.ResponseParam) result);
            }
        });
    }

    /**
     * Cancels a pending QR login through QrCancel. It uses the traced callback with a null third
     * argument, as the login calls do, but ignores the trace and reports no statistics. Replies
     * map as in qrAuthConfirm.
     */
    @Override // com.yy.platform.loginlite.IAuthCore
    public int qrAuthCancel(final long userId, final String qrCookie, final IQrCancelCallback qrCallback) {
        QrCancelReq info = QrCancelReq.newBuilder().setUser(String.valueOf(userId)).setQrcodeId(qrCookie).setPrheader(LoginliteHelper.getHeader()).build();
        RPCTask.RequestParam reqParam = new RPCTask.RequestParam("UdbApp.QrServer.QrObj", "QrCancel", info.toByteArray());
        Bundle ext = new Bundle();
        ext.putBoolean("neverbind", true);
        // The trace parameter reaches handleResponse below but is not used there.
        return YYServiceCore.getInstance().rpcCall(reqParam, ext, null, new IRPCChannel.RPCCallbackWithTrace() {
            public void handleResponse(int reqId, String trace, RPCTask.ResponseParam result) {
                try {
                    QrCancelRsp rsp = QrCancelRsp.newBuilder().mergeFrom(result.mResponseData).build();
                    AuthCore.authLog.info(AuthCore.TAG, "qr auth cancel success,uid=" + userId + ",reqId=" + reqId + ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                    if (rsp.getErrcode() == Errcode.SUCCESS) {
                        qrCallback.onSuccess(reqId);
                    } else {
                        qrCallback.onFail(reqId, 4, rsp.getErrcode().getNumber(), rsp.getDescription());
                    }
                } catch (InvalidProtocolBufferException e) {
                    AuthCore.authLog.info(AuthCore.TAG, "qr auth cancel fail,uid=" + userId + ",reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                    qrCallback.onFail(reqId, 3, 0, e.getMessage());
                }
            }

            @Override
            public void onFail(int reqId, String trace, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                AuthCore.authLog.info(AuthCore.TAG, "qr auth cancel for service fail,uid=" + userId + ",reqId=" + reqId + ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                if (svcSdkCode != 1) {
                    qrCallback.onFail(reqId, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    qrCallback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
            }

            @Override
            public void onSuccess(int reqId, String trace, Object result) {
                handleResponse(reqId, trace, (RPCTask.ResponseParam) result);
            }
        });
    }

    /**
     * Sends userId and qrCookie to QrScan. On SUCCESS the reply's appinfo goes to onSuccess;
     * otherwise the category is 4. The three QR calls are independent requests keyed by the same
     * qrCookie, and this class enforces no order among them.
     */
    @Override // com.yy.platform.loginlite.IAuthCore
    public int qrScan(final long userId, final String qrCookie, final IQrScanCallback qrCallback) {
        QrScanReq info = QrScanReq.newBuilder().setUser(String.valueOf(userId)).setQrcodeId(qrCookie).setPrheader(LoginliteHelper.getHeader()).build();
        RPCTask.RequestParam reqParam = new RPCTask.RequestParam("UdbApp.QrServer.QrObj", "QrScan", info.toByteArray());
        Bundle ext = new Bundle();
        ext.putBoolean("neverbind", true);
        return YYServiceCore.getInstance().rpcCall(reqParam, ext, new IRPCChannel.RPCCallback() {
            public void handleResponse(int reqId, RPCTask.ResponseParam result) {
                try {
                    QrScanRsp rsp = QrScanRsp.newBuilder().mergeFrom(result.mResponseData).build();
                    AuthCore.authLog.info(AuthCore.TAG, "qr scan success,uid=" + userId + ",reqId=" + reqId + ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                    if (rsp.getErrcode() == Errcode.SUCCESS) {
                        // appinfo is passed on as received, without checks.
                        qrCallback.onSuccess(reqId, rsp.getAppinfo());
                    } else {
                        qrCallback.onFail(reqId, 4, rsp.getErrcode().getNumber(), rsp.getDescription());
                    }
                } catch (InvalidProtocolBufferException e) {
                    AuthCore.authLog.info(AuthCore.TAG, "qr scan fail,uid=" + userId + ",reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                    qrCallback.onFail(reqId, 3, 0, e.getMessage());
                }
            }

            @Override
            public void onFail(int reqId, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                AuthCore.authLog.info(AuthCore.TAG, "qr scan for service fail,uid=" + userId + ",reqId=" + reqId + ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                // Same transport split as the other QR calls.
                if (svcSdkCode != 1) {
                    qrCallback.onFail(reqId, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    qrCallback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
            }

            @Override
            public void onSuccess(int reqId, Object result) {
                handleResponse(reqId, (RPCTask.ResponseParam) result);
            }
        });
    }

    /**
     * Sends log lines to the ILog given to init, or to android.util.Log when there is none. The
     * ILog lives in a static field, so creating another AuthLogger replaces it for every caller.
     * info is static and synchronized on the AuthLogger class, so lines from concurrent callbacks
     * are written one at a time.
     */
    protected static class AuthLogger {
        private static ILog logger;

        /**
         * The constructor writes the static field, so the instance itself holds no state.
         */
        AuthLogger(ILog ilog) {
            logger = ilog;
        }

        public static synchronized void info(String TAG, String infoMsg) {
            // With a null logger, for example when init received a null log, Log.i is used with
            // the same tag and message.
            if (logger != null) {
                logger.i(TAG, infoMsg);
            } else {
                Log.i(TAG, infoMsg);
            }
        }
    }
}
