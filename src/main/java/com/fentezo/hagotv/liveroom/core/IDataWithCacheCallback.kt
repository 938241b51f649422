package com.fentezo.hagotv.liveroom.core

interface IDataWithCacheCallback<T> {

    /**
     * Cache and remote results arrive through separate methods, so callers can tell which source
     * produced the data.
     */
    fun onCacheDataLoaded(result: T)

    fun onRemoteDataLoaded(result: T)

    /**
     * DataSource cannot have remote data and cache data at the same time.
     * 1.If cache data is not empty, just notify repository to return cached data to view.
     * 2.Cause cache data is empty and remote data is needed, So if remote data is empty and
     *   cache data is empty, it is no need to notify again.
     */
    fun onDataNotAvailable(errorCode: Int, desc: String)
}
