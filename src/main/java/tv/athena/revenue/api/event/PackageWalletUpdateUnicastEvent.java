package tv.athena.revenue.api.event;

import com.yy.mobile.framework.revenuesdk.gift.bean.PackageWalletUpdateMessage;

/** The server told the user that the package wallet changed; receivers of {@link PackageWalletUpdateEvent} get it too. */
public class PackageWalletUpdateUnicastEvent extends PackageWalletUpdateEvent {
    public PackageWalletUpdateUnicastEvent(int appId, int subSid, PackageWalletUpdateMessage packageWalletUpdateMessage) {
        super(appId, subSid, packageWalletUpdateMessage);
    }
}
