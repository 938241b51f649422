/*
 * Starts LoginActivity from the given activity, copying any extras into the intent. The
 * three-argument form also passes animBundle as the start options. A null extras bundle simply
 * yields an intent with no extras.
 */
package com.fentezo.hagotv.login.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fentezo.hagotv.login.activity.LoginActivity;
import com.fentezo.hagotv.login.api.INavigationLogin;

import tv.athena.annotation.ServiceRegister;

@ServiceRegister(serviceInterface = INavigationLogin.class)
public class NavigationLoginService implements INavigationLogin {
    @Override
    public void toStartLogin(Activity from, Bundle animBundle, Bundle extras) {
        Intent intent = new Intent(from, LoginActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // animBundle is the options bundle for startActivity, such as transition animations; null
        // gives default options.
        from.startActivity(intent, animBundle);
    }

    @Override
    public void toStartLogin(Activity from, Bundle extras) {
        Intent intent = new Intent(from, LoginActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
    }
}
