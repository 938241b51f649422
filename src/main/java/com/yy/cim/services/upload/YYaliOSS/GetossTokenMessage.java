/*
 * Carries one token request over the Channel RPC interface and turns the reply into an
 * OSSFederationToken. The constructor builds the request once, and getRequestBytes and getLogId
 * read from it. The channel then calls onSuccess with the reply bytes or calls onError. Both
 * callbacks count down the latch that was passed in, so a thread waiting on it resumes either way
 * and can then read getCachedToken, which stays null unless the reply's code was 0.
 */
package com.yy.cim.services.upload.YYaliOSS;

import android.support.annotation.NonNull;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.google.protobuf.InvalidProtocolBufferException;
import com.yy.cim.CIM;
import com.yy.cim.channel.Channel;
import com.yy.cim.shared.LogId;
import com.yy.cim.shared.log.Log;

import java.util.concurrent.CountDownLatch;

public class  GetossTokenMessage implements Channel.RPC {
    private GetOssTokenRequest           ossTokenReq     = null;
    private OSSFederationToken           mCachedToken    = null;
    private CountDownLatch               mlatch          = null;

    public GetossTokenMessage(String region , CountDownLatch latch){
        mlatch = latch;
        // The request is built once here; for a region of "sh" the bucket prefix is "cim-sh".
        ossTokenReq = GetOssTokenRequest.newBuilder()
                .setAppId(CIM.appId())
                .setSelfUid(CIM.me().getId())
                .setLogId(LogId.generate())
                .setBucketPrefix("cim-" + region)
                .build();
    }

    @Override
    public String functionName() {
        return "GetOssToken";
    }

    @Override
    public void onError(@NonNull CIM.Error error) {
        Log.e("GetossTokenMessage", "send getOssTokenRequest failed for svc,logid= " + ossTokenReq.getLogId());
        // Without this count-down, a thread waiting on the latch would block forever after a
        // failed send.
        mlatch.countDown();
    }

    @Override
    public byte[] getRequestBytes() {
        return ossTokenReq.toByteArray();
    }

    public OSSFederationToken getCachedToken(){
        return mCachedToken;
    }

    @Override
    public long getLogId() {
        return ossTokenReq.getLogId();
    }

    @Override
    public CIM.Error onSuccess(@NonNull byte[] rspbytes) {
        try {
            GetOssTokenResponse rsp = GetOssTokenResponse.newBuilder().mergeFrom(rspbytes).build();
            if (rsp.getCode() == 0) {
                Log.w("GetossTokenMessage", "send getOssTokenRequest success,logId:" + rsp.getLogId() +
                        ",expriation:" + rsp.getExpiration());
                // Stored before the finally block counts down the latch, so the waiting thread
                // sees it once await returns.
                mCachedToken = new OSSFederationToken(rsp.getAk()
                        ,rsp.getSk()
                        ,rsp.getToken()
                        ,rsp.getExpiration());
                return new CIM.Error(0, "get oss taken success");
            } else {
                Log.e("GetossTokenMessage", "send getOssTokenRequest failed,logId:" + rsp.getLogId() +
                        ",imSrvCode:" + rsp.getCode() +
                        ", imSrvDesc:" + rsp.getMsg());
                // A non-zero server code leaves the cached token null.
                return new CIM.Error(2001, "get oss taken failure");
            }
        } catch (InvalidProtocolBufferException e) {
            Log.e("GetossTokenMessage", "send getOssTokenRequest failed,logid= " + ossTokenReq.getLogId() + ",exceptionDesc:" + e.getMessage());
            return new CIM.Error(2000, "do GetOssTokenResponse newBuilder error");
        } finally {
            // Runs for success, server error and parse failure alike, after the return value has
            // been computed.
            mlatch.countDown();
        }
    }
}
