/*
 * Resolves IShareModel for Axis by creating a new ShareModelImpl from the common share package on
 * each buildAxisPoint call.
 */
package com.fentezo.hagotv.liveroom.api;

import tv.athena.core.axis.AxisProvider;

public final class IShareModel$$AxisBinder implements AxisProvider<com.fentezo.hagotv.liveroom.api.IShareModel> {
    @Override  
    public com.fentezo.hagotv.liveroom.api.IShareModel buildAxisPoint(final Class<com.fentezo.hagotv.liveroom.api.IShareModel> interfaceName) {  
		return new com.fentezo.hagotv.common.share.ShareModelImpl();  
	}  
}
