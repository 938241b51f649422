/*
 * Holds the push client's token state for the process: the service's own token, one shared vendor
 * token, an FCM token and a MAC string, loaded from PushDBHelper by init and changed by addToken
 * and saveYYTokenToDb. Incoming messages and notifications go through dispacthMsg,
 * dispacthUnreadMsg and dispatchNotification. These drop or record msgids through the database,
 * log events with PushReporter, store a statistics row, post it over HTTP and broadcast the
 * payload to the app's own package, using the receiver action from AppPushInfo. The statistics
 * paths fetch PushDBHelper from the given Context when init has not run, while the other database
 * methods do nothing in that case.
 */
package com.yy.pushsvc.simplify;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.hiidostatis.inner.util.hdid.DeviceProxy;
import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.report.YYPushReportStatisticsHttp;
import com.yy.pushsvc.report.YYTokenBindHttp;
import com.yy.pushsvc.report.YYTokenUnBindHttp;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Eager singleton; values persisted in the database only show up in the fields after init has run.
 */
public class TokenStore {
	/**
	 * Stays null until init or a lazy fetch in a statistics path, and many methods skip their
	 * database work while it is null.
	 */
	private volatile PushDBHelper mDbHelper = null;
	/**
	 * Kept in memory only: saveBindInfo replaces the reference, removeBindInfo blanks its account,
	 * and getBindAccount parses it.
	 */
	private volatile PushDBHelper.PushAccountInfo mBindInfo = new PushDBHelper.PushAccountInfo();
    /**
     * Tokens received during this process run, keyed by type string. getTokenMask, getSysToken and
     * getFcmToken look here before the persisted fields.
     */
    private ConcurrentHashMap<String, String> mTokens = new ConcurrentHashMap<String, String>();
    private volatile byte[] mMacAddr;
    private volatile String mYYToken = "";
    /**
     * One slot shared by the "Xiaomi" and "HUAWEI" types: whichever arrives last is stored under
     * DBKeyThirdPartyToken and overwrites the other.
     */
    private volatile String mThirdPartyToken = "";
    private volatile String mFcmToken = "";
    private static TokenStore mInstance = new TokenStore();

    private TokenStore() {
    }

    public static TokenStore getInstance() {
        return mInstance;
    }

	public void init(Context context) {
		mDbHelper = PushDBHelper.getInstance(context);
		
		// With saved device info, both the token and the MAC come from it. Otherwise the MAC is
		// read fresh and mYYToken stays "".
		PushDBHelper.PushDeviceInfo dev_info = mDbHelper.getPushDeviceInfo();
		if (dev_info != null) {
			mYYToken = dev_info.mToken;
			mMacAddr = dev_info.mMac;
		} else {
			mMacAddr = AppPackageUtil.getMac(context).getBytes();
		}
        // Each key is checked first, so a missing key leaves its field as "" instead of taking
        // whatever getStrVal returns.
        if (mDbHelper.hasStrKey("DBKeyThirdPartyToken"))
            mThirdPartyToken = mDbHelper.getStrVal("DBKeyThirdPartyToken");
        if (mDbHelper.hasStrKey("DBKeyFcmToken"))
            mFcmToken = mDbHelper.getStrVal("DBKeyFcmToken");
    }

    public String getTokenID() {
        try {
            return mYYToken;
        } catch (Exception e) {
            return "";
        }
    }
    
    /**
     * Decodes the stored bytes with the platform default charset, and returns "" when no MAC was
     * ever set (init not run).
     */
    public String getMacAddr() {
        try {
            if (mMacAddr != null)
                return new String(mMacAddr);
            else
                return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Synchronized with the other writers so mTokens and the persisted fields change together. A
     * "yypush" token is only kept in memory here, since saveYYTokenToDb is the path that persists
     * it.
     */
    public synchronized void addToken(Context ctx, String tokenType, String tokenStr) {
    	PushLog.inst().log("TokenStore.addToken, type = " + tokenType + ",token = " + tokenStr);
        mTokens.put(tokenType, tokenStr);
        if (tokenType.equals("yypush")) {
            mYYToken = tokenStr;
        }
        else if (mDbHelper != null) {
            if (tokenType.equals("Xiaomi") || tokenType.equals("HUAWEI")) {
            	mDbHelper.addOrUpdateStrKey2StrVal("DBKeyThirdPartyToken", tokenStr);
            	mThirdPartyToken = tokenStr;
            } else if (tokenType.equals("FCM")) {
                mDbHelper.addOrUpdateStrKey2StrVal("DBKeyFcmToken", tokenStr);
                mFcmToken = tokenStr;
            }
		}
		// Each new token also retries a bind or unbind left pending by an earlier failure; an
		// empty account string means nothing is pending.
		if (!YYTokenBindHttp.getinstance().getBindFailedAccount().equals(""))
			YYTokenBindHttp.getinstance().bindAccount(ctx, YYTokenBindHttp.getinstance().getBindFailedAccount());
		if (!YYTokenUnBindHttp.getinstance().getUnBindFailedAccount().equals(""))
			YYTokenUnBindHttp.getinstance().unBindAccount(ctx, YYTokenUnBindHttp.getinstance().getUnBindFailedAccount());
    }

    // Mask bits: 1 = Xiaomi, 2 = Huawei, 128 = FCM
    public int getTokenMask() {
        // Bits are combined from what is in memory and what is persisted. Example: a Xiaomi token
        // plus any FCM token gives 1|128 = 129, and a "HUAWEI" token alone gives 2. The persisted
        // shared vendor token counts only when Build.MANUFACTURER matches, because the field does
        // not record which vendor wrote it. The Xiaomi branch is tested first, so 3 is never
        // returned.
        int tm = 0;
        if (mTokens.containsKey("Xiaomi") || (!TextUtils.isEmpty(mThirdPartyToken) && Build.MANUFACTURER.equalsIgnoreCase("Xiaomi"))) {
            // Sets bit 1 alone only when there is no FCM token either in memory or persisted.
            if (!(mTokens.containsKey("FCM") || !TextUtils.isEmpty(mFcmToken)))
				tm |= 1;
            else
				tm |= 128 | 1;
        } else if (mTokens.containsKey("HUAWEI") || (!TextUtils.isEmpty(mThirdPartyToken) && (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI") || Build.MANUFACTURER.equalsIgnoreCase("honor")))) {
            if (mTokens.containsKey("FCM") || !TextUtils.isEmpty(mFcmToken))
				tm |= 128 | 2;
			else
				tm |= 2;
        } else {
            if (mTokens.containsKey("FCM") || !TextUtils.isEmpty(mFcmToken))
                tm |= 128;
        }
        return tm;
    }

    /**
     * Order of preference: a Xiaomi token from this run, then a HUAWEI one, then the persisted
     * shared token. The result is "" only when none of these exists.
     */
    public String getSysToken() {
        String ret = "";
        try {
            if (mTokens.containsKey("Xiaomi")) {
                ret = mTokens.get("Xiaomi");
            } else if (mTokens.containsKey("HUAWEI")) {
                ret = mTokens.get("HUAWEI");
            } else {
                ret = mThirdPartyToken;
            }
        } catch (Exception e) {
            PushLog.inst().log("TokenStore.getSysToken:  exception" + e.toString());
            return "";
        }
        PushLog.inst().log("TokenStore.getSysToken:  " + ret);
        return ret;
    }

    /**
     * A token from this run wins over the persisted one, so an FCM refresh is seen at once even
     * before the database write.
     */
    public String getFcmToken() {
        String ret = "";
        try {
            if (mTokens.containsKey("FCM")) {
                ret = mTokens.get("FCM");
            } else {
                ret = mFcmToken;
            }
        } catch (Exception e) {
            PushLog.inst().log("TokenStore.getFcmToken, exception : " + e.toString());
            return "";
        }
        PushLog.inst().log("TokenStore.getFcmToken: " + ret);
        return ret;
    }

    /**
     * Returns 0 when there is no account or the account is not numeric. Example: "12345" gives
     * 12345, while "abc", or a null account (the NullPointerException is caught), gives 0.
     */
    public long getBindAccount() {
        try {
            if (mBindInfo.mAccount.equals(""))
                return 0;
            else
                return Long.parseLong(mBindInfo.mAccount);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Keeps the caller's object by reference, with no copy, and does so only after init.
     */
    public void saveBindInfo(PushDBHelper.PushAccountInfo ai) {
    	if (mDbHelper != null)
    		mBindInfo = ai;
	}

    /**
     * Blanks the account on the object last given to saveBindInfo, so getBindAccount then returns
     * 0.
     */
    public void removeBindInfo() {
    	if (mDbHelper != null)
    		mBindInfo.mAccount="";
	}

    /**
     * Checks for a duplicate before inserting, so this path never stores the same msgid twice.
     */
    public void saveRecvMsg(PushDBHelper.PushRecvMsg msg) {
    	if (mDbHelper == null)
    		return;
    	if(isDuplicateMsg(msg.msgId))
    		return;
    	mDbHelper.saveRecvMsg(msg);
	}
	
	/**
	 * Returns false with no database, so before init no message is ever filtered as a duplicate.
	 */
	public boolean isDuplicateMsg(long msgid) {
    	if (mDbHelper != null)
    		return mDbHelper.isDuplicateMsg(msgid);
    	return false;
	}

    public void removeDeviceinfo() {
    	if (mDbHelper != null)
    		mDbHelper.removePushDeviceInfo();
    }

    /**
     * A null or empty token is dropped without a broadcast. setPackage limits delivery to this
     * app, and the token travels as bytes under "token_key_v1".
     */
    public synchronized void dispatchToken(Context ctx, String realTokenType, String tokenStr) {
        PushLog.inst().log("TokenStore.dispatcherToken, token from: " + realTokenType + ",value:" + tokenStr);
        if (TextUtils.isEmpty(tokenStr)) {
            return;
        }

        String action = AppPushInfo.getPushReceiverAction(ctx);
        Intent intent = new Intent(action);
        intent.setPackage(ctx.getApplicationContext().getPackageName());
        intent.putExtra("token_key_v1", tokenStr.getBytes());
        intent.putExtra("RealTokenType", realTokenType);
        ctx.sendBroadcast(intent);
    }

    /**
     * The broadcast carries resCode under "RegPushAppRes" together with the account. The unbind
     * result below differs only in the extra name.
     */
    public void dispatchBindRes(Context ctx, int res, String account, int resCode) {
        PushLog.inst().log("TokenStore.dispatchBindRes, appId/account/rescode = " + res + "/" + account + "/" + resCode);
        String action = AppPushInfo.getPushReceiverAction(ctx);
        Intent intent = new Intent(action);
        intent.setPackage(ctx.getApplicationContext().getPackageName());
        intent.putExtra("RegPushAppRes", resCode);
        intent.putExtra("account", account);
        ctx.sendBroadcast(intent);
    }

    public void dispatchUnBindRes(Context ctx, int res, String account, int resCode) {
        PushLog.inst().log("TokenStore.dispatchUnBindRes, appId/account/rescode = " + res + "/" + account + "/" + resCode);
        String action = AppPushInfo.getPushReceiverAction(ctx);
        Intent intent = new Intent(action);
        intent.setPackage(ctx.getApplicationContext().getPackageName());
        intent.putExtra("UnregPushAppRes", resCode);
        intent.putExtra("account", account);
        ctx.sendBroadcast(intent);
    }

    /**
     * The tag results put resCode under "setTagRes" here or "delTagRes" in the next method, with
     * no account.
     */
    public void dispatchSetTagRes(Context ctx, int res, int resCode) {
        PushLog.inst().log("TokenStore.dispatchSetTagRes, appID/rescode = " + res + "/" + resCode);
        String action = AppPushInfo.getPushReceiverAction(ctx);
        Intent intent = new Intent(action);
        intent.setPackage(ctx.getApplicationContext().getPackageName());
        intent.putExtra("setTagRes", resCode);
        ctx.sendBroadcast(intent);
    }

    public void dispatchDelTagRes(Context ctx, int res, int resCode) {
        PushLog.inst().log("TokenStore.dispatchDelTagRes, appID/rescode = " + res + "/" + resCode);
        String action = AppPushInfo.getPushReceiverAction(ctx);
        Intent intent = new Intent(action);
        intent.setPackage(ctx.getApplicationContext().getPackageName());
        intent.putExtra("delTagRes", resCode);
        ctx.sendBroadcast(intent);
    }

    /**
     * Bad JSON is logged and reported as false. The call into the JSONObject overload re-enters
     * the same monitor, which Java allows.
     */
    public synchronized boolean dispacthMsg(Context ctx, String tokenType, String msgJson) {
        try {
            return dispacthMsg(ctx, tokenType, new JSONObject(msgJson));
        } catch (JSONException e) {
            PushLog.inst().log("TokenStore.dispatcher msg (" + msgJson + ") error: " + StringUtil.exception2String(e));
        }
        return false;
    }

    /**
     * Steps run in order: dedupe by msgid, record receipt, event log, broadcast to the app, HTTP
     * statistics, then the arrival event. The result is true only if all of them finish without an
     * exception. A missing msgid reads as 0 and is then checked and stored like any other id.
     */
    public synchronized boolean dispacthMsg(Context ctx, String tokenType, JSONObject msgJson) {
        try {
        	PushReporter.getInstance().init(ctx.getApplicationContext());

            long msgid = getLongFromJsonObject(msgJson, "msgid");
            
        	if (isDuplicateMsg(msgid)){
        		PushLog.inst().log("TokenStore.dispactherMsg from json msgid=" + msgid + ", db has same msgid and fiter the pushmsg.");
        		return false;
        	}

            // The stored token is mTokens.get(tokenType), which is null when no token of that type
            // arrived in this run. The account is "0" when nothing is bound.
            PushDBHelper.PushRecvMsg rmsg = new PushDBHelper.PushRecvMsg(msgid, String.valueOf(getBindAccount()), tokenType, mTokens.get(tokenType));
            saveRecvMsg(rmsg);

            String payload = getStringFromJsonObject(msgJson, "payload");
            long pushid = getLongFromJsonObject(msgJson, "pushid");

            PushLog.inst().log("TokenStore.dispactherMsg from json msgid=" + msgid +
            		", channeltype = " + tokenType + ", payload = " + payload + ", pushid = " + pushid);

            reportEvent(ctx, "AppMsgReceived", tokenType, String.valueOf(pushid), String.valueOf(msgid),false);

            // dispatch to app
            String action = AppPushInfo.getPushReceiverAction(ctx);
            Intent intent = new Intent(action);
            intent.putExtra("ChannelType", tokenType);
            // payload is "" when the key is absent, so getBytes cannot fail on null.
            intent.putExtra("payload", payload.getBytes());
            intent.putExtra("MsgID", msgid);
            intent.putExtra("MsgType", tokenType);
            intent.setPackage(ctx.getApplicationContext().getPackageName());
            ctx.sendBroadcast(intent);

            // report statistics over http
            if (convertChannelType(tokenType) != -1) {
            	String token = "";
            	if (convertChannelType(tokenType) != 128) {
					token = getSysToken();
            	} else {
					token = getFcmToken();
            	}
        		JSONObject reportjson = new JSONObject();
            	reportjson.put("type",convertChannelType(tokenType));
            	reportjson.put("msgID",msgid);
            	reportjson.put("pushID",pushid);
            	// Stat 2 marks arrival; dispatchNotification uses 4 for clicks.
            	reportjson.put("stat",2);
            	reportjson.put("thirdToken",token);
            	JSONArray thirdPartyMsg = new JSONArray();
            	thirdPartyMsg.put(reportjson);

            	// The row is stored before the HTTP send and stays until removeReportedStatistics
            	// clears it by msgId and stat. This lets getUnReportedStasticsFromDb return rows
            	// that were not yet reported.
            	if (mDbHelper != null)
				{
					mDbHelper.recordReportStatistics(tokenType,msgid,pushid,2,token);
				}
        		else
				{
					mDbHelper = PushDBHelper.getInstance(ctx);
					mDbHelper.recordReportStatistics(tokenType,msgid,pushid,2,token);
				}

            	YYPushReportStatisticsHttp.getInstance().doReportStatisticsByHttp(ctx.getApplicationContext(), thirdPartyMsg);
            }

            Property property = new Property();
            property.putString("msgid", String.valueOf(msgid));
			property.putString("pushid", String.valueOf(pushid));
			property.putString("unread", String.valueOf(false));
			// The notification permission is read at dispatch time, so the reported value reflects
			// the moment the message arrived.
			boolean isOn = NotificationManagerCompat.from(ctx.getApplicationContext()).areNotificationsEnabled();
			property.putString("NotificationPermission", String.valueOf(isOn));
			PushReporter.getInstance().reportNotificationEventToHiido("PushMessageArrived", tokenType, property);
            return true;
        } catch (Exception e) {
            PushLog.inst().log("TokenStore.dispatcher msg (" + msgJson.toString() + ") error: " + StringUtil.exception2String(e));
        }
        return false;
    }

	/**
	 * Each array element must be a JSON string, because it is read with getString and then parsed.
	 * New messages are reported one by one, then sent in a single broadcast as a JSON array string
	 * under "unreadMsgJson". An exception while parsing stops the loop with no broadcast. Example:
	 * if element 3 of 5 is malformed, elements 1 and 2 are already reported but the app gets
	 * nothing.
	 */
	public synchronized void dispacthUnreadMsg(Context ctx, String tokenType, JSONArray unreadMsg) {
    	try {
			JSONArray unreadMsgArray = new JSONArray();
        	PushLog.inst().log("TokenStore.dispatchUnreadMsg unreadMsg size:" + unreadMsg.length());
        	PushReporter.getInstance().init(ctx.getApplicationContext());
			for (int i = 0; i < unreadMsg.length(); i++) {
				JSONObject msgJson = new JSONObject(unreadMsg.getString(i));

				long msgid = getLongFromJsonObject(msgJson, "msgid");
				// Only the id is checked here; the record and report work is done by
				// reportUnreadMsg.
				if (isDuplicateMsg(msgid)){
					PushLog.inst().log("TokenStore.reportUnreadMsg from json msgid=" + msgid + ", db has same msgid and fiter the pushmsg.");
					continue;
				}

				String payload = getStringFromJsonObject(msgJson, "payload");
				long pushid = getLongFromJsonObject(msgJson, "pushid");
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("msgid", msgid);
				jsonObject.put("payload", payload);
				jsonObject.put("pushid", pushid);
				unreadMsgArray.put(jsonObject);
				reportUnreadMsg(ctx, tokenType, msgid, pushid, payload);
			}
			// When every element was filtered out, only a log line is written.
			if (unreadMsgArray.length() > 0) {
				// dispatchUnreadMsg to app
				String action = AppPushInfo.getPushReceiverAction(ctx);
				Intent intent = new Intent(action);
				intent.putExtra("ChannelType", tokenType);
				intent.putExtra("unreadMsgJson", unreadMsgArray.toString());
				intent.setPackage(ctx.getApplicationContext().getPackageName());
				ctx.sendBroadcast(intent);
			} else {
				PushLog.inst().log("TokenStore.dispatchUnreadMsg has no unreadMsg");
			}
    	} catch (Exception e) {
    		PushLog.inst().log("TokenStore.dispacthUnreadMsg msg (" + unreadMsg.toString() + ") error: " + StringUtil.exception2String(e));
    	}
    }

    /**
     * Parse failures are logged and swallowed, so the caller gets no signal.
     */
    public void dispatchNotification(Context ctx, String broadcastType, String tokenType, String notification) {
        try {
            dispatchNotification(ctx, broadcastType, tokenType, new JSONObject(notification));
        } catch (JSONException e) {
            PushLog.inst().log("TokenStore.dispatcher notification (" + notification + ") error: " + StringUtil.exception2String(e));
        }
    }

    /**
     * Unlike dispacthMsg there is no duplicate check before reporting. The receipt is saved only
     * if a token of this type arrived in this run.
     */
    public void dispatchNotification(Context ctx, String broadcastType, String tokenType, JSONObject notification) {
        try {
            long msgid = getLongFromJsonObject(notification, "msgid");
        	String payload = getStringFromJsonObject(notification, "payload");
        	long pushid = getLongFromJsonObject(notification, "pushid");
        	
        	if (mTokens.containsKey(tokenType)){
        		PushDBHelper.PushRecvMsg rmsg = new PushDBHelper.PushRecvMsg(msgid, String.valueOf(getBindAccount()), tokenType, mTokens.get(tokenType));
        		saveRecvMsg(rmsg);
        	}

            PushLog.inst().log("TokenStore.dispatcherNotification from json msgid=" + msgid + 
            		" broadcast type = " + broadcastType + ", msgtype = " + tokenType);
            
            // reportEvent only logs for "NotificationArrived" and "NotificationClicked" broadcast
            // types; any other type logs no event.
            reportEvent(ctx, broadcastType, tokenType, String.valueOf(pushid), String.valueOf(msgid), false);

            String action = AppPushInfo.getPushReceiverAction(ctx);
            Intent intent = new Intent(action);
            intent.putExtra("PushBroadcastType", broadcastType);
            intent.putExtra("NotificationPayload", payload.getBytes());
            intent.putExtra("MsgID", msgid);
            intent.putExtra("ChannelType", tokenType);
            intent.setPackage(ctx.getApplicationContext().getPackageName());
            ctx.sendBroadcast(intent);

            // Any broadcastType other than "NotificationArrived" is treated as a click. Example:
            // "NotificationClicked" gives stat 4 and "PushNotificationClicked".
            int stat = 0;
            String xevent = "";
            if (broadcastType.equals("NotificationArrived")){
            	xevent = "PushNotificationArrived";
            	stat = 2;
            }else {
            	xevent = "PushNotificationClicked";
            	stat = 4;
            }
            
            // report event
            if (convertChannelType(tokenType) != -1) {
            	String token = "";
            	if (convertChannelType(tokenType) != 128) {
            		token=getSysToken();
            	} else {
					token = getFcmToken();
            	}
        		
        		JSONObject reportjson = new JSONObject();
            	reportjson.put("type",convertChannelType(tokenType));
            	reportjson.put("msgID",msgid);
            	reportjson.put("pushID",pushid);
            	reportjson.put("stat",stat);
            	reportjson.put("thirdToken",token);
            	JSONArray thirdPartyMsg = new JSONArray();
            	thirdPartyMsg.put(reportjson);

            	if (mDbHelper != null)
				{
					mDbHelper.recordReportStatistics(tokenType,msgid,pushid,stat,token);
				}
        		else
				{
					mDbHelper = PushDBHelper.getInstance(ctx);
					mDbHelper.recordReportStatistics(tokenType,msgid,pushid,stat,token);
				}
            	YYPushReportStatisticsHttp.getInstance().doReportStatisticsByHttp(ctx.getApplicationContext(), thirdPartyMsg);
            }

            Property property = new Property();
            property.putString("msgid", String.valueOf(msgid));
			property.putString("pushid", String.valueOf(pushid));
			property.putString("unread", String.valueOf(false));
			boolean isOn = NotificationManagerCompat.from(ctx.getApplicationContext()).areNotificationsEnabled();
			property.putString("NotificationPermission", String.valueOf(isOn));
			PushReporter.getInstance().reportNotificationEventToHiido(xevent, tokenType, property);
        } catch (Exception e) {
            PushLog.inst().log("TokenStore.dispatchNotification msg (" + notification.toString() + ") error: " + StringUtil.exception2String(e));
        }
    }

    /**
     * Returns "" when the key is missing or cannot be read as a string. The JSONException is
     * printed, not thrown.
     */
    private String getStringFromJsonObject(JSONObject json, String key) {
		String value = "";
		if (json.has(key)) {
			try {
				value = json.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	/**
	 * Returns 0 when the key is missing or not convertible, so callers cannot tell an absent id
	 * from a real 0.
	 */
	private long getLongFromJsonObject(JSONObject json, String key) {
		long value = 0;
		if (json.has(key)) {
			try {
				value = json.getLong(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	/**
	 * The codes match the bits of getTokenMask for the vendor and FCM types, and -1 tells callers
	 * to skip statistics. A null tokenType throws in the string switch, which callers catch.
	 */
	private int convertChannelType(String tokenType) {
		switch (tokenType) {
            case "yypush":
                return 0;
            case "Xiaomi":
                return 1;
            case "HUAWEI":
                return 2;
            case "FCM":
                return 128;
		}
		return -1;
	}

	/**
	 * Fetches the helper from ctx if init never ran, so ctx must be non-null in that case.
	 */
	public void removeReportedStatistics(Context ctx,long msgId,int stat)
	{
		if (mDbHelper != null)
			mDbHelper.clearReportStatistics(msgId,stat);
		else{
			mDbHelper = PushDBHelper.getInstance(ctx);
			mDbHelper.clearReportStatistics(msgId,stat);
		}
	}

	/**
	 * Returns null, not an empty array, when nothing is pending, so callers must null-check.
	 */
	public synchronized JSONArray getUnReportedStasticsFromDb(Context ctx) {
		PushLog.inst().log("TokenStore.getUnReportedStasticsFromDb");
		if (mDbHelper != null)
		{
			JSONArray stats = mDbHelper.getUnReportedStatistics();
			if (stats.length() != 0)
				return stats;
			else
				return null;
		}
		else
		{
			mDbHelper = PushDBHelper.getInstance(ctx);
			JSONArray stats = mDbHelper.getUnReportedStatistics();
			if (stats.length() != 0)
				return stats;
			else
				return null;
		}
	}

	/**
	 * Unlike the other paths, ctx may be null. The database row is then written only if a helper
	 * already exists, the HTTP send is skipped, and both event reports still go out. The token is
	 * always the FCM one whatever tokenType is, while the type code follows tokenType.
	 */
	public synchronized void uploadFcmReportStatistics(Context ctx, String tokenType, long msgId, long pushid,
													   int state, boolean unread) {
		PushLog.inst().log("TokenStore.uploadFcmReportStatistics channelType:" + tokenType + ", msgID:" + msgId + ", pushId:" + pushid + ", state :" + state + ", unreadFlag " + unread);
		try {
			if (ctx != null)
				PushReporter.getInstance().init(ctx.getApplicationContext());

			JSONObject jsone = new JSONObject();
			String token = getFcmToken();
			jsone.put("type", convertChannelType(tokenType));
			jsone.put("msgID", msgId);
			jsone.put("pushID", pushid);
			jsone.put("stat", state);
			jsone.put("thirdToken", token);
			JSONArray msgs = new JSONArray();
			msgs.put(jsone);

			if (mDbHelper != null)
			{
				mDbHelper.recordReportStatistics(tokenType, msgId, pushid, state, token);
			}
			else
			{
				if (ctx != null) {
					mDbHelper = PushDBHelper.getInstance(ctx);
					mDbHelper.recordReportStatistics(tokenType, msgId, pushid, state, token);
				}
			}

			if (ctx != null) {
				YYPushReportStatisticsHttp.getInstance().doReportStatisticsByHttp(ctx.getApplicationContext(), msgs);
			}

			Property property = new Property();
			property.putString("msgid", String.valueOf(msgId));
			property.putString("pushid", String.valueOf(pushid));
			property.putString("unread", String.valueOf(unread));
			PushReporter.getInstance().reportNotificationEventToHiido("PushNotificationClicked", tokenType, property);
			// The event is always logged as an "FCM" click. That branch of reportEvent never
			// touches ctx, so a null ctx is fine here.
			reportEvent(ctx, "NotificationClicked", "FCM", String.valueOf(pushid), String.valueOf(msgId), unread);
		} catch (Exception e) {
			PushLog.inst().log("TokenStore.uploadFcmReportStatistics exception:" + e);
		}
	}

	/**
	 * The write runs on a new thread so the caller is not blocked. The surrounding try only covers
	 * starting the thread, and errors inside run are not caught there.
	 */
	public void saveJiGuangPushSwitchToDb(final Context ctx, final String jiGuangPushSwitch) {
		try {
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (mDbHelper != null) {
						PushLog.inst().log("TokenStore.saveJiGuangPushSwitchToDb mDbHelper is not null, call addOrUpdateStrKey2StrVal");
						mDbHelper.addOrUpdateStrKey2StrVal("DBKeyJiGuangPushSwitch", jiGuangPushSwitch);
					} else {
						PushLog.inst().log("TokenStore.saveJiGuangPushSwitchToDb mDbHelper is null, call PushDBHelper first and then call addOrUpdateStrKey2StrVal");
						// Assigning the volatile field from this thread makes the helper visible
						// to other threads.
						mDbHelper = PushDBHelper.getInstance(ctx);
						mDbHelper.addOrUpdateStrKey2StrVal("DBKeyJiGuangPushSwitch", jiGuangPushSwitch);
					}
				}
			}).start();
		} catch (Exception e) {
			PushLog.inst().log("TokenStore.saveJiGuangPushSwitchToDb exception:" + e);
		}
	}

	/**
	 * Defaults to on: it returns false only when a stored value exists and is not "true". A
	 * missing key or no database gives true.
	 */
	public boolean getJiGuangPushSwitch() {
		if (mDbHelper != null) {
			String jiGuangSwitch;
			if (mDbHelper.hasStrKey("DBKeyJiGuangPushSwitch")) {
				jiGuangSwitch = mDbHelper.getStrVal("DBKeyJiGuangPushSwitch");
				if (jiGuangSwitch.equals("true")) {
					PushLog.inst().log("TokenStore.getJiGuangPushSwitch JiGuangSwitch is on");
					return true;
				} else {
					PushLog.inst().log("TokenStore.getJiGuangPushSwitch JiGuangSwitch is off");
					return false;
				}
			} else {
				PushLog.inst().log("TokenStore.getJiGuangPushSwitch db has no JiGuangSwitch");
			}
		} else {
			PushLog.inst().log("TokenStore.getJiGuangPushSwitch mDbHelper is null");
		}
		return true;
	}

	/**
	 * Persists only when the database is present, but the in-memory token is updated either way.
	 * The device id is left unset when the hdid is empty, and the MAC is stored as empty bytes if
	 * none was ever set.
	 */
	public void saveYYTokenToDb(Context ctx, String token) {
		if (mDbHelper != null) {
			try {
				PushLog.inst().log("TokenStore.saveYYTokenToDb token:" + token);
				PushDBHelper.PushDeviceInfo dev_info = new PushDBHelper.PushDeviceInfo();
				dev_info.mToken = token;
				String deviceId = DeviceProxy.getHdid(ctx);
				if (!StringUtil.isNullOrEmpty(deviceId))
					dev_info.mDeviceID = deviceId.getBytes();
				dev_info.mMac = TokenStore.getInstance().getMacAddr().getBytes();
				mDbHelper.savePushDeviceInfo(dev_info);
			} catch (Exception e) {
				Log.e("TokenStore", "saveYYTokenToDb exception:" + e);
			}
		}
		mYYToken = token;
	}

	/**
	 * Maps a notify type and channel to event names; unlisted pairs log nothing.
	 * "NotificationArrived" logs only for Xiaomi, and each show_* event is sent only when
	 * notifications are enabled. ctx is used only for those permission checks.
	 */
	public void reportEvent(Context ctx, String notifyType, String tokenType, String pushId, String msgId, boolean unreadFlag) {
		PushLog.inst().log("TokenStore.reportEvent channelType:" + tokenType + ", notifyType:" + notifyType + ", pushId:" + pushId + ", msgId:" + msgId);
		JSONObject jsonO = new JSONObject();
		try {
			jsonO.put("pushid", pushId);
			jsonO.put("msgid", msgId);
			switch (notifyType) {
				case "NotificationClicked":
					switch (tokenType) {
						case "Xiaomi":
							PushReporter.getInstance().reportEvent("click_xiaomi_push", jsonO.toString());
							break;
						case "FCM":
							if (unreadFlag)
								PushReporter.getInstance().reportEvent("click_fcm_unread_push", jsonO.toString());
							else
								PushReporter.getInstance().reportEvent("click_fcm_push", jsonO.toString());
							break;
						case "HUAWEI":
							PushReporter.getInstance().reportEvent("click_huawei_push", jsonO.toString());
							break;
					}
					break;
				case "NotificationArrived":
					if (tokenType.equals("Xiaomi")) {
						PushReporter.getInstance().reportEvent("receiver_xiaomi_push", jsonO.toString());
						if (NotificationManagerCompat.from(ctx.getApplicationContext()).areNotificationsEnabled())
							PushReporter.getInstance().reportEvent("show_xiaomi_push", jsonO.toString());

					}
					break;
				case "AppMsgReceived":
					switch (tokenType) {
						case "Xiaomi":
							PushReporter.getInstance().reportEvent("receiver_xiaomi_push", jsonO.toString());
							if (NotificationManagerCompat.from(ctx.getApplicationContext()).areNotificationsEnabled())
								PushReporter.getInstance().reportEvent("show_xiaomi_push", jsonO.toString());
							break;
						case "FCM":
							if (unreadFlag)
								PushReporter.getInstance().reportEvent("receiver_fcm_unread_push", jsonO.toString());
							else
								PushReporter.getInstance().reportEvent("receiver_fcm_push", jsonO.toString());
							if (NotificationManagerCompat.from(ctx.getApplicationContext()).areNotificationsEnabled()) {
								if (unreadFlag)
									PushReporter.getInstance().reportEvent("show_fcm_unread_push", jsonO.toString());
								else
									PushReporter.getInstance().reportEvent("show_fcm_push", jsonO.toString());
							}
							break;
						case "HUAWEI":
							PushReporter.getInstance().reportEvent("receiver_huawei_push", jsonO.toString());
							if (NotificationManagerCompat.from(ctx.getApplicationContext()).areNotificationsEnabled())
								PushReporter.getInstance().reportEvent("show_huawei_push", jsonO.toString());
							break;
						default:
							break;
					}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same work as dispacthMsg but flagged unread, with no broadcast (the caller batches one) and
	 * no duplicate check (the caller checks first). Errors are caught here, so one failing message
	 * does not stop the caller's loop.
	 */
	private void reportUnreadMsg(Context ctx, String tokenType, long msgId, long pushId, String payload) {
		try {
			PushLog.inst().log("TokenStore.reportUnreadMsg from json msgid=" + msgId + ", channeltype = " + tokenType + ", payload = " + payload + ", pushid = " + pushId);
			PushDBHelper.PushRecvMsg rmsg = new PushDBHelper.PushRecvMsg(msgId, String.valueOf(getBindAccount()), tokenType, mTokens.get(tokenType));
			saveRecvMsg(rmsg);
			reportEvent(ctx, "AppMsgReceived", tokenType, String.valueOf(pushId), String.valueOf(msgId), true);

			// report statistics over http
			if (convertChannelType(tokenType) != -1) {
				String token = "";
				if (convertChannelType(tokenType) != 128) {
					token = getSysToken();
				} else {
					token = getFcmToken();
				}
				JSONObject reportjson = new JSONObject();
				reportjson.put("type", convertChannelType(tokenType));
				reportjson.put("msgID", msgId);
				reportjson.put("pushID", pushId);
				reportjson.put("stat", 2);
				reportjson.put("thirdToken", token);
				JSONArray thirdPartyMsg = new JSONArray();
				thirdPartyMsg.put(reportjson);

				if (mDbHelper != null) {
					mDbHelper.recordReportStatistics(tokenType, msgId, pushId, 2, token);
				} else {
					mDbHelper = PushDBHelper.getInstance(ctx);
					mDbHelper.recordReportStatistics(tokenType, msgId, pushId, 2, token);
				}
				YYPushReportStatisticsHttp.getInstance().doReportStatisticsByHttp(ctx.getApplicationContext(), thirdPartyMsg);
			}

			Property property = new Property();
			property.putString("msgid", String.valueOf(msgId));
			property.putString("pushid", String.valueOf(pushId));
			// The unread flag is always true here, which separates these arrivals from live ones
			// in the statistics events.
			property.putString("unread", String.valueOf(true));
			boolean isOn = NotificationManagerCompat.from(ctx.getApplicationContext()).areNotificationsEnabled();
			property.putString("NotificationPermission", String.valueOf(isOn));
			PushReporter.getInstance().reportNotificationEventToHiido("PushMessageArrived", tokenType, property);
		} catch (Exception e) {
			Log.e("TokenStore", "reportUnreadMsg: " + e);
		}
	}
}
