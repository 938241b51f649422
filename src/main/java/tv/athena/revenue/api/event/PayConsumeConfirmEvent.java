package tv.athena.revenue.api.event;

import com.yy.mobile.framework.revenuesdk.payapi.bean.ConsumeConfirmMessage;
import com.yy.mobile.framework.revenuesdk.payapi.bean.CurrencyChargeMessage;

/** A payment was confirmed; receivers of {@link g} get it too. */
public class PayConsumeConfirmEvent extends g {
    public PayConsumeConfirmEvent(CurrencyChargeMessage chargeMessage, ConsumeConfirmMessage consumeInfo) {
        super(chargeMessage, consumeInfo);
    }
}
