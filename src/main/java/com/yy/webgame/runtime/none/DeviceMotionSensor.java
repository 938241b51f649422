package com.yy.webgame.runtime.none;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Feeds the game's devicemotion values: acceleration without gravity, acceleration including
 * gravity (m/s^2) and rotation rate (deg/s), read from the accelerometer, the linear-acceleration
 * sensor and the gyroscope. Values are kept in place and read by the engine on its own schedule.
 */
public class DeviceMotionSensor implements SensorEventListener {
    private static final float RADIANS_TO_DEGREES = (float) (180.0 / Math.PI);
    /** Low-pass factor used to split gravity out when there is no linear-acceleration sensor. */
    private static final float GRAVITY_ALPHA = 0.8f;

    public static class Vector3 {
        public float x;
        public float y;
        public float z;

        void set(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    public static class MotionValues {
        public final Vector3 acceleration = new Vector3();
        public final Vector3 accelerationIncludingGravity = new Vector3();
        public final Vector3 rotationRate = new Vector3();
    }

    private final MotionValues motionValues = new MotionValues();
    private final float[] gravity = new float[3];
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor linearAcceleration;
    private Sensor gyroscope;
    /** Sampling period in microseconds; the engine sets it in seconds through setInterval. */
    private int samplingPeriodUs = SensorManager.SENSOR_DELAY_GAME;
    private boolean started;

    /**
     * Returns false when the device has no accelerometer; the caller then drops this sensor.
     */
    public boolean initialize(Activity activity) {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return false;
        }
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        linearAcceleration = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        return accelerometer != null;
    }

    public void start() {
        if (sensorManager == null || started) {
            return;
        }
        started = true;
        register(accelerometer);
        register(linearAcceleration);
        register(gyroscope);
    }

    public void stop() {
        if (sensorManager == null || !started) {
            return;
        }
        started = false;
        sensorManager.unregisterListener(this);
    }

    /** Interval in seconds; a running sensor is re-registered with the new period. */
    public void setInterval(float interval) {
        samplingPeriodUs = (int) (interval * 1000000);
        if (started) {
            stop();
            start();
        }
    }

    public MotionValues getMotionValues() {
        return motionValues;
    }

    private void register(Sensor sensor) {
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, samplingPeriodUs);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] v = event.values;
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                motionValues.accelerationIncludingGravity.set(v[0], v[1], v[2]);
                if (linearAcceleration == null) {
                    for (int i = 0; i < 3; i++) {
                        gravity[i] = GRAVITY_ALPHA * gravity[i] + (1 - GRAVITY_ALPHA) * v[i];
                    }
                    motionValues.acceleration.set(v[0] - gravity[0], v[1] - gravity[1], v[2] - gravity[2]);
                }
                break;
            case Sensor.TYPE_LINEAR_ACCELERATION:
                motionValues.acceleration.set(v[0], v[1], v[2]);
                break;
            case Sensor.TYPE_GYROSCOPE:
                motionValues.rotationRate.set(v[0] * RADIANS_TO_DEGREES, v[1] * RADIANS_TO_DEGREES, v[2] * RADIANS_TO_DEGREES);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
