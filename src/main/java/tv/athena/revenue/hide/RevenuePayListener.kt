package tv.athena.revenue.hide

import com.yy.mobile.framework.revenuesdk.payapi.IAppPayServiceListener
import com.yy.mobile.framework.revenuesdk.payapi.bean.ConsumeConfirmMessage
import com.yy.mobile.framework.revenuesdk.payapi.bean.CurrencyChargeMessage
import tv.athena.core.sly.SlyRegistry
import tv.athena.revenue.api.event.PayConsumeConfirmEvent

/**
 * Turns the pay service's messages into [PayConsumeConfirmEvent]s: a currency charge on its own,
 * a consume confirmation together with the last charge seen (an empty one when there was none).
 */
object RevenuePayListener : IAppPayServiceListener {
    @Volatile
    private var lastCharge: CurrencyChargeMessage? = null

    override fun onCurrencyChargeMessage(message: CurrencyChargeMessage) {
        lastCharge = message
        SlyRegistry.postMessage(PayConsumeConfirmEvent(message, null))
    }

    override fun onConsumeConfirmMessage(message: ConsumeConfirmMessage) {
        SlyRegistry.postMessage(PayConsumeConfirmEvent(lastCharge ?: CurrencyChargeMessage(), message))
    }
}
