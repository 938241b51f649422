/*
 * Holds the current Activity and values read from it in static fields, and offers device, package,
 * memory, display, URL and asset queries as static methods. init must run before the methods that
 * use the Activity, package name or asset manager without a null check, such as getVersion,
 * getCocos2dxWritablePath, getAssetsPath, getAssetList and openURL. clear empties those fields;
 * after it, getAvailableMemory and getDPI return their fallback values. Notch detection tries
 * three vendor probes in turn. getAssetsPath caches its answer in sAssetsPath until clear resets
 * it.
 */
package org.cocos2dx.lib.lua;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.Method;
import java.util.Locale;

import org.cocos2dx.lib.Log;

public final class AndroidHelper {

	private static final String TAG = AndroidHelper.class.getSimpleName();
	private static Activity sActivity = null;
	/**
	 * Empty means the path is not resolved yet; getAssetsPath fills it on first call and clear
	 * empties it again.
	 */
	private static String sAssetsPath = "";
	private static AssetManager sAssetManager;
	private static String sPackageName;
	private static boolean sCompassEnabled;
	
	/**
	 * The activity must be non-null, because the package name and the application's asset manager
	 * are read from it directly.
	 */
	public static void init(Activity activity) {
		sActivity = activity;
		sPackageName = sActivity.getApplicationInfo().packageName;
		sAssetManager = sActivity.getApplication().getAssets();
	}
	
	public static void clear() {
		sAssetsPath = "";
		sAssetManager = null;
		sPackageName = null;
		sActivity = null;
	}
	
	/**
	 * Returns a readable status line rather than a number; a null Activity or any exception gives
	 * a fixed message instead.
	 */
	public static String getAvailableMemory() {
		if(sActivity == null) {
			return "getAvailableMemory: null activity";
		}
		
		try {
			ActivityManager am = (ActivityManager) sActivity.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
			// Dividing by 1048576 (1024 * 1024) gives whole megabytes, so 3221225472 available
			// bytes reads as "AvailMemory: 3072MB".
			return "AvailMemory: " + mi.availMem / 1048576L + "MB"+
			 ",IsLowMemory: " + mi.lowMemory;
		} catch(Exception e) {
			e.printStackTrace();
		}

		return "getAvailableMemory: exception occur";
	}
	
	public static void printMemoryUsage(String tag) {
		try {
			final Runtime runtime = Runtime.getRuntime();
			// Used heap is allocated heap minus its free part, in whole MB; the logged available
			// heap is max minus used, so a 512MB max with 200MB used logs 312MB.
			final long usedHeapSize = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;
			final long maxHeapSize = runtime.maxMemory() / 1048576L;
			Log.i(TAG, tag + "[MemoryInfo]" + getAvailableMemory());
			Log.i(TAG, tag + "[HeapInfo]Used heap: " + usedHeapSize + "MB"
					+ ", max heap size: " + maxHeapSize + "MB"
					+ ", available heap size: " + (maxHeapSize - usedHeapSize) + "MB");
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns true as soon as one probe reports a notch, in the order shown; false only when all
	 * three report false.
	 */
	public static boolean hasNotch(Context context) {
		if (hasNotchInHuawei(context)) {
			return true;
		}
		if (hasNotchInOppo(context)) {
			return true;
		}
		if (hasNotchInVivo(context)) {
			return true;
		}
		return false;
	}
	
	public static boolean hasNotchInOppo(Context context) {
		try {
			// Any exception from the feature lookup counts as no notch.
			return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Loads a vendor class by name through the context's class loader and calls a static method on
	 * it by reflection; any failure to load or invoke is caught and printed, leaving the result
	 * false.
	 */
	public static boolean hasNotchInVivo(Context context) {
		boolean ret = false;
		try {
			ClassLoader classLoader = context.getClassLoader();
			Class<?> FtFeature = classLoader.loadClass("android.util.FtFeature");
			if (FtFeature != null) {
				Method get = FtFeature.getMethod("isFeatureSupport");
				if (get != null) {
					Object result = get.invoke(FtFeature, 0x00000020);
					if (result != null) {
						ret = (Boolean)result;
					}
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * A missing class or method throws and is caught; a null result also leaves the answer false.
	 */
	public static boolean hasNotchInHuawei(Context context) {
		boolean ret = false;
		try {
			ClassLoader classLoader = context.getClassLoader();
			Class<?> HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
			if (HwNotchSizeUtil != null) {
				Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
				if (get != null) {
					Object result = get.invoke(HwNotchSizeUtil);
					if (result != null) {
						ret = (Boolean)result;
					}
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * On a lookup failure the stack trace is printed and an empty string is returned.
	 */
	public static String getVersion() {
		try {
			PackageInfo pi = sActivity.getPackageManager().getPackageInfo(sActivity.getPackageName(), 0);
			return pi.versionName;
		} catch (Exception e) {
	       e.printStackTrace();
	    }
		return "";
	}

	public static String getCocos2dxPackageName() {
		return AndroidHelper.sPackageName;
	}

	public static Activity getActivity() {
		return AndroidHelper.sActivity;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static AssetManager getAssetManager() {
		return AndroidHelper.sAssetManager;
	}

	public static String getCocos2dxWritablePath() {
		return sActivity.getFilesDir().getAbsolutePath();
	}

	/**
	 * Looks in the app's obb folder on external storage for a file named main.*.obb and uses the
	 * first name the listing returns. File.list gives no guaranteed order. A missing folder gives
	 * a null list, so obb_path stays empty, the exists check fails, and the installed package's
	 * source path is used.
	 */
	public static String getAssetsPath() {
		if (sAssetsPath.equals("")) {
			final String obb_dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/obb/"
					+ getCocos2dxPackageName();
			File path = new File(obb_dir);
			
			FilenameFilter filter = new FilenameFilter() {
				public boolean accept(final File dir, final String name) {
					return name.startsWith("main.") && name.endsWith(".obb");
				}
			};

			final String[] list = path.list(filter);
			String obb_path = "";
			if (list != null && list.length > 0) {
				obb_path = obb_dir + "/" + list[0];
			}
			File file = new File(obb_path);
			if (file.exists()) {
				sAssetsPath = obb_path;
			} else {
				sAssetsPath = getActivity().getApplicationInfo().sourceDir;
			}
		}
		return sAssetsPath;
	}

	/**
	 * The exception is swallowed, so callers get null when the listing fails.
	 */
	public static String[] getAssetList(final String pPath) {
		String[] ret = null;
		try {
			ret = getAssetManager().list(pPath);
		} catch (Exception e) {
		}
		return ret;
	}

	public static boolean getCompassEnabled() {
		return AndroidHelper.sCompassEnabled;
	}

	public static void terminateProcess() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Returns true only when startActivity returns without throwing; an unparsable or unhandled
	 * URI, or a missing Activity, gives false.
	 */
	public static boolean openURL(final String pURLString) {
		boolean ret = false;
		try {
			final Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(pURLString));
			getActivity().startActivity(i);
			ret = true;
		} catch (final Exception e) {
		}
		return ret;
	}
	
	public static String getCurrentLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static int getDPI() {
		if (sActivity != null) {
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager wm = sActivity.getWindowManager();
			if (wm != null) {
				Display d = wm.getDefaultDisplay();
				if (d != null) {
					d.getMetrics(metrics);
					// Density is a scale over the 160 dpi baseline, so a factor of 2.0 gives 320.
					return (int) (metrics.density * 160.0f);
				}
			}
		}
		// Reached when the Activity, window manager or display is missing.
		return -1;
	}
	
	public static int getSDKVersion() {
		return android.os.Build.VERSION.SDK_INT;
	}
	
	/**
	 * Only the product name decides the result: it must equal sdk or contain _sdk or sdk_, so
	 * sdk_gphone_x86 matches. The model is only logged.
	 */
	public static final boolean isAndroidEmulator() {   
	   String model = Build.MODEL;  
	   Log.d(TAG, "model=" + model);
	   String product = Build.PRODUCT; 
	   Log.d(TAG, "product=" + product);
	   boolean isEmulator = false;  
	   if (product != null) {  
	      isEmulator = product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_");
	   }   
	   Log.d(TAG, "isEmulator=" + isEmulator);
	   return isEmulator;  
	}   
}
