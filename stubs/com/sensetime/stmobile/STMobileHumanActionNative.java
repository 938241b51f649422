// Stand-in for the face-detection engine. No model can be loaded here: creating an instance fails
// with a nonzero code, and detection finds no faces.
package com.sensetime.stmobile;

import android.content.res.AssetManager;

import com.sensetime.stmobile.model.STHumanAction;

import java.util.HashMap;
import java.util.Map;

public class STMobileHumanActionNative {
    /** Returned when the model cannot be loaded. */
    public static final int ST_E_INVALID_FILE_FORMAT = -7;

    private final Map<Integer, Float> mParams = new HashMap<>();
    private boolean mCreated;

    public int createInstanceFromAssetFile(String modelName, int config, AssetManager assets) {
        mCreated = false;
        return ST_E_INVALID_FILE_FORMAT;
    }

    public int setParam(int key, float value) {
        mParams.put(key, value);
        return 0;
    }

    public STHumanAction humanActionDetect(byte[] image, int format, long config, int rotation, int width, int height) {
        return new STHumanAction();
    }

    public void reset() {
    }

    public void destroyInstance() {
        mCreated = false;
    }
}
