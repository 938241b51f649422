// Stand-in for the Google Play Billing client library (repackaged under gppay.billingclient.api),
// which is not served here. Billing is never available: every purchase answers unpaid.
package com.yy.mobile.framework.revenue.gppay.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
