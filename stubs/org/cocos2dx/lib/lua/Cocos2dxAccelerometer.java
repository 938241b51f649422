// Stand-in for cocos2d-x's accelerometer/compass reader (Lua engine side): keeps the latest
// readings for the engine to poll.
package org.cocos2dx.lib.lua;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class Cocos2dxAccelerometer implements SensorEventListener {
    /** x, y, z in m/s^2, latest accelerometer reading. */
    public final float[] accelerometerValues = new float[3];
    /** x, y, z in microtesla, latest magnetic-field reading. */
    public final float[] compassFieldValues = new float[3];

    private final SensorManager mSensorManager;
    private final Sensor mAccelerometer;
    private final Sensor mCompass;
    private int mSamplingPeriodUs = SensorManager.SENSOR_DELAY_GAME;

    public Cocos2dxAccelerometer(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mCompass = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void enableAccel() {
        if (mSensorManager != null && mAccelerometer != null) {
            mSensorManager.registerListener(this, mAccelerometer, mSamplingPeriodUs);
        }
    }

    public void enableCompass() {
        if (mSensorManager != null && mCompass != null) {
            mSensorManager.registerListener(this, mCompass, mSamplingPeriodUs);
        }
    }

    /** Interval in seconds; 0 keeps the game rate. */
    public void setInterval(float interval) {
        // Only stores the period for the next enable call; cocos2d-x's setInterval re-registers
        // the accelerometer with it at once.
        mSamplingPeriodUs = interval <= 0 ? SensorManager.SENSOR_DELAY_GAME : (int) (interval * 1000000);
    }

    public void disable() {
        if (mSensorManager != null) mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings are only kept here; cocos2d-x's reader also queues each accelerometer reading
        // for the engine.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, accelerometerValues, 0, 3);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, compassFieldValues, 0, 3);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
