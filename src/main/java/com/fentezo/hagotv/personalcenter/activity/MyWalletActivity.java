package com.fentezo.hagotv.personalcenter.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentezo.hagotv.personalcenter.R;
import com.fentezo.hagotv.personalcenter.fragment.MyWalletChargeFragment;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.rtl.RtlUtil;

import tv.athena.klog.api.KLog;

/**
 * The wallet: the diamond balance and the recharge products ({@link MyWalletChargeFragment}).
 * Callers may pass the "showTab" extra (0 diamonds, 2 coins); the wallet has the one recharge page,
 * which is shown for every tab.
 */
@Route(path = "/PersonalCenter/MyWallet")
public class MyWalletActivity extends BaseActivity {

    private static final String TAG = "MyWalletActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        KLog.info(TAG, "showTab:" + getIntent().getIntExtra("showTab", 0));

        ImageView back = findViewById(R.id.iv_wallet_back);
        back.setImageDrawable(RtlUtil.loadTitleArrayDrawable());
        back.setOnClickListener(v -> finish());

        // After recreation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.wallet_container, MyWalletChargeFragment.newInstance())
                    .commit();
        }
    }
}
