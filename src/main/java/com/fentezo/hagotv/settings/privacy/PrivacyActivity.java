/*
 * Shows the privacy settings screen, whose back row closes the activity. The views are looked up
 * in onCreate right after setContentView, so both ids must exist in activity_privacy_settings; a
 * missing id makes findViewById return null and the listener call throw.
 */
package com.fentezo.hagotv.settings.privacy;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fentezo.hagotv.settings.R;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;

public class PrivacyActivity extends BaseActivity {

    private LinearLayout backButton;
    private View localSettingButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_settings);
        backButton = (LinearLayout) findViewById(R.id.ll_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        localSettingButton = findViewById(R.id.rb_loca_setting);
        localSettingButton.setOnClickListener(new View.OnClickListener() {
            //本地设置
            @Override
            public void onClick(View v) {
            }
        });
    }
}
