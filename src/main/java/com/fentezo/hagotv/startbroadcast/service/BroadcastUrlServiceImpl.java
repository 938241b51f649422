/*
 * Registers an IBroadcastUrlService whose environment-change listener is the shared LiveUrls
 * singleton, so every caller gets that same instance back.
 */
package com.fentezo.hagotv.startbroadcast.service;

import com.fentezo.hagotv.settings.api.OnEnvChangeListener;
import com.fentezo.hagotv.startbroadcast.api.IBroadcastUrlService;
import com.fentezo.hagotv.startbroadcast.config.LiveUrls;

import tv.athena.annotation.ServiceRegister;

@ServiceRegister(serviceInterface = IBroadcastUrlService.class)
public class BroadcastUrlServiceImpl implements IBroadcastUrlService {
    @Override
    public OnEnvChangeListener getEnvChangeListener() {
        return LiveUrls.INSTANCE;
    }
}
