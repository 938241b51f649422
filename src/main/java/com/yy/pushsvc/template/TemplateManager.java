/*
 * Decides whether an incoming push payload is a template message and, if so, posts the
 * notification itself instead of leaving it to the caller. templateNotificationIntercept parses
 * the payload and looks up the layout JSON for its type, and for an optional large type, through
 * PushNotModleUtil. Missing layouts are fetched on a worker thread before returning to the main
 * looper, and then sendBroadCast builds custom RemoteViews. Any failure along the way falls back
 * to sendDefaultBroadCast, a plain title/desc notification. Taps are routed through getClassIntent
 * to ClickIntentUtil using the context stored by init, so init must run on the singleton before
 * clicks or asyncInitModleJson.
 */
package com.yy.pushsvc.template;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.yy.pushsvc.R;
import com.yy.pushsvc.util.PushLog;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateManager {
	private static final String TAG = "TemplateManager";

	/**
	 * Payload keys: type and data drive the normal custom view, the large pair drives the expanded
	 * view, and title/desc feed the plain fallback.
	 */
	private static final String PUSH_NOTIFICATION_DATA = "yycustompushdata";
	private static final String PUSH_NOTIFICATION_TYPE = "yycustompushtype";
	private static final String PUSH_NOTIFICATION_LARGE_TYPE = "yycustompushlargetype";
	private static final String PUSH_NOTIFICATION_LARGE_DATA = "yycustompushlargedata";
	private static final String PUSH_NOTIFICATION_TITLE = "title";
	private static final String PUSH_NOTIFICATION_DESC = "desc";

	/**
	 * Objects nested in the data object; the first non-empty value of each gives the click target
	 * class name and the URL.
	 */
	private static final String TEMPLATE_CLASSMAP = "classmap";
	public final static String INTENT_SKIPLINK = "skiplink";
	private final static String TEMPLATE_SKIPLINKMAP = "skiplinkmap";// url
	private volatile static TemplateManager instance;

	/**
	 * Double-checked locking; the volatile field keeps other threads from seeing a partly built
	 * instance.
	 */
	public static TemplateManager getInstance() {
		if (instance == null) {
			synchronized (TemplateManager.class) {
				if (instance == null) {
					instance = new TemplateManager();
				}
			}
		}
		return instance;
	}

	private TemplateManager() {
	}

	private PushNotModleUtil pushUtil;
	private Context context;

	/**
	 * Stores the context used later by click handling and caches the layout helper; returns this
	 * for chaining.
	 */
	public TemplateManager init(Context context) {
		this.context = context;
		pushUtil = PushNotModleUtil.getInstance(context);
		return this;
	}

	/**
	 * When false, every payload is reported as not intercepted and left to the caller.
	 */
	private boolean enble = true;

	public boolean isEnble() {
		return enble;
	}

	public void setEnble(boolean enble) {
		this.enble = enble;
	}

	/**
	 * The big id is the large icon of the fallback notification; the small id is the status bar
	 * icon of both notification kinds.
	 */
	private int defaultBigImgId = R.drawable.yy_bear_logo;
	private int defaultSmallImgId = R.drawable.yy_bear_logo;

	public TemplateManager initImg(int defaultBigImgId, int defaultSmallImgId) {
		this.defaultBigImgId = defaultBigImgId;
		this.defaultSmallImgId = defaultSmallImgId;
		return this;
	}

	public void asyncInitModleJson() {
		pushUtil.asyncInitModleJson();
	}

	/**
	 * A missing MsgID reads as 0; a missing payload makes the decode throw, leaving payloadStr
	 * null, which the overload treats as not a template message.
	 */
	public boolean templateNotificationIntercept(Context context, Intent intent) {
		byte[] payload = intent.getByteArrayExtra("payload");
		long msgId = intent.getLongExtra("MsgID", 0);
		String payloadStr;
		try {
			payloadStr = new String(payload, "UTF-8");
		} catch (Exception e) {
			payloadStr = null;
			e.printStackTrace();
		}
		return templateNotificationIntercept(context, payloadStr, msgId);
	}

	/**
	 * Each entry needs msgid and payload; the result holds the entries the caller must still show.
	 * An entry that throws ends the loop, so it and all later entries are left out of the result.
	 */
	public JSONArray handleUnreadTemplateNotification(Context context, JSONArray unReadResult) {
		JSONArray notIntercepts = new JSONArray();
		try {
			for (int index = 0; index < unReadResult.length(); index++) {
				JSONObject jsonObj = (JSONObject) unReadResult.get(index);
				long msgId = jsonObj.getLong("msgid");
				String payloadStr = jsonObj.getString("payload");
				boolean isIntercept = TemplateManager.getInstance().templateNotificationIntercept(context, payloadStr, msgId);
				if (!isIntercept) {
					notIntercepts.put(unReadResult.get(index));
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return notIntercepts;
	}

	/**
	 * 模板消息拦截逻辑,如果是模板消息则返回true,对外提供
	 */
	public boolean templateNotificationIntercept(final Context context, final String payloadStr, final long msgId) {
		if (!enble) {
			return false;
		}
		// Starts true: once the payload carries yycustompushtype it counts as handled, even when
		// the result is the fallback notification or the layout is still being fetched.
		boolean isIntercept = true;
		try {
			// Derived the same way as in onNotificationClicked, so the posted notification and its
			// click use one id.
			final int notificationId = createNotificationId(msgId);
			PushLog.inst().log("TemplateManager.templateNotificationIntercept, payloadStr=" + payloadStr);
			if (!TextUtils.isEmpty(payloadStr)) {
				final JSONObject payload = new JSONObject(payloadStr);
				if (payload.has(PUSH_NOTIFICATION_TYPE)) {
					final int type = payload.getInt("yycustompushtype");
					final int largeType;
					final JSONObject largeData;
					boolean hasLarge = false;

					// The large view is used only when both large keys exist and largeType is
					// positive; for example largeType 0 keeps the single-layout path.
					if (payload.has(PUSH_NOTIFICATION_LARGE_TYPE) && payload.has(PUSH_NOTIFICATION_LARGE_DATA)) {
						largeType = payload.getInt(PUSH_NOTIFICATION_LARGE_TYPE);
						largeData = payload.getJSONObject(PUSH_NOTIFICATION_LARGE_DATA);
						if (largeType > 0 && largeData != null) {
							hasLarge = true;
						}
					} else {
						largeType = 0;
						largeData = null;
					}
					if (hasLarge) {
						// A non-positive type has no layout to look up, so the plain notification
						// is posted.
						if (type > 0) {
							final PushNotModleUtil modelUtil = PushNotModleUtil.getInstance(context);
							String modleJson = modelUtil.getFromData(type + "");
							String largeModleJson = modelUtil.getFromData(largeType + "");
							PushLog.inst().log("TemplateManager.modleJson:" + modleJson + "/largeModleJson=" + largeModleJson);
							// getFromData returns the cached layout; if either is empty, both are
							// fetched with getSyncModleJson on a new thread and the notification
							// is built back on the main looper. The method returns true before
							// that finishes.
							if (TextUtils.isEmpty(modleJson) || TextUtils.isEmpty(largeModleJson)) {
								new Thread(new Runnable() {
									@Override
									public void run() {
										try {
											final String modleJson = modelUtil.getSyncModleJson(type + "");
											final String largeModleJson = modelUtil.getSyncModleJson(largeType + "");
											PushLog.inst().log("TemplateManager.Thread.modleJson:" + modleJson + "/largeModleJson=" + largeModleJson);
											Looper mainLooper = Looper.getMainLooper();
											Handler handler = new Handler(mainLooper);
											handler.post(new Runnable() {
												@Override
												public void run() {
													sendBroadCast(context, modleJson, payload, largeModleJson, notificationId, true);
												}
											});
										} catch (Exception e) {
											e.printStackTrace();
											PushLog.inst().log("TemplateManager.onReceive exception:" + e);
											// This fallback runs on the worker thread, not the
											// main looper.
											sendDefaultBroadCast(context, payload, notificationId);
										}
									}
								}).start();
							} else {
								sendBroadCast(context, modleJson, payload, largeModleJson, notificationId, true);
							}
						} else {
							sendDefaultBroadCast(context, payload, notificationId);
						}
					} else {
						if (type > 0) {
							final PushNotModleUtil modelUtil = PushNotModleUtil.getInstance(context);
							String modleJson = modelUtil.getFromData(type + "");
							PushLog.inst().log("TemplateManager.modleJson:" + modleJson);
							// Same pattern as above with one layout; only SyncModelException
							// triggers the fallback here.
							if (TextUtils.isEmpty(modleJson)) {
								new Thread(new Runnable() {
									@Override
									public void run() {
										try {
											final String modleJson = modelUtil.getSyncModleJson(type + "");
											PushLog.inst().log("TemplateManager.Thread.modleJson:" + modleJson);
											Looper mainLooper = Looper.getMainLooper();
											Handler handler = new Handler(mainLooper);
											handler.post(new Runnable() {
												@Override
												public void run() {
													sendBroadCast(context, modleJson, payload, null, notificationId, false);
												}
											});
										} catch (PushNotModleUtil.SyncModelException e) {
											e.printStackTrace();
											PushLog.inst().log("TemplateManager.onReceive exception:" + e);
											sendDefaultBroadCast(context, payload, notificationId);
										}
									}
								}).start();

							} else {
								sendBroadCast(context, modleJson, payload, null, notificationId, false);
							}
						} else {// 如果模板错误，发送通知栏消息
							sendDefaultBroadCast(context, payload, notificationId);
						}
					}
				} else {
					// No template type: the caller shows the message normally.
					isIntercept = false;
				}
			} else {
				isIntercept = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			PushLog.inst().log("TemplateManager.templateNotificationIntercept() exception:" + e);
			// Malformed JSON or a failed type read returns false so the caller still shows the
			// message.
			return false;
		}
		PushLog.inst().log("TemplateManager.onReceive intent contains payload templateNotification isIntercept :" + isIntercept);
		return isIntercept;
	}

	/**
	 * Needs title and desc in the payload; if either is missing the JSONException ends the method
	 * with nothing posted. It also posts nothing when getClassIntent finds no target class.
	 */
	private void sendDefaultBroadCast(Context context, JSONObject payload, int notificationId) {
		try {
			String title = payload.getString(PUSH_NOTIFICATION_TITLE);
			String desc = payload.getString(PUSH_NOTIFICATION_DESC);
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context, null);

			Intent intent = getClassIntent(payload, notificationId);
			if (intent == null) {
				return;
			}
			// The notification id is the request code, and FLAG_CANCEL_CURRENT replaces an earlier
			// PendingIntent with the same code and target, so each message carries its own click
			// extras.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);

			Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), defaultBigImgId);
			builder.setContentIntent(pendingIntent).setWhen(System.currentTimeMillis()). //
					setPriority(NotificationCompat.PRIORITY_HIGH). //
					setOngoing(false). //
					setContentTitle(title).setContentText(desc). //
					setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS). //
					setLargeIcon(largeIcon). //
					setSmallIcon(defaultSmallImgId);

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			// From O on a notification needs a channel; both notification paths register and use
			// the same high-importance channel id.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationChannel channel = new NotificationChannel("channelId", "channelName", NotificationManager.IMPORTANCE_HIGH);
				notificationManager.createNotificationChannel(channel);
				builder.setChannelId("channelId");
			}

			Notification notification = builder.build();

			notificationManager.notify(notificationId, notification);
			PushLog.inst().log("TemplateManager" + "sendDefaultBroadCast//payload=" + payload.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 自定义模版的广播处理
	 */

	private void sendBroadCast(Context context, String modleJson, JSONObject payload, String largeModleJson, int notificationId, boolean hasLarge) {
		RemoteViews custonContentView = null;
		RemoteViews largeCustonContentView = null;
		YYPushCustomViewUtil viewUtil = new YYPushCustomViewUtil();
		if (payload == null) {
			return;
		}
		try {
			// 处理模板数据

			String pushId = payload.has("pushId") ? payload.getString("pushId") : "";
			JSONObject report = payload.has("report") ? payload.getJSONObject("report") : null;
			String action = payload.has("action") ? payload.getString("action") : "";
			String type = payload.has(PUSH_NOTIFICATION_TYPE) ? payload.getString(PUSH_NOTIFICATION_TYPE) : "";
			// getString returns the numeric large type as decimal text, for example 3 becomes "3".
			String largeType = hasLarge ? payload.getString(PUSH_NOTIFICATION_LARGE_TYPE) : "";

			viewUtil.init(pushId, report, action, type, largeType);

			custonContentView = viewUtil.parsePushCustomContent(context, modleJson, payload.getJSONObject(PUSH_NOTIFICATION_DATA), notificationId);
			if (custonContentView != null) {
				if (hasLarge) {
					largeCustonContentView = viewUtil.parsePushCustomContent(context, largeModleJson, payload.getJSONObject(PUSH_NOTIFICATION_LARGE_DATA), notificationId);
					if (largeCustonContentView == null) {
						sendDefaultBroadCast(context, payload, notificationId);
						return;
					}

				}
			} else {
				sendDefaultBroadCast(context, payload, notificationId);
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			sendDefaultBroadCast(context, payload, notificationId);
			return;
		}

		// Unlike the fallback, no content intent or large icon is set on this builder.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, null);
		if (largeCustonContentView != null) {
			builder.setCustomBigContentView(largeCustonContentView);
		}
		builder.setCustomContentView(custonContentView).setWhen(System.currentTimeMillis()). //
				setPriority(NotificationCompat.PRIORITY_HIGH). //
				setOngoing(false). //
				setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS). //
				setSmallIcon(defaultSmallImgId);
		builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationChannel channel = new NotificationChannel("channelId", "channelName", NotificationManager.IMPORTANCE_HIGH);
			nm.createNotificationChannel(channel);
			builder.setChannelId("channelId");
		}

		Notification notification = builder.build();
		notificationManager.notify(notificationId, notification);
		PushLog.inst().log("TemplateManager" + "sendBroadCast//payload=" + payload.toString());
		// Image handling gets the already posted notification and its id.
		viewUtil.handlePushImages(context, notification, notificationId);

	}

	/**
	 * 处理模板通知栏的点击事件，对外提供
	 * 
	 * @param msgId
	 * @param payload
	 */
	public void onNotificationClicked(long msgId, byte[] payload) {
		String payloadStr = null;
		try {
			payloadStr = new String(payload, "UTF-8");
			Intent intent = getClassIntent(new JSONObject(payloadStr), createNotificationId(msgId));
			if (intent != null) {
				context.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null unless the data object has a classmap value that is non-empty. Values are
	 * scanned in key iteration order and the first non-empty one wins, for example
	 * {"a":"","b":"Foo"} gives Foo; if all are empty the key stays empty and no intent is built.
	 * skiplinkmap is scanned the same way, but the URL may stay null.
	 */
	private Intent getClassIntent(JSONObject jsonObject, int notificationId) {
		Intent intent = null;
		try {
			if (jsonObject != null) {
				if (jsonObject.has(PUSH_NOTIFICATION_DATA)) {
					JSONObject data = jsonObject.getJSONObject(PUSH_NOTIFICATION_DATA);
					String key = null;
					if (data != null && data.has(TEMPLATE_CLASSMAP)) {
						JSONObject temp = data.getJSONObject(TEMPLATE_CLASSMAP);
						Iterator<String> it = temp.keys();
						while (it.hasNext()) {
							key = temp.getString(it.next());
							if (key != null && !key.equals("")) {
								break;
							}
						}

					}

					String url = null;
					if (data != null && data.has(TEMPLATE_SKIPLINKMAP)) {
						JSONObject temp = data.getJSONObject(TEMPLATE_SKIPLINKMAP);
						Iterator<String> it = temp.keys();
						while (it.hasNext()) {
							url = temp.getString(it.next());
							if (url != null && !url.equals("")) {
								break;
							}
						}
					}

					if (key != null && !key.equals("")) {
						String pushId = jsonObject.has("pushId") ? jsonObject.getString("pushId") : "";
						JSONObject report = jsonObject.has("report") ? jsonObject.getJSONObject("report") : null;
						// Type values become the layout and largeLayout fields of the click
						// extras; absent keys give empty strings.
						String layout = jsonObject.has(PUSH_NOTIFICATION_TYPE) ? jsonObject.getString(PUSH_NOTIFICATION_TYPE) : "";
						String largeLayout = jsonObject.has(PUSH_NOTIFICATION_LARGE_TYPE) ? jsonObject.getString(PUSH_NOTIFICATION_LARGE_TYPE) : "";
						intent = ClickIntentUtil.getLuluboxIntent(context, key, url, pushId, report, layout, largeLayout, notificationId);

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intent;
	}

	/**
	 * Folds ids of Integer.MAX_VALUE and above into int range by remainder: 2147483647 gives 0 and
	 * 2147483649 gives 2. Smaller values, negatives included, are cast directly.
	 */
	private int createNotificationId(long msgId) {
		if (msgId >= Integer.MAX_VALUE) {
			try {
				msgId = msgId % Integer.MAX_VALUE;
			} catch (Exception e) {
				return (int) msgId;
			}
		}
		return (int) msgId;
	}

}
