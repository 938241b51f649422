/*
 * Declares opening the settings screen from an Activity with a Bundle, plus a string key constant.
 */
package com.fentezo.hagotv.settings.api;

import android.app.Activity;
import android.os.Bundle;

public interface INavigateSettingsService {
    String NAVIGATESETTINGS_BUNDLE = "navigatesettings_bundle";


    void toStartSettingsAct(Activity fromActivity, Bundle bundle);
}
