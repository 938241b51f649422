package com.yy.mobile.framework.revenuesdk;

import com.yy.mobile.framework.revenuesdk.gift.IGiftService;
import com.yy.mobile.framework.revenuesdk.payapi.IAppPayService;

/**
 * One revenue instance (one app id): its gift service and its in-app payment service.
 */
public interface IRevenue {
    int getAppId();

    IGiftService getGiftService();

    IAppPayService getAppPayService();

    /**
     * Tells the server the user is still online, so it keeps pushing wallet and gift messages.
     */
    void sendHeartBeat(long uid, String token);
}
