/*
 * Sends login-success and user-info requests through ProtocolService, each a HagoSvcReq carrying a
 * server name, function name and mContent label, with the caller's callback handed straight to
 * sendMsg; no reply is interpreted here.
 */
package com.fentezo.hagotv.framework.model;

import com.yy.igame.user.bean.proto.nano.User;
import com.yy.igame.vip.pojo.proto.nano.IgameVip;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;

public class UserVipService {
    private static final String TAG = "d";

    /**
     * userInfo is sent as the only request field, without a null check.
     */
    public static void notifyLoginSuccess(User.UserInfo userInfo, ProtocolService.CallBack<User.LoginSuccessResp> callback) {
        User.j req = new User.j();
        req.a = userInfo;
        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = "loginSuccess";
        svcReq.mServerName = "igameUser";
        svcReq.mContent = "loginSuccess";
        svcReq.mReqParam = req;
        ProtocolService.sendMsg(svcReq, callback);
    }

    public static void getUserInfo(long[] uids, ProtocolService.CallBack<IgameVip.GetUserInfoResp> callback) {
        IgameVip.g req = new IgameVip.g();
        req.a = uids;
        // Without a sid, field b is always sent as -1.
        req.b = -1L;
        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = "getUserInfo";
        svcReq.mServerName = "igameVip";
        svcReq.mContent = "queryUserInfo";
        svcReq.mReqParam = req;
        ProtocolService.sendMsg(svcReq, callback);
    }

    /**
     * A sid of zero or below goes through the two-argument overload, so sid 0 and sid -7 both send
     * b = -1; only a positive sid is sent as given.
     */
    public static void getUserInfo(long[] uids, long sid, ProtocolService.CallBack<IgameVip.GetUserInfoResp> callback) {
        if(sid <= 0) {
            getUserInfo(uids, callback);
        }else {
            IgameVip.g req = new IgameVip.g();
            req.a = uids;
            req.b = sid;
            HagoSvcReq svcReq = new HagoSvcReq();
            svcReq.mFunctionName = "getUserInfo";
            svcReq.mServerName = "igameVip";
            svcReq.mContent = "queryUserInfo";
            svcReq.mReqParam = req;
            ProtocolService.sendMsg(svcReq, callback);
        }
    }
}
