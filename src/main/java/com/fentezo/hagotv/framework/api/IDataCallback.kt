package com.fentezo.hagotv.framework.api

/**
 * Contravariant in T, so a callback for a supertype accepts subtype results.
 */
interface IDataCallback<in T> {
    /**
     * Data loaded successful
     * @param result data
     */
    fun onDataLoaded(result: T)

    /**
     * Data not available
     */
    fun onDataNotAvailable(errorCode: Int, desc: String)
}
