/*
 * Groups the normal, PK and audience line components under one component. initData adds them to a
 * ComponentManager in that order and shows them on this component, and clearData clears the
 * manager.
 */
package com.fentezo.hagotv.startbroadcast.linkmic

import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.common.component.frame.ui.manager.ComponentManager
import com.fentezo.hagotv.startbroadcast.linkmic.audience.widget.AudienceLineComponent
import com.fentezo.hagotv.startbroadcast.linkmic.normal.widget.NormalLineComponent
import com.fentezo.hagotv.startbroadcast.linkmic.pk.widget.PKLineComponent

class LinkMicComponent : BaseComponent() {
    /**
     * Owns the child components; clearData is the only place they are released.
     */
    private val componentManager = ComponentManager()
    override fun initData() {
        componentManager.addComponent(NormalLineComponent())
                .addComponent(PKLineComponent())
                .addComponent(AudienceLineComponent()).show(this)
    }

    override fun clearData() {
        componentManager.clear()
    }
}
