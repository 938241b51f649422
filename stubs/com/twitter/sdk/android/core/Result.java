// Stand-in for com.twitter.sdk.android.core.Result (twitter-core is not on Maven Central): a
// successful call's value and its HTTP response.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;
    public final retrofit2.Response response;

    public Result(T data, retrofit2.Response response) {
        this.data = data;
        this.response = response;
    }
}
