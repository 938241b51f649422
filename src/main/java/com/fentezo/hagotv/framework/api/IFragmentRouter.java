/*
 * Contract for switching to a given Fragment or finishing the current activity.
 */
package com.fentezo.hagotv.framework.api;

import android.support.v4.app.Fragment;

public interface IFragmentRouter {
    void goToNextFragment(Fragment fragment);
    void finishActivity();
}
