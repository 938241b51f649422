// Stand-in for com.huawei.hms.support.api.push.HuaweiPush (HMS is not on Maven Central). A token
// request answers at once with a "not connected" return code; tokens would arrive through
// PushReceiver, which nothing calls here.
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.entity.push.TokenResp;

public class HuaweiPush {
    /** Passed to HuaweiApiClient.Builder.addApi. */
    public static final Object PUSH_API = new Object();

    public static final HuaweiPushApi HuaweiPushApi = new HuaweiPushApi();

    public static class HuaweiPushApi {
        /** HMS's "client not connected" code. */
        private static final int CLIENT_NOT_CONNECTED = 907135001;

        public PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            return new PendingResult<TokenResult>() {
                @Override
                public TokenResult await() {
                    return new TokenResult(new TokenResp(CLIENT_NOT_CONNECTED));
                }
            };
        }
    }
}
