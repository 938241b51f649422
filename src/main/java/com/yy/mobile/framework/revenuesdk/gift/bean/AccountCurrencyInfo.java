/*
 * Holds one currency account's balances as public fields that a parser fills directly, with
 * getters for callers; ToInfoResponse builds one from each accountList entry.
 */
package com.yy.mobile.framework.revenuesdk.gift.bean;

/**
 * A wallet of one currency: amount in total, freezed of it not spendable.
 */
public class AccountCurrencyInfo {
    public int currencyType;
    public long amount;
    public long freezed;
    public long accountFrozen;

    public int getCurrencyType() {
        return currencyType;
    }

    public long getAmount() {
        return amount;
    }

    public long getFreezed() {
        return freezed;
    }

    public long getAccountFrozen() {
        return accountFrozen;
    }

    @Override
    public String toString() {
        // accountFrozen is not part of this text.
        return "AccountCurrencyInfo{currencyType=" + currencyType + ", amount=" + amount + ", freezed=" + freezed + '}';
    }
}
