package tv.athena.revenue.api.event;

import com.yy.mobile.framework.revenuesdk.payapi.bean.ConsumeConfirmMessage;
import com.yy.mobile.framework.revenuesdk.payapi.bean.CurrencyChargeMessage;

import tv.athena.core.sly.SlyMessage;

/**
 * A payment was confirmed: the currency charge it made, and the consume confirmation when it was
 * a purchase.
 */
public class PayConsumeConfirmEvent implements SlyMessage {
    private final CurrencyChargeMessage chargeMessage;
    private final ConsumeConfirmMessage consumeInfo;

    public PayConsumeConfirmEvent(CurrencyChargeMessage chargeMessage, ConsumeConfirmMessage consumeInfo) {
        this.chargeMessage = chargeMessage;
        this.consumeInfo = consumeInfo;
    }

    /** The currency charge (an empty one when the confirmation came without a charge). */
    public CurrencyChargeMessage getChargeMessage() {
        return chargeMessage;
    }

    /** The consume confirmation, or null for a plain charge. */
    public ConsumeConfirmMessage getConsumeInfo() {
        return consumeInfo;
    }
}
