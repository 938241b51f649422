// Stand-in for the Google Play Billing client library (repackaged under gppay.billingclient.api),
// which is not served here. Billing is never available: every purchase answers unpaid.
package com.yy.mobile.framework.revenue.gppay.billingclient.api;

import android.app.Activity;

/** The screen the billing library shows over the app while a purchase runs (never started here). */
public class ProxyBillingActivity extends Activity {
}
