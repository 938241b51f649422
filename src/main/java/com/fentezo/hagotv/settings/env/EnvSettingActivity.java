/*
 * Lets a developer pick Dev, Test or Product for the web links and for the chat service, using one
 * radio group each. Each group is first checked to match the stored setting. Its listener then
 * stores the picked setting through EnvSettings and shows the restart tip. Helper methods map
 * settings to button ids and back, and both directions fall back to Product.
 */
package com.fentezo.hagotv.settings.env;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.fentezo.hagotv.framework.setting.EnvIMSetting;
import com.fentezo.hagotv.settings.R;
import com.fentezo.hagotv.settings.baseapi.uriprovider.EnvUriSetting;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;

/**
 * Developer screen of the settings: picks the server environment (Dev, Test, Product) of the web
 * links and of the chat service. The choice is stored through {@link EnvSettings} and applies from
 * the next start of the app.
 */
public class EnvSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_env_setting);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());

        RadioGroup uriGroup = findViewById(R.id.rg_env_uri);
        // The group is checked before its listener is attached, so showing the stored choice
        // neither saves it again nor shows the restart tip.
        uriGroup.check(uriButton(EnvSettings.getInstance().getUriSetting()));
        uriGroup.setOnCheckedChangeListener((group, checkedId) -> {
            EnvSettings.getInstance().setUriSetting(uriSetting(checkedId));
            showRestartTip();
        });

        RadioGroup imGroup = findViewById(R.id.rg_env_im);
        imGroup.check(imButton(EnvSettings.getInstance().getIMSetting()));
        imGroup.setOnCheckedChangeListener((group, checkedId) -> {
            EnvSettings.getInstance().setIMSetting(imSetting(checkedId));
            showRestartTip();
        });
    }

    private void showRestartTip() {
        Toast.makeText(this, R.string.env_setting_restart_tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dev and Test get their own buttons; any other value, Product included, selects the Product
     * button.
     */
    private static int uriButton(EnvUriSetting setting) {
        switch (setting) {
            case Dev:
                return R.id.rb_env_uri_dev;
            case Test:
                return R.id.rb_env_uri_test;
            default:
                return R.id.rb_env_uri_product;
        }
    }

    /**
     * This is the inverse of uriButton: any id other than the dev or test button's gives Product.
     */
    private static EnvUriSetting uriSetting(int buttonId) {
        if (buttonId == R.id.rb_env_uri_dev) {
            return EnvUriSetting.Dev;
        } else if (buttonId == R.id.rb_env_uri_test) {
            return EnvUriSetting.Test;
        }
        return EnvUriSetting.Product;
    }

    /**
     * These are the same two mappings as above, applied to the chat service setting.
     */
    private static int imButton(EnvIMSetting setting) {
        switch (setting) {
            case Dev:
                return R.id.rb_env_im_dev;
            case Test:
                return R.id.rb_env_im_test;
            default:
                return R.id.rb_env_im_product;
        }
    }

    private static EnvIMSetting imSetting(int buttonId) {
        if (buttonId == R.id.rb_env_im_dev) {
            return EnvIMSetting.Dev;
        } else if (buttonId == R.id.rb_env_im_test) {
            return EnvIMSetting.Test;
        }
        return EnvIMSetting.Product;
    }
}
