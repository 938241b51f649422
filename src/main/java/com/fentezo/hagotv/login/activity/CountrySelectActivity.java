/*
 * Hosts the country picker screen, which is reachable through its router path. It places a single
 * CountrySelectFragment into the container view of its layout, and that fragment supplies the
 * chosen dialing code as the result.
 */
package com.fentezo.hagotv.login.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentezo.hagotv.login.R;
import com.fentezo.hagotv.login.fragment.CountrySelectFragment;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;

@Route(path = "/Login/CountrySelect")
public class CountrySelectActivity extends BaseActivity {

    /**
     * Result extra: the dialing code of the chosen country, e.g. "86" (CountrySelectFragment sets
     * it).
     */
    public static final String KEY_REGION_CODE = "KEY_REGION_CODE";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the window background drawable, so only the layout's own views paint the screen.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.layout_singleactivity);

        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the earlier fragment, so adding it again would stack a second copy in the
        // container.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();

            FragmentTransaction ft = fm.beginTransaction();

            ft.add(R.id.container, CountrySelectFragment.newInstance((Bundle) null));

            ft.commit();
        }
    }


}
