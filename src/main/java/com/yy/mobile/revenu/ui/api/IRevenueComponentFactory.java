/*
 * Creates the revenue UI pieces as support-library fragments: a gift pop-up DialogFragment, SVGA,
 * combo, stream-light, entrance SVGA and two anchor-bound thanks fragments. createGiftBarComponent
 * returns nothing and instead takes a host fragment and an untyped parameter.
 */
package com.yy.mobile.revenu.ui.api;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

public interface IRevenueComponentFactory {
    DialogFragment createGiftPopComponent(long uid, String nick, String extras, boolean multiSend, long anchorId,long channelId,int page,int giftId,String fromType,long beginTime);

    Fragment createSVGAComponent();

    Fragment createComboComponent();

    Fragment createStreamLightComponent(boolean bLightUp, int lightLevel, boolean isSendGiftPopShow);

    void createGiftBarComponent(Fragment fragment, Object param);

    Fragment createEntranceSVGAComponent();

    Fragment createThanksComponent(long anchorId);

    Fragment createThanksAudienceComponent(long anchorId);
}
