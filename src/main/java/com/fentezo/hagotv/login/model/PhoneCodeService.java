/*
 * Holds a phone number and region code in memory from setPhoneCode until savePhoneCode writes them
 * to shared preferences. getLastPhone and getCountryCode read the saved values, not the pending
 * ones. clearPhoneCode resets only the in-memory pair, so saved values survive it.
 */
package com.fentezo.hagotv.login.model;

import android.text.TextUtils;

import com.fentezo.hagotv.login.api.model.IPhoneCodeModel;
import com.fentezo.hagotv.login.utils.CountryHelper;

import tv.athena.annotation.ServiceRegister;
import tv.athena.klog.api.KLog;
import tv.athena.util.FP;
import tv.athena.util.pref.CommonPref;

@ServiceRegister(serviceInterface = IPhoneCodeModel.class)
public class PhoneCodeService implements IPhoneCodeModel{

    private String phoneNumber;
    /**
     * -1 marks that no region code is pending, and savePhoneCode then skips every region write.
     */
    private int regionCode = -1;

    @Override
    public void setPhoneCode(String phoneNumber, int regionCode) {
        this.phoneNumber = phoneNumber;
        this.regionCode = regionCode;
    }

    @Override
    public void savePhoneCode() {
        // A null or empty number is not written, so the previously saved number stays.
        if (!TextUtils.isEmpty(phoneNumber)) {
            CommonPref.getSharedInstance().putString("9c6bc4f0ebb867687737116975f029dd", phoneNumber);
        }

        if (regionCode != -1) {
            CommonPref.getSharedInstance().putInt("444a01378b0096e65ea6b8e2c541c8c5", regionCode);
            // The country code is saved only when the country list reports loaded and FP.empty accepts
            // the lookup result.
            if (CountryHelper.isLoaded()) {
                // The lookup takes the dialing number as a string, e.g. region code 86 becomes
                // "86".
                String countryCode = CountryHelper.getCodeByNumber(String.valueOf(regionCode));
                KLog.debug("PhoneCodeModel","regionCode:%d, countryCode:%s", regionCode, countryCode);
                if (FP.empty(countryCode)) {
                    CommonPref.getSharedInstance().putString("COUNTRY_CHOSE", countryCode);
                }
            }
        }
    }

    @Override
    public void clearPhoneCode() {
        this.regionCode = -1;
        this.phoneNumber = null;
    }

    @Override
    public String getLastPhone() {
        return CommonPref.getSharedInstance().getString("9c6bc4f0ebb867687737116975f029dd");
    }

    @Override
    public int getCountryCode() {
        // Reads the last saved region code, which can differ from the one pending in regionCode.
        return CommonPref.getSharedInstance().getInt("444a01378b0096e65ea6b8e2c541c8c5");
    }
}
