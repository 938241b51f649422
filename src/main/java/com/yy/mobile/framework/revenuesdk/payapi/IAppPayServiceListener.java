package com.yy.mobile.framework.revenuesdk.payapi;

import com.yy.mobile.framework.revenuesdk.payapi.bean.ConsumeConfirmMessage;
import com.yy.mobile.framework.revenuesdk.payapi.bean.CurrencyChargeMessage;

/**
 * Payment pushes from the server, called on the main thread.
 */
public interface IAppPayServiceListener {
    /**
     * Currency was credited to the user's wallet.
     */
    void onCurrencyChargeMessage(CurrencyChargeMessage message);

    /**
     * A purchase that pays for a gift was confirmed and the gift used.
     */
    void onConsumeConfirmMessage(ConsumeConfirmMessage message);
}
