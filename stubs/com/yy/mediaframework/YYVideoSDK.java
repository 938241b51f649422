// Stand-in for the media framework's global settings: the app context, whether the face-detection
// library may be used, and the device performance level.
package com.yy.mediaframework;

import android.content.Context;

import com.yy.mediaframework.gpuimage.custom.PhonePerformanceLevel;

public class YYVideoSDK {
    private static final YYVideoSDK INSTANCE = new YYVideoSDK();

    private Context mAppContext;
    private boolean mEnableSTLibrary = true;
    private PhonePerformanceLevel mPhonePerformanceLevel = PhonePerformanceLevel.Level_0;

    public static YYVideoSDK getInstance() {
        return INSTANCE;
    }

    public void setAppContext(Context context) {
        mAppContext = context == null ? null : context.getApplicationContext();
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public void enbaleSTLibrary(boolean enable) {
        mEnableSTLibrary = enable;
    }

    public boolean isEnableSTLibrary() {
        return mEnableSTLibrary;
    }

    public void setPhonePerformanceLevel(PhonePerformanceLevel level) {
        mPhonePerformanceLevel = level;
    }

    public PhonePerformanceLevel getPhonePerformanceLevel() {
        return mPhonePerformanceLevel;
    }
}
