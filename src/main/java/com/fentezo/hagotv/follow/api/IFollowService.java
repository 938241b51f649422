/*
 * Service contract with an init step and access to the live room page's data source.
 */
package com.fentezo.hagotv.follow.api;

import com.fentezo.hagotv.framework.datasource.ILivePageDataSource;

public interface IFollowService {
    void init();

    /**
     * 获取房间界面的DataSource
     * @return DataSource
     */
    ILivePageDataSource getLivePageDataSource();

}
