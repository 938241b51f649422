/*
 * Axis provider for IChannelSdkService: each buildAxisPoint call returns a new
 * ChannelSdkServiceImpl and ignores the interface class it is given.
 */
package com.fentezo.hagotv.liveroom.api;

import tv.athena.core.axis.AxisProvider;

public final class IChannelSdkService$$AxisBinder implements AxisProvider<com.fentezo.hagotv.liveroom.api.IChannelSdkService> {
    @Override  
    public com.fentezo.hagotv.liveroom.api.IChannelSdkService buildAxisPoint(final Class<com.fentezo.hagotv.liveroom.api.IChannelSdkService> interfaceName) {  
		return new com.fentezo.hagotv.liveroom.impl.ChannelSdkServiceImpl();  
	}  
}
