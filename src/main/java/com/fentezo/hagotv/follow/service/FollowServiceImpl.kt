/*
 * Provides the follow feature's implementation of IFollowService, registered under that interface;
 * it holds no state, and init does nothing.
 */
package com.fentezo.hagotv.follow.service

import com.fentezo.hagotv.follow.api.IFollowService
import com.fentezo.hagotv.follow.datasource.FollowLiveDataSource
import com.fentezo.hagotv.framework.datasource.ILivePageDataSource
import tv.athena.annotation.ServiceRegister

@ServiceRegister(serviceInterface = IFollowService::class)
class FollowServiceImpl : IFollowService {
    override fun init() {}
    override fun getLivePageDataSource(): ILivePageDataSource {
        // Each call builds a new FollowLiveDataSource; nothing is cached here, so callers do not
        // get a shared instance from this method.
        return FollowLiveDataSource()
    }
}
