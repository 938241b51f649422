/*
 * Exposes CountryChooseControl's static bucket preference as the ICountryChoose service; both
 * getters return the same stored value.
 */
package com.fentezo.hagotv.home.impl;

import android.text.TextUtils;

import com.fentezo.hagotv.home.api.ICountryChoose;
import com.fentezo.hagotv.home.control.CountryChooseControl;

import tv.athena.annotation.ServiceRegister;

/**
 * 国家选择impl
 */
@ServiceRegister(serviceInterface = ICountryChoose.class)
public class CountryChooseImpl implements ICountryChoose {
    @Override
    public String getSelectedBucket() {
        return CountryChooseControl.getBucket();
    }

    @Override
    public void reportBucket() {
        String bucket = CountryChooseControl.getBucket();
        // Reports only when a bucket has been saved; reportBucket itself still skips logged-out
        // users.
        if (!TextUtils.isEmpty(bucket)) {
            CountryChooseControl.reportBucket(bucket);
        }
    }

    @Override
    public String getBucket() {
        return CountryChooseControl.getBucket();
    }
}
