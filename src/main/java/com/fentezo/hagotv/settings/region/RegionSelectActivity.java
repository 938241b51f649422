/*
 * Hosts a fragment obtained through the router path "/region/fragment" inside the container of
 * layout_activity_region.
 */
package com.fentezo.hagotv.settings.region;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentezo.hagotv.settings.R;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;

public class RegionSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_region);
        Fragment fragment = (Fragment) ARouter.getInstance()
                .build("/region/fragment")
                .navigation();
        // Adding only on first creation avoids a second copy after recreation, when the fragment
        // manager restores the old one; a null lookup adds nothing.
        if (savedInstanceState == null && fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }


}
