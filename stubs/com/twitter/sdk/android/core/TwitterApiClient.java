// Stand-in for com.twitter.sdk.android.core.TwitterApiClient (twitter-core is not on Maven
// Central): the REST services of a session.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.AccountService;

public class TwitterApiClient {
    private final AccountService accountService = new AccountService();

    public AccountService getAccountService() {
        return accountService;
    }
}
