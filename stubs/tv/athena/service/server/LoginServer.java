// Stand-in for the account (login) servers the login SDK (com.yy.platform.loginlite) calls: a
// third-party token becomes a user id and a login token; the token logs the user in again later
// (credit login); SMS codes and phone binding are kept per phone; a login from another device kicks
// out the session bound on the channel.
package tv.athena.service.server;

import com.google.protobuf.CodedOutputStream;
import com.yy.platform.loginlite.proto.BindMobileReq;
import com.yy.platform.loginlite.proto.CreditLoginReq;
import com.yy.platform.loginlite.proto.Errcode;
import com.yy.platform.loginlite.proto.SendSmsReq;
import com.yy.platform.loginlite.proto.SendSmsRsp;
import com.yy.platform.loginlite.proto.SmsLoginReq;
import com.yy.platform.loginlite.proto.SmsLoginRsp;
import com.yy.platform.loginlite.proto.ThirdloginReq;
import com.yy.platform.loginlite.proto.UserData;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Handlers of the login servers. Replies whose project class has no setters (ThirdloginRsp,
 * CreditLoginRsp, BindMobileRsp) are written field by field with the field numbers those classes
 * read.
 */
final class LoginServer {
    static final String THIRD = "UdbApp.ThirdloginServer.ThirdloginObj";
    static final String LOGIN = "UdbApp.LoginServer.LoginObj";
    static final String REGISTER = "UdbApp.RegisterServer.RegisterObj";

    /** Codes sent by SMS: phone -> code (the World's, where the phone's owner reads them). */
    private final Map<String, String> smsCodes;
    /** The device each user last logged in from. */
    private final Map<Long, String> devices = new HashMap<>();
    /** The server's result for an SMS code that is not the one sent to the phone. */
    static final int WRONG_SMS_CODE = 400011;
    /** Kick-out code of a login from another device. */
    static final int KICKED_BY_OTHER_LOGIN = 1;
    private final Random random = new Random();

    private LoginServer(World world) {
        smsCodes = world.smsCodes;
    }

    static void register(StandInServer s) {
        final LoginServer login = new LoginServer(s.world());
        s.onRaw(THIRD, "Thirdlogin", new StandInServer.RawHandler() {
            @Override
            public byte[] handle(byte[] request, StandInServer.Call call) throws Exception {
                return login.thirdLogin(ThirdloginReq.newBuilder().mergeFrom(request).build(), call.world);
            }
        });
        s.onRaw(LOGIN, "LoginByCredit", new StandInServer.RawHandler() {
            @Override
            public byte[] handle(byte[] request, StandInServer.Call call) throws Exception {
                return login.creditLogin(CreditLoginReq.newBuilder().mergeFrom(request).build(), call.world);
            }
        });
        s.onRaw(LOGIN, "LoginSendSms", new StandInServer.RawHandler() {
            @Override
            public byte[] handle(byte[] request, StandInServer.Call call) throws Exception {
                return login.sendSms(SendSmsReq.parseFrom(request));
            }
        });
        s.onRaw(LOGIN, "LoginBySms", new StandInServer.RawHandler() {
            @Override
            public byte[] handle(byte[] request, StandInServer.Call call) throws Exception {
                return login.smsLogin(SmsLoginReq.parseFrom(request), call.world);
            }
        });
        s.onRaw(REGISTER, "BindMobile", new StandInServer.RawHandler() {
            @Override
            public byte[] handle(byte[] request, StandInServer.Call call) throws Exception {
                return login.bindMobile(BindMobileReq.newBuilder().mergeFrom(request).build(), call.world);
            }
        });
    }

    /**
     * The third-party account (channel + open id, or the third-party uid when there is no open id)
     * gets a user id, new on first sign-in, and a fresh login token.
     */
    byte[] thirdLogin(ThirdloginReq req, World world) throws IOException, JSONException {
        String account = !req.getOpenid().isEmpty() ? req.getOpenid() : req.getToken();
        if (account.isEmpty()) {
            return thirdReply("1001", "no third-party account", "");
        }
        String key = req.getChannel() + ":" + account;
        Long uid = world.thirdAccounts.get(key);
        boolean newUser = uid == null;
        if (newUser) {
            uid = world.newId();
            world.thirdAccounts.put(key, uid);
            World.User user = world.user(uid);
            user.registered = true;
            world.postMessage(uid, 1, "Welcome", "Welcome to the app");
        }
        World.User user = world.user(uid);
        loggedInFrom(uid, req.getDeviceid());
        String token = newToken(world, uid);
        JSONObject thirdUser = new JSONObject();
        thirdUser.put("nickname", user.nick);
        thirdUser.put("avatar", user.avatar);
        JSONObject data = new JSONObject();
        data.put("uid", String.valueOf(uid));
        data.put("newUser", newUser);
        data.put("loginToken", token);
        data.put("channel", req.getChannel());
        data.put("serverTime", (int) (world.now() / 1000L));
        data.put("thirdUser", thirdUser.toString());
        return thirdReply("0", "success", data.toString());
    }

    /** A login token handed out before logs its user in again, with a new token. */
    byte[] creditLogin(CreditLoginReq req, World world) throws IOException {
        Long uid = world.tokens.get(req.getCredit());
        if (uid == null || !String.valueOf(uid).equals(req.getUser())) {
            return loginReply(Errcode.VCODE_ERR.getNumber(), "credit expired", null, world);
        }
        world.tokens.remove(req.getCredit());
        loggedInFrom(uid, req.getPrheader().getDeviceId());
        return loginReply(0, "success", userData(world, uid), world);
    }

    byte[] sendSms(SendSmsReq req) {
        if (req.getPhone().isEmpty()) {
            return SendSmsRsp.newBuilder().setErrcode(Errcode.VCODE_ERR).setDescription("no phone").build().toByteArray();
        }
        int length = 6;
        try {
            length = Math.max(4, Math.min(8, Integer.parseInt(req.getCodeLength())));
        } catch (NumberFormatException ignored) {
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(random.nextInt(10));
        }
        smsCodes.put(req.getPhone(), code.toString());
        return SendSmsRsp.newBuilder().setErrcode(Errcode.SUCCESS).setDescription("sent").build().toByteArray();
    }

    /**
     * The code sent to the phone logs in the phone's user (a new user for a new phone); another code is refused
     * with the server's wrong-code result.
     */
    byte[] smsLogin(SmsLoginReq req, World world) throws StandInServer.Refused {
        String code = smsCodes.get(req.getPhone());
        if (code == null || !code.equals(req.getSmscode())) {
            throw new StandInServer.Refused(WRONG_SMS_CODE, "wrong code");
        }
        smsCodes.remove(req.getPhone());
        long uid = 0L;
        for (World.User u : world.users.values()) {
            if (req.getPhone().equals(u.mobile)) {
                uid = u.uid;
            }
        }
        boolean newUser = uid == 0L;
        if (newUser) {
            uid = world.newId();
            World.User user = world.user(uid);
            user.mobile = req.getPhone();
            user.registered = true;
            world.postMessage(uid, 1, "Welcome", "Welcome to the app");
        }
        loggedInFrom(uid, req.getPrheader().getDeviceId());
        return SmsLoginRsp.newBuilder()
                .setErrcode(Errcode.SUCCESS)
                .setUserData(userData(world, uid))
                .setServerTime((int) (world.now() / 1000L))
                .setIsnewuser(newUser ? 1 : 0)
                .build().toByteArray();
    }

    /** Binds the phone to the user when the code sent to it matches. */
    byte[] bindMobile(BindMobileReq req, World world) throws IOException {
        String code = smsCodes.get(req.getMobile());
        long uid;
        try {
            uid = Long.parseLong(req.getUser());
        } catch (NumberFormatException ex) {
            uid = 0L;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        if (uid == 0L || code == null || !code.equals(req.getSmscode())) {
            out.writeEnum(2, 1);
            out.writeString(3, "wrong code");
        } else {
            smsCodes.remove(req.getMobile());
            world.user(uid).mobile = req.getMobile();
            out.writeString(3, "success");
            out.writeUInt32(8, (int) (world.now() / 1000L));
        }
        out.flush();
        return bytes.toByteArray();
    }

    /** A login from another device ends the session bound on the channel for that user. */
    private void loggedInFrom(long uid, String device) {
        String before = devices.put(uid, device == null ? "" : device);
        if (before != null && !before.equals(devices.get(uid))) {
            tv.athena.service.api.ServiceManager.kickOut(uid, KICKED_BY_OTHER_LOGIN, "logged in on another device");
        }
    }

    private static String newToken(World world, long uid) {
        String token = Long.toHexString(uid) + "-" + Long.toHexString(world.newId() * 2654435761L ^ world.now());
        world.tokens.put(token, uid);
        return token;
    }

    private static UserData userData(World world, long uid) {
        return UserData.newBuilder().setUid(uid).setCredit(newToken(world, uid)).setUno(uid).build();
    }

    /** ThirdloginRsp: version 1, rescode 3, message 4, data 5. */
    private static byte[] thirdReply(String rescode, String message, String data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeUInt32(1, 1);
        out.writeString(3, rescode);
        out.writeString(4, message);
        if (!data.isEmpty()) {
            out.writeString(5, data);
        }
        out.flush();
        return bytes.toByteArray();
    }

    /** CreditLoginRsp: errcode 2, description 3, userData 7, serverTime 8. */
    private static byte[] loginReply(int errcode, String description, UserData user, World world) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        if (errcode != 0) {
            out.writeEnum(2, errcode);
        }
        out.writeString(3, description);
        if (user != null) {
            out.writeMessage(7, user);
            out.writeUInt32(8, (int) (world.now() / 1000L));
        }
        out.flush();
        return bytes.toByteArray();
    }
}
