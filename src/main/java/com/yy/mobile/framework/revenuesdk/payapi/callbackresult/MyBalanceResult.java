/*
 * Wraps a list of wallets, one MyBalanceInfo each, and looks one up by currency type with a linear
 * scan. The list is stored as given and is not copied or sorted.
 */
package com.yy.mobile.framework.revenuesdk.payapi.callbackresult;

import java.util.List;

/**
 * The user's wallets.
 */
public class MyBalanceResult {
    private final List<MyBalanceInfo> balances;

    public MyBalanceResult(List<MyBalanceInfo> balances) {
        this.balances = balances;
    }

    /**
     * The wallet of currencyType, or null when the user has none.
     */
    public MyBalanceInfo getMyBalance(int currencyType) {
        // A null list yields null, the same as no match.
        if (balances != null) {
            for (MyBalanceInfo info : balances) {
                // The first wallet with the matching type wins. For types [1, 3, 3], a lookup for
                // 3 returns the element at index 1.
                if (info.currencyType == currencyType) {
                    return info;
                }
            }
        }
        return null;
    }

    public static class MyBalanceInfo {
        public int currencyType;
        public long amount;
        public long freezed;
        public int accountFrozen;
    }
}
