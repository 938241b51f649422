/*
 * Turns gift broadcast JSON payloads into GiftBroInfo and GiftComboFinishInfo beans. Each parser
 * first copies top-level fields with org.json opt getters, so a missing or mistyped key becomes 0
 * or an empty string instead of throwing. It then parses the "expand" string again as a nested
 * JSON object to read its "comboInfo" block. If that second step fails, the error is logged and
 * the combo field is left unassigned, but the bean is still returned with its top-level fields
 * filled.
 */
package com.yy.mobile.framework.revenuesdk.util;

import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBroInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftComboFinishInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftComboInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BroadcastMsgParser {
    /**
     * obj must be non-null, since a null argument fails on the first opt call. The JSON key
     * "expand" is stored in the field spelled expend.
     */
    public static GiftBroInfo parseGiftBroInfo(JSONObject obj) {
        GiftBroInfo giftBroInfo = new GiftBroInfo();
        giftBroInfo.propsId = obj.optInt("props_id", 0);
        giftBroInfo.count = obj.optInt("props_count", 0);
        giftBroInfo.usedChannel = obj.optInt("used_channel", 0);
        giftBroInfo.senderuid = obj.optLong("uid",0);
        giftBroInfo.sendernickname = obj.optString("user_nick_name","");
        giftBroInfo.recveruid = obj.optLong("recv_uid",0);
        giftBroInfo.recvernickname = obj.optString("recv_nick_name","");
        giftBroInfo.realRecveruid = obj.optLong("real_recv_uid",0);
        giftBroInfo.realRecvernickname = obj.optString("real_recv_nick_name","");
        giftBroInfo.business_type = obj.optInt("business_type", 0);
        giftBroInfo.expend = obj.optString("expand","");
        giftBroInfo.props_currency_amount = obj.optLong("props_currency_amount",0);
        giftBroInfo.used_time = obj.optLong("used_time",0);

        try {
            // When "expand" is absent the string is empty, so this constructor throws
            // JSONException, the catch below runs and giftComboInfo is never set.
            JSONObject exObj = new JSONObject(giftBroInfo.expend);
            // A GiftComboInfo is attached whenever expand parses, even with no "comboInfo" key; in
            // that case its fields keep their defaults.
            GiftComboInfo giftComboInfo = new GiftComboInfo();
            JSONObject comboObj = exObj.optJSONObject("comboInfo");
            if (comboObj != null) {
                giftComboInfo.comboHits = comboObj.optLong("comboHits", 0);
                // Reading it as a string makes both JSON true and the text "true" (in any case)
                // give true; every other value, such as "1" or "yes", gives false.
                giftComboInfo.isFinishCombo = Boolean.parseBoolean(comboObj.optString("isFinishCombo", "false"));
                giftComboInfo.intervalTime = comboObj.optLong("intervalTime", 0);
            }
            giftBroInfo.giftComboInfo = giftComboInfo;
        } catch (JSONException e) {
            RLog.error("parseGiftBroInfo","parse expend error.",e);
        }
        return giftBroInfo;
    }

    /**
     * Follows the same two-step flow as parseGiftBroInfo but copies fewer top-level keys: there is
     * no real receiver, currency amount or used time here.
     */
    public static GiftComboFinishInfo parseGiftComboFinishInfo(JSONObject obj) {
        GiftComboFinishInfo giftComboFinishInfo = new GiftComboFinishInfo();
        giftComboFinishInfo.propsId = obj.optInt("props_id", 0);
        giftComboFinishInfo.count = obj.optInt("props_count", 0);
        giftComboFinishInfo.usedChannel = obj.optInt("used_channel", 0);
        giftComboFinishInfo.senderuid = obj.optLong("uid",0);
        giftComboFinishInfo.sendernickname = obj.optString("user_nick_name","");
        giftComboFinishInfo.recveruid = obj.optLong("recv_uid",0);
        giftComboFinishInfo.recvernickname = obj.optString("recv_nick_name","");
        giftComboFinishInfo.business_type = obj.optInt("business_type", 0);
        giftComboFinishInfo.expend = obj.optString("expand","");


        try {
            JSONObject exObj = new JSONObject(giftComboFinishInfo.expend);
            GiftComboInfo giftComboInfo = new GiftComboInfo();
            JSONObject comboObj = exObj.optJSONObject("comboInfo");
            if (comboObj != null) {
                giftComboInfo.comboHits = comboObj.optLong("comboHits", 0);
                giftComboInfo.isFinishCombo = Boolean.parseBoolean(comboObj.optString("isFinishCombo", "false"));
                giftComboInfo.intervalTime = comboObj.optLong("intervalTime", 0);
            }
            giftComboFinishInfo.giftComboInfo = giftComboInfo;
        } catch (JSONException e) {
            RLog.error("parseGiftComboFinishInfo","parse expend error.",e);
        }

        return giftComboFinishInfo;
    }
}
