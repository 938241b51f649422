/*
 * Provides a stub account authenticator to the Android account framework. The system binds to this
 * service, and onBind hands back the binder of the single AccountAuthenticator that onCreate
 * builds. Only addAccount gives a real answer: it points the framework at the host app's launch
 * activity and passes along the framework's response object. Every other callback returns null.
 * The authenticator keeps the service as its context, so it is tied to this service instance.
 */
package com.yy.pushsvc.service;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class AccountVerifyService extends Service {

    /**
     * AccountAuthenticator 的具体操作类
     */
    private AccountAuthenticator mAuthenticator;

    /**
     * 获取AccountAuthenticator，尚未创建时先创建
     */
    private AccountAuthenticator getAuthenticator() {

        // Guards against the field being null when onBind runs; otherwise the instance made in
        // onCreate is reused, so one service holds one authenticator.
        if (mAuthenticator == null)
            mAuthenticator = new AccountAuthenticator(this);

        return mAuthenticator;
    }

    @Override
    public void onCreate() {

        //初始化authenticator
        mAuthenticator = new AccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {

        return getAuthenticator().getIBinder();
    }

     /**
     * 实现AbstractAccountAuthenticator类
     */
    class AccountAuthenticator extends AbstractAccountAuthenticator {

        /**
         * The owning service, used by addAccount to reach the package manager and the package
         * name; if it is null, addAccount returns null instead of a bundle.
         */
        Context mContext;

        public AccountAuthenticator(Context context) {
            super(context);
            this.mContext = context;
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
            // Returns null when the context is missing, and an error bundle when the package has no
            // launch activity or any step throws. Otherwise the bundle's KEY_INTENT makes the
            // account framework open the app's launch activity.
            Bundle bundle = null;
            try {
                if (null != mContext) {
                    // Asks the package manager for the host package's launch intent; this is null
                    // when the app declares no launcher activity, which leads to the error branch
                    // below.
                    Intent intent = mContext.getApplicationContext().getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
                    bundle = new Bundle();
                    if (null != intent) {
                        // Attaching the response lets the launched activity report back to the
                        // account framework call that started addAccount.
                        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
                        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
                    } else {
                        // Answer with an error so that "no launch activity" is reported as a
                        // failure.
                        bundle.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION);
                        bundle.putString(AccountManager.KEY_ERROR_MESSAGE, "no launch activity");
                    }
                }
            } catch (Throwable e) {
                Log.e("AccountVerifyService", "addAccount: " + e);
                bundle = new Bundle();
                // Any failure during the lookup, including an exception from the package manager,
                // is reported as ERROR_CODE_BAD_REQUEST rather than thrown back to the framework.
                bundle.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_BAD_REQUEST);
                bundle.putString(AccountManager.KEY_ERROR_MESSAGE, "addAccount failed");
            }

            return bundle;
        }

        /**
         * This and the remaining callbacks return null for every request, so the framework gets no
         * credentials, tokens, labels or feature answers from this authenticator.
         */
        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            return null;
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            return null;
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            return null;
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            return null;
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            return null;
        }

    }
}
