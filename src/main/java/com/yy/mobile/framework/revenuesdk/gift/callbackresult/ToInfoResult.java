/*
 * Bundles the three lists of a wallet-and-bag query for a callback, replacing any null argument
 * with an empty list so that every getter returns a non-null list.
 */
package com.yy.mobile.framework.revenuesdk.gift.callbackresult;

import com.yy.mobile.framework.revenuesdk.gift.bean.AccountCurrencyInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.AccountPeriodInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.UserProps;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's wallets, bag and expiring currency.
 */
public class ToInfoResult {
    private final List<AccountCurrencyInfo> accountList;
    private final List<UserProps.PropsItem> userPropsList;
    private final List<AccountPeriodInfo> accountPeriodList;

    public ToInfoResult(List<AccountCurrencyInfo> accountList, List<UserProps.PropsItem> userPropsList,
                        List<AccountPeriodInfo> accountPeriodList) {
        // A non-null list is kept by reference, not copied, so later changes the caller makes to
        // it show through the getter.
        this.accountList = accountList != null ? accountList : new ArrayList<AccountCurrencyInfo>();
        this.userPropsList = userPropsList != null ? userPropsList : new ArrayList<UserProps.PropsItem>();
        this.accountPeriodList = accountPeriodList != null ? accountPeriodList : new ArrayList<AccountPeriodInfo>();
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

    @Override
    public String toString() {
        // Only accountList is printed; the props and period lists are left out of the text.
        return "ToInfoResult{accountList=" + accountList + '}';
    }
}
