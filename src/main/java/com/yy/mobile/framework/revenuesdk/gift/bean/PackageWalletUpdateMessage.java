/*
 * Holds the wallets and bag items of an update message behind getters and setters. The two lists
 * start empty and expand starts as the empty string, so a message no setter has touched gives
 * empty results rather than null. A setter replaces the reference itself, so passing null puts
 * null back. WalletInfo carries one currency's balance and PackageInfo one bag entry, both as
 * plain get/set pairs.
 */
package com.yy.mobile.framework.revenuesdk.gift.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Unicast: the user's wallets and gift bag changed; the lists hold the new state.
 */
public class PackageWalletUpdateMessage {
    /**
     * The getter hands out this list itself, so changes a caller makes to it show in the message.
     */
    private List<WalletInfo> userWallet = new ArrayList<>();
    private List<PackageInfo> userPackage = new ArrayList<>();
    private String expand = "";

    public List<WalletInfo> getUserWallet() {
        return userWallet;
    }

    public void setUserWallet(List<WalletInfo> userWallet) {
        this.userWallet = userWallet;
    }

    public List<PackageInfo> getUserPackage() {
        return userPackage;
    }

    public void setUserPackage(List<PackageInfo> userPackage) {
        this.userPackage = userPackage;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    /**
     * Unlike AccountCurrencyInfo, freezed and accountFrozen are int here while amount is long.
     */
    public static class WalletInfo {
        private int currencyType;
        private long amount;
        private int freezed;
        private int accountFrozen;
        private int expireAmount;
        /**
         * expireDate starts null, not empty, and is stored as given without parsing.
         */
        private String expireDate;

        public int getCurrencyType() {
            return currencyType;
        }

        public void setCurrencyType(int currencyType) {
            this.currencyType = currencyType;
        }

        public long getAmount() {
            return amount;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public int getFreezed() {
            return freezed;
        }

        public void setFreezed(int freezed) {
            this.freezed = freezed;
        }

        public int getAccountFrozen() {
            return accountFrozen;
        }

        public void setAccountFrozen(int accountFrozen) {
            this.accountFrozen = accountFrozen;
        }

        public int getExpireAmount() {
            return expireAmount;
        }

        public void setExpireAmount(int expireAmount) {
            this.expireAmount = expireAmount;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }
    }

    /**
     * One bag entry; all three fields start at 0 until set.
     */
    public static class PackageInfo {
        private int propId;
        private int pricingId;
        private int count;

        public int getPropId() {
            return propId;
        }

        public void setPropId(int propId) {
            this.propId = propId;
        }

        public int getPricingId() {
            return pricingId;
        }

        public void setPricingId(int pricingId) {
            this.pricingId = pricingId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
