/*
 * Two-step component contract: show places it into a container id, and distroy releases it later.
 */
package com.fentezo.hagotv.liveroom.component;

import android.support.v4.app.FragmentManager;

public interface IComponent {
    void distroy();

    void show(FragmentManager fragmentManager, int containerId);
}
