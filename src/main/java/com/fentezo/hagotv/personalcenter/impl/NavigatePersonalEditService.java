/*
 * Opens the personal edit screen from a given Activity, and is registered as the
 * INavigatePersonalEditService implementation.
 */
package com.fentezo.hagotv.personalcenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fentezo.hagotv.personalcenter.activity.PersonalEditActivity;
import com.fentezo.hagotv.personalcenter.api.INavigatePersonalEditService;

import tv.athena.annotation.ServiceRegister;

@ServiceRegister(serviceInterface = INavigatePersonalEditService.class)
public class NavigatePersonalEditService implements INavigatePersonalEditService{
    @Override
    public void toStartPersonalEditAct(Activity context, Bundle bundle) {
        Intent intent = new Intent(context, PersonalEditActivity.class);
        // The bundle is nested under the key "navigatepersonaledit_bundle" instead of being merged
        // into the extras, and a null bundle leaves the intent with no extras.
        if (bundle != null) {
            intent.putExtra("navigatepersonaledit_bundle", bundle);
        }
        context.startActivity(intent);
    }
}
