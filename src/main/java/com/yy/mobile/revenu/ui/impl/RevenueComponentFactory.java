/*
 * Creates the revenue UI pieces as fragments for the host app and is registered as the
 * IRevenueComponentFactory service. Each create method passes its arguments to the matching
 * component's Companion.getInstance. The gift bar is the exception: it is added to a
 * ComponentManager, passed in as a plain Object, and shown inside the given parent fragment.
 */
package com.yy.mobile.revenu.ui.impl;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.fentezo.hagotv.common.component.frame.ui.manager.ComponentManager;
import com.yy.mobile.revenu.ui.R;
import com.yy.mobile.revenu.ui.api.IRevenueComponentFactory;
import com.yy.mobile.revenu.ui.combo.ComboComponent;
import com.yy.mobile.revenu.ui.gift.GiftBarComponent;
import com.yy.mobile.revenu.ui.gift.VoiceGiftPopComponent;
import com.yy.mobile.revenu.ui.streamlight.EntrancesSVGAComponent;
import com.yy.mobile.revenu.ui.streamlight.SVGAComponent;
import com.yy.mobile.revenu.ui.streamlight.StreamLightComponent;
import com.yy.mobile.revenu.ui.thanks.broadcast.ThanksComponent;
import com.yy.mobile.revenu.ui.thanks.liveroom.ThanksAudienceComponent;

import tv.athena.annotation.ServiceRegister;
import tv.athena.klog.api.KLog;

@ServiceRegister(serviceInterface = IRevenueComponentFactory.class)
public class RevenueComponentFactory implements IRevenueComponentFactory {

    @Override
    public Fragment createStreamLightComponent(boolean showAudio, int audioOrientation, boolean defaultMute) {
        return StreamLightComponent.Companion.getInstance(showAudio, audioOrientation, defaultMute);
    }

    @Override
    public Fragment createSVGAComponent() {
        return SVGAComponent.Companion.getInstance();
    }

    @Override
    public Fragment createEntranceSVGAComponent() {
        return EntrancesSVGAComponent.Companion.getInstance();
    }

    @Override
    public Fragment createComboComponent() {
        return ComboComponent.Companion.getInstance();
    }

    /**
     * Returns a DialogFragment rather than a plain Fragment, built by VoiceGiftPopComponent from
     * the room, receiver, tab, privacy and sender arguments.
     */
    @Override
    public DialogFragment createGiftPopComponent(long sid, String channelLogo, String channelName, boolean insertComboComponent, long giftRecverId, long channelId, int defaultTabIndex, int tabNumber, String privacySetting, long senderUid) {
        return VoiceGiftPopComponent.Companion.getInstance(sid, channelLogo, channelName, giftRecverId, channelId, defaultTabIndex, tabNumber, privacySetting, senderUid);
    }

    @Override
    public Fragment createThanksComponent(long channelId) {
        return ThanksComponent.Companion.getInstance(channelId);
    }

    @Override
    public Fragment createThanksAudienceComponent(long channelId) {
        return ThanksAudienceComponent.Companion.getInstance(channelId);
    }

    /**
     * manager must be a ComponentManager. Any exception from the cast, the add or the show,
     * including a ClassCastException, is logged at info level under the method name and swallowed,
     * so the caller gets no signal when the bar is not shown.
     */
    @Override
    public void createGiftBarComponent(Fragment parent, Object manager) {
        try {
            ((ComponentManager) manager).addComponent(new GiftBarComponent(R.id.fl_gift_bar)).show(parent);
        } catch (Exception e) {
            KLog.info("createGiftBarComponent", e.toString());
        }
    }
}
