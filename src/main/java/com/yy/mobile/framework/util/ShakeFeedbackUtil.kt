/*
 * Shows a ShakeSettingView on top of an activity when the accelerometer reports a hard shake along
 * the x axis. It is attached to a lifecycle as an observer. Resume registers for accelerometer
 * events at UI rate, and pause unregisters and dismisses the popup, so shakes are only seen while
 * the owner is resumed. The activity is held weakly, but the popup is built eagerly in the
 * constructor from the activity it is given.
 */
package com.yy.mobile.framework.util

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.Gravity
import android.view.Window
import com.fentezo.hagotv.framework.widget.ShakeSettingView
import com.yy.mobile.framework.config.BasicConfig
import java.lang.ref.WeakReference
import tv.athena.klog.api.KLog

class ShakeFeedbackUtil(activity: Activity): LifecycleObserver, SensorEventListener {


    private val TAG = ShakeFeedbackUtil::class.java.simpleName
    /**
     * Compared with the absolute x-axis reading in m/s², which is well above gravity alone. For
     * example, -18.2 triggers the popup and 16.9 does not.
     */
    private val MAXSHAKE = 17
    private val mActivity: WeakReference<Activity> = WeakReference(activity)
    private val sensorManager: SensorManager =
        BasicConfig.getInstance().appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val mShakeSettingView: ShakeSettingView = ShakeSettingView(activity)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
        SensorManager.SENSOR_DELAY_UI)	}

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        sensorManager.unregisterListener(this)
        // Dismissing here keeps the popup from staying attached to a window that is no longer in
        // the foreground.
        if (mShakeSettingView.isShowing) {
            mShakeSettingView.dismiss()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {}

    override fun onSensorChanged(event: SensorEvent?) {

        event?.also {
            val sensor = it.sensor
            if (sensor.type == Sensor.TYPE_ACCELEROMETER) {
                val values = it.values
                // Only values[0], the x axis, is checked, so strong motion along y or z alone
                // never opens the popup.
                if (Math.abs(values[0]) > MAXSHAKE) {
                    KLog.debug(TAG, "values : ${values[0]}")
                    KLog.info(TAG, "摇一摇")
                    // While the popup is up, further readings above the threshold are ignored, so
                    // one shake opens a single popup.
                    if (!mShakeSettingView.isShowing) {
                       // If the activity has been garbage collected, the shake is logged but
                       // nothing is shown.
                       mActivity.get()?.let { activity ->
                           val window: Window = activity.window
                           val parent = window.decorView
                           mShakeSettingView.showAtLocation(parent, Gravity.RIGHT, 0, 0)
                       }
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
