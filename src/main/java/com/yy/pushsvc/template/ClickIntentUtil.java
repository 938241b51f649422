/*
 * Builds the explicit Intent started when a template notification is tapped. The target activity
 * is named by a class name string, and the click data travels as one JSON string in the skiplink
 * extra, which the receiving activity must parse.
 */
package com.yy.pushsvc.template;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickIntentUtil {

	public static final String INTENT_SKIPLINK = "skiplink";

	public static final String URL = "url";
	public static final String PUSHI_D = "pushId";
	public static final String REPORT = "report";
	public static final String LAYOUT = "layout";
	public static final String LARGELAYOUT = "largeLayout";
	public static final String TYPE = "type";
	public static final String NOTIFICATION_ID = "notificationId";

	public static Intent getLuluboxIntent(Context context, String key, String url, String pushId, JSONObject report, String layout, String largeLayout, int notficationId) {
		Intent intent = null;
		try {
			try {
				// If loading the class fails, the name is still used as a component class inside
				// the caller's own package.
				Class<?> cls = Class.forName(key);
				intent = new Intent(context, cls);

			} catch (Exception e) {
				e.printStackTrace();
				ComponentName componentName = new ComponentName(context.getPackageName(), key);
				intent = new Intent();
				intent.setComponent(componentName);
			}

			JSONObject jsonObject = new JSONObject();
			// SINGLE_TOP with CLEAR_TOP reuses a running instance of the target and drops
			// activities above it instead of stacking a new copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (!(context instanceof Activity)) {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
			}
			jsonObject.put(URL, url);
			jsonObject.put(PUSHI_D, pushId);
			jsonObject.put(REPORT, report);
			jsonObject.put(LAYOUT, layout);
			jsonObject.put(LARGELAYOUT, largeLayout);
			// type is fixed at 2 for every intent built here.
			jsonObject.put(TYPE, 2);
			jsonObject.put(NOTIFICATION_ID, notficationId);
			intent.putExtra(INTENT_SKIPLINK, jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return intent;
	}
}
