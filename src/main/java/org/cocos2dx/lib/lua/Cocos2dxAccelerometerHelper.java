/*
 * Keeps one shared sensor wrapper and two flags that record whether accelerometer and compass
 * readings were requested. This lets the sensors stop when the app goes to the background and
 * restart when it returns. getAccelerometer builds the wrapper from Cocos2dxHelper's Activity on
 * first use. The enable calls set their flag before starting the sensor. cleanAccelerometer clears
 * both flags and drops the wrapper.
 */
package org.cocos2dx.lib.lua;

import android.app.Activity;
import android.content.Context;

import org.cocos2dx.lib.Log;

public class Cocos2dxAccelerometerHelper {
	private static final String TAG = Cocos2dxAccelerometerHelper.class.getSimpleName();
	
	/**
	 * The requested state; it survives going to the background, so onEnterForeground knows which
	 * sensors to restart.
	 */
	private static boolean sAccelerometerEnabled;
	private static boolean sCompassEnabled;
	private static Cocos2dxAccelerometer sCocos2dxAccelerometer;
	
	public static void initAccelerometer(Context context) {
		if(sCocos2dxAccelerometer == null) {
			sCocos2dxAccelerometer = new Cocos2dxAccelerometer(context);
		}
	}
	
	/**
	 * Clears the flags before disabling, so a later foreground event with a new wrapper starts
	 * nothing until it is requested again.
	 */
	public static void cleanAccelerometer() {
		if(sCocos2dxAccelerometer == null) {
			return; 
		}
		
		sAccelerometerEnabled = false;
		sCompassEnabled = false;
		sCocos2dxAccelerometer.disable();
		sCocos2dxAccelerometer = null;
	}
	
	/**
	 * Returns null, with an error logged, when there is neither a wrapper nor an Activity to build
	 * one from.
	 */
	public static Cocos2dxAccelerometer getAccelerometer() {
		if(sCocos2dxAccelerometer != null) {
			return sCocos2dxAccelerometer;
		}
		
		Activity activity = Cocos2dxHelper.getActivity();
		if(activity == null) {
			Log.e(TAG, "getAccelerometer activity is null");
			return null;
		}
		
		initAccelerometer(activity);
		return sCocos2dxAccelerometer;
	}
	
	/**
	 * Restarts only the sensors whose flag is set, and does nothing when no wrapper exists.
	 */
	public static void onEnterForeground() {
		if(sCocos2dxAccelerometer == null) {
			return;
		}
		
		if (sAccelerometerEnabled) {
			sCocos2dxAccelerometer.enableAccel();
		}

		if (sCompassEnabled) {
			sCocos2dxAccelerometer.enableCompass();
		}
	}
	
	public static void onEnterBackground() {
		if(sCocos2dxAccelerometer == null) {
			return;
		}
		
		// Disables the sensors but keeps the enabled flags set, so the foreground path restarts
		// them.
		if (sAccelerometerEnabled || sCompassEnabled) {
			Cocos2dxAccelerometerHelper.getAccelerometer().disable();
		}
	}
	
	public static float[] getAccelValue() {
		return getAccelerometer().accelerometerValues;
	}

	public static float[] getCompassValue() {
		return getAccelerometer().compassFieldValues;
	}
	
	public static void enableAccelerometer() {
		sAccelerometerEnabled = true;
		Cocos2dxAccelerometerHelper.getAccelerometer().enableAccel();
	}

	/**
	 * Clearing the flag stops the next foreground event from restarting the accelerometer; the
	 * wrapper's disable is the same call the background path uses.
	 */
	public static void disableAccelerometer() {
		sAccelerometerEnabled = false;
		Cocos2dxAccelerometerHelper.getAccelerometer().disable();
	}

	public static void enableCompass() {
		sCompassEnabled = true;
		Cocos2dxAccelerometerHelper.getAccelerometer().enableCompass();
	}

	public static void setAccelerometerInterval(float pInterval) {
		Cocos2dxAccelerometerHelper.getAccelerometer().setInterval(pInterval);
	}
}
