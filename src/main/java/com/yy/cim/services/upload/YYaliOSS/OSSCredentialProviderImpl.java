/*
 * Supplies OSS federation tokens by asking the server over the Channel and caching the result.
 * getFederationToken reuses the cached token until it comes within ten minutes of expiry or until
 * retrying is set; otherwise it fetches a new one through getOssToken, which blocks the calling
 * thread until the request's callback fires. Both public methods share the instance lock.
 */
package com.yy.cim.services.upload.YYaliOSS;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.DateUtil;
import com.yy.cim.channel.Channel;
import com.yy.cim.shared.ServiceProvider;
import com.yy.cim.shared.log.Log;

import java.util.concurrent.CountDownLatch;

public class OSSCredentialProviderImpl extends OSSFederationCredentialProvider {
    private OSSFederationToken mCachedToken = null;
    private String             mUploadRegion = "";
    private boolean            mIsRetrying = false;

    OSSCredentialProviderImpl(String region) {
        mUploadRegion = region;
    }

    private OSSFederationToken getOssToken() {
        final CountDownLatch latch = new CountDownLatch(1);
        GetossTokenMessage requestMsg = new GetossTokenMessage(mUploadRegion, latch);
        // Hands the request to the channel; the latch is released from the message's onSuccess or
        // onError.
        ServiceProvider.get(Channel.class).run(requestMsg);

        try {
            latch.await();
        } catch (InterruptedException e) {
            // After an interrupt the method goes on and returns whatever the message holds, which
            // may be null.
            Log.e("getOssToken", "send getOssTokenRequest latch await excepted,exceptionDesc:" + e.getMessage());
        }
        return requestMsg.getCachedToken();
    }

    @Override
    public synchronized OSSFederationToken getFederationToken() {
        // Expiration is compared in seconds: with an expiration of 100000 and a current time of
        // 99500, 99500 > 100000 - 600 = 99400, so a new token is fetched.
        if (mCachedToken == null || mIsRetrying || (DateUtil.getFixedSkewedTimeMillis() / 1000) > (mCachedToken.getExpiration() - 60 * 10)) {
            if (mCachedToken != null) {
                Log.w("getFederationToken", "token expired! current time: " + DateUtil.getFixedSkewedTimeMillis() / 1000 + " token expired: " + mCachedToken.getExpiration());
            }
            OSSFederationToken token = getOssToken();
            // A failed fetch stores null, so the next call fetches again.
            mCachedToken = token;
        }
        return mCachedToken;
    }

    // while retrying, every token request fetches a fresh token
    public synchronized void setRetrying(boolean retrying){
        // Holds the same lock as getFederationToken, so the flag cannot change while a fetch is
        // under way.
        mIsRetrying = retrying;
    }
}
