// Stand-in for com.huawei.hms.support.api.entity.push.TokenResp (HMS is not on Maven Central): the
// return code of a token request.
package com.huawei.hms.support.api.entity.push;

public class TokenResp {
    private final int retCode;

    public TokenResp(int retCode) {
        this.retCode = retCode;
    }

    public int getRetCode() {
        return retCode;
    }
}
