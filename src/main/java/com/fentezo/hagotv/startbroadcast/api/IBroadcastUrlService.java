/*
 * A service contract that hands out a listener for environment changes in settings.
 */
package com.fentezo.hagotv.startbroadcast.api;

import com.fentezo.hagotv.settings.api.OnEnvChangeListener;

public interface IBroadcastUrlService {

    OnEnvChangeListener getEnvChangeListener();

}
