/*
 * Carries a package wallet update together with the app id and sub channel from RevenueEvent; the
 * message is set once in the constructor, and the open class is extended by the unicast wallet
 * update event.
 */
package tv.athena.revenue.api.event;

import com.yy.mobile.framework.revenuesdk.gift.bean.PackageWalletUpdateMessage;

/** The user's gift package wallet changed. */
public class PackageWalletUpdateEvent extends RevenueEvent {
    private final PackageWalletUpdateMessage packageWalletUpdateMessage;

    public PackageWalletUpdateEvent(int appId, int subSid, PackageWalletUpdateMessage packageWalletUpdateMessage) {
        super(appId, subSid);
        this.packageWalletUpdateMessage = packageWalletUpdateMessage;
    }

    public PackageWalletUpdateMessage getPackageWalletUpdateMessage() {
        return packageWalletUpdateMessage;
    }
}
