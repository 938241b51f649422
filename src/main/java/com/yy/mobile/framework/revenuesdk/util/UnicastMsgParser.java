/*
 * Converts unicast JSON messages about gift bags, currency charges, consume confirmations and
 * package or wallet updates into their bean classes. Each method is stateless: it creates a bean,
 * copies keys with org.json opt getters so that absent keys become 0, -1 or an empty string, and
 * returns the bean. Nested arrays are walked index by index, and any element that is not a JSON
 * object is skipped. The methods handle null input differently: the gift bag parsers need a
 * non-null object, the currency and consume parsers return null, and the package parser returns an
 * empty bean.
 */
package com.yy.mobile.framework.revenuesdk.util;

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBagAcquireMessage;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBagAddMessage;
import com.yy.mobile.framework.revenuesdk.gift.bean.PackageWalletUpdateMessage;
import com.yy.mobile.framework.revenuesdk.payapi.bean.ConsumeConfirmMessage;
import com.yy.mobile.framework.revenuesdk.payapi.bean.CurrencyChargeMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnicastMsgParser {
    /**
     * Copies five keys directly; obj must be non-null.
     */
    public static GiftBagAddMessage parseGiftBagAddMessage(JSONObject obj) {
        GiftBagAddMessage giftBagAddMessage = new GiftBagAddMessage();
        giftBagAddMessage.uid = obj.optLong("uid", 0);
        giftBagAddMessage.giftBagId = obj.optLong("giftBagId", 0);
        giftBagAddMessage.giftBagName = obj.optString("giftBagName", "");
        giftBagAddMessage.addCount = obj.optLong("addCount", 0);
        giftBagAddMessage.expand = obj.optString("expand", "");
        return giftBagAddMessage;
    }

    public static GiftBagAcquireMessage parseGiftBagAcquireMessage(JSONObject obj) {
        GiftBagAcquireMessage giftBagAcquireMessage = new GiftBagAcquireMessage();
        giftBagAcquireMessage.giftBagId = obj.optLong("giftBagId", 0);
        giftBagAcquireMessage.giftBagName = obj.optString("giftBagName", "");
        // The list is always assigned, so callers get an empty list rather than null when
        // "acquires" is missing, empty or holds no objects.
        List<GiftBagAcquireMessage.GiftBagPropMessage> propMessages = new ArrayList<>();
        JSONArray propArray = obj.optJSONArray("acquires");
        if (propArray != null && propArray.length() > 0) {
            for (int i = 0; i < propArray.length(); i++) {
                JSONObject propObj = propArray.optJSONObject(i);
                // Elements that are not objects, such as numbers or nulls, are skipped, so
                // acquires can be shorter than the JSON array; for example [ {..}, 5, {..} ]
                // yields two entries.
                if (propObj == null) {
                    continue;
                }

                GiftBagAcquireMessage.GiftBagPropMessage propMessage = new GiftBagAcquireMessage.GiftBagPropMessage();
                propMessage.propId = propObj.optInt("propId", 0);
                propMessage.propName = propObj.optString("propName", "");
                propMessage.count = propObj.optInt("count", 0);
                propMessages.add(propMessage);
            }
        }
        giftBagAcquireMessage.acquires = propMessages;
        // No default is given here; org.json returns 0 when the key is missing or not numeric.
        giftBagAcquireMessage.acquireCount = obj.optLong("acquireCount");
        giftBagAcquireMessage.expand = obj.optString("expand", "");
        return giftBagAcquireMessage;
    }

    /**
     * Returns null for a null input, so callers must check for it. The opt calls without defaults
     * give 0 for missing numbers and an empty string for a missing "expand".
     */
    public static CurrencyChargeMessage parseCurrencyChargeMessage(JSONObject obj) {
        if (obj == null)
            return null;
        CurrencyChargeMessage currencyChargeMessage = new CurrencyChargeMessage();
        currencyChargeMessage.appid = obj.optInt("appid");
        currencyChargeMessage.uid = obj.optLong("uid");
        currencyChargeMessage.usedChannel = obj.optInt("usedChannel");
        currencyChargeMessage.currencyType = obj.optInt("currencyType");
        currencyChargeMessage.amount = obj.optLong("amount");
        currencyChargeMessage.currencyAmount = obj.optLong("currencyAmount");
        currencyChargeMessage.expand = obj.optString("expand");
        return currencyChargeMessage;
    }

    /**
     * A null input gives a null result. result defaults to -1 rather than 0, so a missing result
     * can be told apart from a result of 0.
     */
    public static ConsumeConfirmMessage parseConsumeConfirmMessage(JSONObject obj) {
        ConsumeConfirmMessage consumeConfirmMessage = null;
        if (obj != null) {
            consumeConfirmMessage = new ConsumeConfirmMessage();
            consumeConfirmMessage.result = obj.optInt("result", -1);
            consumeConfirmMessage.seq = obj.optString("seq", "");
            consumeConfirmMessage.uid = obj.optLong("uid", 0);
            consumeConfirmMessage.user_yy_num = obj.optString("user_yy_num", "");
            consumeConfirmMessage.user_nick_name = obj.optString("user_nick_name", "");
            consumeConfirmMessage.recv_uid = obj.optLong("recv_uid", 0);
            consumeConfirmMessage.recv_yy_num = obj.optString("recv_yy_num", "");
            consumeConfirmMessage.recv_nick_name = obj.optString("recv_nick_name", "");
            consumeConfirmMessage.business_type = obj.optInt("business_type", 0);
            consumeConfirmMessage.props_id = obj.optInt("props_id", 0);
            consumeConfirmMessage.props_count = obj.optInt("props_count", 0);
            consumeConfirmMessage.props_buy_count = obj.optInt("props_buy_count", 0);
            consumeConfirmMessage.props_buy_currency_type = obj.optInt("props_buy_currency_type", 0);
            // Read as a double so that a fractional amount such as 12.5 is kept, where the int
            // fields would drop the fraction.
            consumeConfirmMessage.props_buy_currency_amount = obj.optDouble("props_buy_currency_amount", 0);
            consumeConfirmMessage.version = obj.optInt("version", 0);
            consumeConfirmMessage.expand = obj.optString("expand", "");
            consumeConfirmMessage.appid = obj.optInt("appid", 0);
        }
        return consumeConfirmMessage;
    }

    /**
     * Never returns null: a null input, or a payload without the arrays, yields a bean with only
     * the present parts set. Each list setter is called only when its array is non-empty;
     * otherwise the bean keeps its own defaults. "expand" is set whenever obj is non-null.
     */
    public static PackageWalletUpdateMessage parsePackageUpdateMessage(JSONObject obj) {
        PackageWalletUpdateMessage packageWalletUpdateMessage = new PackageWalletUpdateMessage();
        if (obj != null) {
            JSONArray walletArray = obj.optJSONArray("accountList");
            if (walletArray != null && walletArray.length() > 0) {
                int len = walletArray.length();
                // Presized to the array length; entries that are not objects are skipped and leave
                // the list shorter than len.
                List userWalletAry = new ArrayList(len);

                for (int i = 0; i < len; ++i) {
                    JSONObject walletObj = walletArray.optJSONObject(i);
                    if (walletObj != null) {
                        PackageWalletUpdateMessage.WalletInfo walletInfo = new PackageWalletUpdateMessage.WalletInfo();
                        walletInfo.setCurrencyType(walletObj.optInt("currencyType"));
                        walletInfo.setAmount(walletObj.optLong("amount"));
                        walletInfo.setFreezed(walletObj.optInt("freezed"));
                        walletInfo.setAccountFrozen(walletObj.optInt("accountFrozen"));
                        // expireAmount is read as an int and expireDate as a string, and both are
                        // passed through without further parsing.
                        walletInfo.setExpireAmount(walletObj.optInt("expireAmount"));
                        walletInfo.setExpireDate(walletObj.optString("expireDate"));
                        userWalletAry.add(walletInfo);
                    }
                }

                packageWalletUpdateMessage.setUserWallet(userWalletAry);
            }

            JSONArray packageAry = obj.optJSONArray("propList");
            if (packageAry != null && packageAry.length() > 0) {
                int len = packageAry.length();
                List userPackageAry = new ArrayList();

                for (int i = 0; i < len; ++i) {
                    JSONObject packageObj = packageAry.optJSONObject(i);
                    if (packageObj != null) {
                        PackageWalletUpdateMessage.PackageInfo packageInfo = new PackageWalletUpdateMessage.PackageInfo();
                        packageInfo.setPropId(packageObj.optInt("propId"));
                        packageInfo.setPricingId(packageObj.optInt("pricingId"));
                        packageInfo.setCount(packageObj.optInt("count"));
                        userPackageAry.add(packageInfo);
                    }
                }

                packageWalletUpdateMessage.setUserPackage(userPackageAry);
            }

            packageWalletUpdateMessage.setExpand(obj.optString("expand"));
        }

        return packageWalletUpdateMessage;
    }
}
