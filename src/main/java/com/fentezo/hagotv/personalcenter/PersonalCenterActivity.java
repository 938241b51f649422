/*
 * Hosts the personal-center screen under the route /PersonalCenter/Home: it makes the status bar
 * immersive, drops the window background and places PersonalCenterFragment into R.id.container.
 */
package com.fentezo.hagotv.personalcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.util.StatusBarUtils;

@Route(path = "/PersonalCenter/Home")
public class PersonalCenterActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setImmersiveStatusBar(this);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_personal_center);

        // Added only on first creation, because after recreation the fragment manager restores the
        // fragment itself and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new PersonalCenterFragment()).commit();
        }
    }
}
