/*
 * Declares one way to open the personal-edit screen from an activity, along with string keys for
 * the Bundle passed to it.
 */
package com.fentezo.hagotv.personalcenter.api;

import android.app.Activity;
import android.os.Bundle;

public interface INavigatePersonalEditService {

    /** bundle name */
    String NAVIGATEPERSONALEDIT_BUNDLE = "navigatepersonaledit_bundle";
    /** bundle data - whether to show skip */
    String BUNDLE_SHOW_SKIP            = "bundle_showskip";
    /**
     * Keys for login details carried in that bundle; whoever writes and whoever reads must use the
     * same constant, spelled as written.
     */
    String BUNDLE_LOGINFROM            = "bundle_loginfrom";
    String BUNDLE_LOGINNAME            = "bundle_loginname";
    String BUNDLE_LOGINAVARTAR         = "bundle_loginavartar";
    String BUNDLE_LOGINUID             = "bundle_loginuid";
    String BUNDLE_LOGINTYPE            = "bundle_logintype";
    String BUNDLE_LOGINRESULT          = "bundle_loginresult";

    void toStartPersonalEditAct(Activity activity, Bundle bundle);
}
