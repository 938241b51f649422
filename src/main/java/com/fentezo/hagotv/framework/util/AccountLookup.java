/*
 * Finds, inside a ToInfoResult, the account entry for one currency type: one lookup scans the
 * currency list, the other the period list, and each returns the first entry whose type matches,
 * or null.
 */
package com.fentezo.hagotv.framework.util;

import com.yy.mobile.framework.revenuesdk.gift.bean.AccountCurrencyInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.AccountPeriodInfo;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.ToInfoResult;

import java.util.List;

public class AccountLookup {

    /**
     * A null result and a missing currency type both give null; when the list holds several
     * entries of one type, the earliest in list order wins.
     */
    public static AccountCurrencyInfo findCurrencyInfo(ToInfoResult toInfoResult, int currencyType) {
        if (toInfoResult == null) {
            return null;
        }
        List<AccountCurrencyInfo> currencyInfoList = toInfoResult.getAccountList();
        for (AccountCurrencyInfo info : currencyInfoList) {
            if (info.currencyType == currencyType) {
                return info;
            }
        }
        return null;
    }

    public static AccountPeriodInfo findPeriodInfo(ToInfoResult toInfoResult, int currencyType) {
        if (toInfoResult == null) {
            return null;
        }
        List<AccountPeriodInfo> periodInfoList = toInfoResult.getAccountPeriodList();
        for (AccountPeriodInfo info : periodInfoList) {
            if (info.getCurrencyType() == currencyType) {
                return info;
            }
        }
        return null;
    }

}
