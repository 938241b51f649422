/*
 * Entry point of the revenue UI module: init, the gift and charge sub-services, an
 * environment-change listener, and lookups of page URLs and service names, where only
 * getAgencyPayUrl answers through a callback.
 */
package com.yy.mobile.revenu.ui.api;

import com.fentezo.hagotv.settings.api.OnEnvChangeListener;
import com.yy.mobile.framework.revenuesdk.baseapi.IResult;

import java.util.List;

public interface IRevenueUIService {
    void init();

    IGiftUIService getGiftService();

    IChargeUIService getChargeService();

    OnEnvChangeListener getRevenueUrlInstance();

    String getNobleCenterUrl(int source,long uid, long anchorUid);

    void getAgencyPayUrl(IResult<String> callable);

    String getPayGrowthLevelUrl();
    String getDiamondDetailUrl();

    String getServiceName(boolean isOversea);

    List<String> getAllRevenueSrvName(boolean isOversea);
}
