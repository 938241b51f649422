/*
 * Opens SettingActivity from the given activity, passing an optional bundle under the
 * "navigatesettings_bundle" extra.
 */
package com.fentezo.hagotv.settings.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fentezo.hagotv.settings.SettingActivity;
import com.fentezo.hagotv.settings.api.INavigateSettingsService;

import tv.athena.annotation.ServiceRegister;

@ServiceRegister(serviceInterface = INavigateSettingsService.class)
public class NavigateSettingsServiceImpl implements INavigateSettingsService {

    @Override
    public void toStartSettingsAct(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, SettingActivity.class);
        // With a null bundle the intent carries no such extra at all.
        if (bundle != null) {
            intent.putExtra("navigatesettings_bundle", bundle);
        }
        activity.startActivity(intent);
    }
}
