// Stand-in for com.huawei.hms.support.api.client.PendingResult (HMS is not on Maven Central): the
// answer of an HMS call, fetched with await().
package com.huawei.hms.support.api.client;

public interface PendingResult<R> {
    R await();
}
