/*
 * Shows the fragment that the revenue component factory creates for the current channel sid,
 * inside the container id given at construction. initData fetches that fragment, logs and stops
 * when the factory returns null, and otherwise makes it visible by whichever route its current
 * state needs.
 */
package com.fentezo.hagotv.liveroom.component;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator;
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent;
import com.yy.mobile.revenu.ui.api.IRevenueComponentFactory;

import tv.athena.core.axis.Axis;
import tv.athena.klog.api.KLog;

public class ThanksAudienceComponent extends BaseComponent {
    private int containerId;

    public ThanksAudienceComponent(int containerId) {
        this.containerId = containerId;
    }

    @Override
    protected void initData() {

        IRevenueComponentFactory revenueComponentFactory = Axis.getService(IRevenueComponentFactory.class);
        Fragment animComponent = revenueComponentFactory.createThanksAudienceComponent(ComponentApiLocator.instance.getApiData().getSid());

        if (animComponent == null) {
            KLog.info("ThanksAudienceComponent", "showThanksAudience fail,fragment==null");
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // A detached fragment is re-attached, one not yet added replaces the container's content
        // under the ThanksAudienceComponent tag, and an added hidden one is shown; an added
        // visible one leaves the transaction empty.
        if (animComponent.isDetached()) {
            transaction.attach(animComponent);
        } else {
            if (!animComponent.isAdded()) {
                transaction.replace(containerId, animComponent, "ThanksAudienceComponent");
            } else if (animComponent.isHidden()) {
                transaction.show(animComponent);
            }
        }
        // Allowing state loss lets the commit run after the host has saved its state instead of
        // throwing.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void clearData() {

    }

    @Override
    public boolean needReInit() {
        return true;
    }

}
