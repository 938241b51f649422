/*
 * Contract for opening the login screen from an activity, with optional extras and optional
 * start-animation options.
 */
package com.fentezo.hagotv.login.api;

import android.app.Activity;
import android.os.Bundle;

public interface INavigationLogin {
    public void toStartLogin(Activity from, Bundle extras);

    public void toStartLogin(Activity from, Bundle animBundle, Bundle extras);
}
