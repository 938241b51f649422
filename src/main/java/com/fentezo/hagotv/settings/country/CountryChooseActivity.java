/*
 * Lets the user pick a country from a radio list and stores the choice in CommonPref under
 * countryPrefKey as a two-letter code, or SYSTEM for no specific country. On creation the saved
 * value decides which button starts checked, and SYSTEM is written first if nothing was saved.
 * Each later check change writes the matching code at once, so there is no separate save step; the
 * back view just finishes the activity.
 */
package com.fentezo.hagotv.settings.country;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fentezo.hagotv.settings.R;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;

import tv.athena.util.pref.CommonPref;

public class CountryChooseActivity extends BaseActivity {

    /**
     * Preference key under which the chosen country code is written and later read back.
     */
    public static String countryPrefKey = "COUNTRY_CHOSE";

    RadioGroup countryGroup;
    RadioButton radioAe,radioUs,radioCanada,radioBrazil,radioMexico,radioIndonesia,radioMalaysia,radioPhilippines,radioNone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_country_choose);

        initViews();

    }

    /**
     * Binds views, restores the previous selection, then attaches listeners; attaching the group
     * listener only after setChecked keeps the restore from firing onCountryChecked and rewriting
     * the preference.
     */
    private void initViews() {
        countryGroup = findViewById(R.id.rg_country);
        radioAe = findViewById(R.id.rb_country_ae);
        radioUs = findViewById(R.id.rb_country_us);
        radioCanada = findViewById(R.id.rb_country_canada);
        radioBrazil = findViewById(R.id.rb_country_brazil);
        radioMexico = findViewById(R.id.rb_country_mexico);
        radioIndonesia = findViewById(R.id.rb_country_indonesia);
        radioMalaysia = findViewById(R.id.rb_country_my);
        radioPhilippines = findViewById(R.id.rb_country_fh);
        radioNone = findViewById(R.id.rb_country_none);

//判断上一次选的是哪个
        String lastCountryKey = CommonPref.getSharedInstance().getString(countryPrefKey);
        // TextUtils.isEmpty treats a missing key (null) as empty, so a first launch checks the
        // none button and writes SYSTEM, giving later reads an explicit value.
        if (TextUtils.isEmpty(lastCountryKey)) {
            radioNone.setChecked(true);

            CommonPref.getSharedInstance().putString(countryPrefKey, "SYSTEM");
        } else {
            // Codes here must match those written in onCountryChecked; an unrecognised string such
            // as "FR" reaches default, checks the none button and leaves the stored value as it
            // is.
            switch (lastCountryKey) {
                case "AE":
                    radioAe.setChecked(true);
                    break;

                case "US":
                    radioUs.setChecked(true);
                    break;

                case "CA":
                    radioCanada.setChecked(true);
                    break;

                case "BR":
                    radioBrazil.setChecked(true);
                    break;

                case "MX":
                    radioMexico.setChecked(true);
                    break;

                case "ID":
                    radioIndonesia.setChecked(true);
                    break;

                case "MY":
                    radioMalaysia.setChecked(true);
                    break;

                case "PH":
                    radioPhilippines.setChecked(true);
                    break;

                case "SYSTEM":
                default:
                    radioNone.setChecked(true);
                    break;
            }
        }


        countryGroup.setOnCheckedChangeListener((group, checkedId) -> onCountryChecked(group, checkedId));
        findViewById(R.id.tv_back).setOnClickListener(v -> onBackClicked(v));
    }



    /**
     * Maps the checked button id to its code and persists it immediately; for example tapping
     * Canada writes "CA", which the switch in initViews maps back to radioCanada next time. An id
     * matching no branch, such as the -1 RadioGroup reports when cleared, writes nothing.
     */
    private void onCountryChecked(RadioGroup group, int checkedId) {

        if (checkedId == R.id.rb_country_ae) {
            radioAe.setChecked(true);
            CommonPref.getSharedInstance().putString(countryPrefKey, "AE");
        } else if (checkedId == R.id.rb_country_us) {
            radioUs.setChecked(true);
            CommonPref.getSharedInstance().putString(countryPrefKey, "US");
        } else if (checkedId == R.id.rb_country_canada) {
            radioCanada.setChecked(true);
            CommonPref.getSharedInstance().putString(countryPrefKey, "CA");
        } else if (checkedId == R.id.rb_country_brazil) {
            radioBrazil.setChecked(true);
            CommonPref.getSharedInstance().putString(countryPrefKey, "BR");
        } else if (checkedId == R.id.rb_country_mexico) {
            radioMexico.setChecked(true);
            CommonPref.getSharedInstance().putString(countryPrefKey, "MX");
        } else if(checkedId == R.id.rb_country_indonesia) {
            radioIndonesia.setChecked(true);
            CommonPref.getSharedInstance().putString(countryPrefKey, "ID");
        }else if(checkedId == R.id.rb_country_my) {
            radioMalaysia.setChecked(true);
            CommonPref.getSharedInstance().putString(countryPrefKey, "MY");
        }else if (checkedId == R.id.rb_country_fh) {
            radioPhilippines.setChecked(true);
            CommonPref.getSharedInstance().putString(countryPrefKey, "PH");
        } else if (checkedId == R.id.rb_country_none) {
            radioNone.setChecked(true);
            CommonPref.getSharedInstance().putString(countryPrefKey, "SYSTEM");
        }
    }

    /**
     * Only closes the screen; the selection was already persisted when it changed.
     */
    private void onBackClicked(View v) {
        finish();
    }

}
