/*
 * Parses the wallet-and-bag reply into three lists: currency accounts, bag items and expiring
 * currency amounts. parse builds each list afresh, so after it runs every getter returns a
 * non-null list, possibly empty. Bag items go through GetUserPropsResponse.parseItems, so both
 * replies read items the same way and a change to that method affects both.
 */
package com.yy.mobile.framework.revenuesdk.gift.protocol;

import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.BaseJsonResponse;
import com.yy.mobile.framework.revenuesdk.gift.bean.AccountCurrencyInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.AccountPeriodInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.UserProps;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * {"accountList": [{"currencyType", "amount", "freezed", "accountFrozen"}], "propsList": [...],
 * "accountPeriodList": [{"currencyType", "amount", "endTime"}]}.
 */
public class ToInfoResponse extends BaseJsonResponse {
    private List<AccountCurrencyInfo> accountList;
    private List<UserProps.PropsItem> userPropsList;
    private List<AccountPeriodInfo> accountPeriodList;

    public ToInfoResponse(String jsonMsg) {
        super(jsonMsg);
    }

    @Override
    protected void parse(JSONObject json) {
        accountList = new ArrayList<>();
        // optJSONArray gives null for a missing or non-array value, leaving the list empty;
        // non-object entries are skipped and missing numbers read as 0.
        JSONArray accounts = json.optJSONArray("accountList");
        if (accounts != null) {
            for (int i = 0; i < accounts.length(); i++) {
                JSONObject obj = accounts.optJSONObject(i);
                if (obj != null) {
                    AccountCurrencyInfo info = new AccountCurrencyInfo();
                    info.currencyType = obj.optInt("currencyType", 0);
                    info.amount = obj.optLong("amount", 0);
                    // freezed and accountFrozen are copied as separate values; nothing here
                    // subtracts them from amount.
                    info.freezed = obj.optLong("freezed", 0);
                    info.accountFrozen = obj.optLong("accountFrozen", 0);
                    accountList.add(info);
                }
            }
        }
        // A missing propsList reaches parseItems as null, which it turns into an empty list.
        userPropsList = GetUserPropsResponse.parseItems(json.optJSONArray("propsList"));
        accountPeriodList = new ArrayList<>();
        JSONArray periods = json.optJSONArray("accountPeriodList");
        if (periods != null) {
            for (int i = 0; i < periods.length(); i++) {
                JSONObject obj = periods.optJSONObject(i);
                if (obj != null) {
                    AccountPeriodInfo info = new AccountPeriodInfo();
                    info.currencyType = obj.optInt("currencyType", 0);
                    info.amount = obj.optLong("amount", 0);
                    // endTime defaults to 0 when absent, so such an entry reads as expiring at the
                    // epoch start.
                    info.endTime = obj.optLong("endTime", 0);
                    accountPeriodList.add(info);
                }
            }
        }
    }

    public List<AccountCurrencyInfo> getAccountList() {
        return accountList;
    }

    public List<UserProps.PropsItem> getUserPropsList() {
        return userPropsList;
    }

    public List<AccountPeriodInfo> getAccountPeriodList() {
        return accountPeriodList;
    }
}
