// Stand-in for com.twitter.sdk.android.core.services.AccountService (twitter-core is not on Maven
// Central). There is no Twitter API here: the credential check fails like an unreachable server.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.models.User;

import java.io.IOException;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountService {

    public Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus, Boolean includeEmail) {
        return new UnavailableCall<>(new Request.Builder()
                .url("https://api.twitter.com/1.1/account/verify_credentials.json").build());
    }

    /** A call that always fails: the service is not reachable from the stand-in. */
    static final class UnavailableCall<T> implements Call<T> {
        private final Request request;
        private volatile boolean executed;
        private volatile boolean canceled;

        UnavailableCall(Request request) {
            this.request = request;
        }

        @Override
        public Response<T> execute() throws IOException {
            executed = true;
            throw new IOException("Twitter API is not available");
        }

        @Override
        public void enqueue(Callback<T> callback) {
            executed = true;
            callback.onFailure(this, new IOException("Twitter API is not available"));
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<T> clone() {
            return new UnavailableCall<>(request);
        }

        @Override
        public Request request() {
            return request;
        }
    }
}
