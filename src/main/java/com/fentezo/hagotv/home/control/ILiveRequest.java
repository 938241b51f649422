/*
 * Declares an HTTP GET whose full URL is passed per call, returning an Observable of the wrapped
 * discover-page result.
 */
package com.fentezo.hagotv.home.control;

import com.fentezo.hagotv.framework.bean.DataResult;
import com.fentezo.hagotv.framework.bean.DiscoverInfoWrapper;

import io.reactivex.Observable;

import tv.athena.http.api.annotations.Get;
import tv.athena.http.api.annotations.Url;

public interface ILiveRequest {
    @Get
    Observable<DataResult<DiscoverInfoWrapper>> getLive(@Url String url);

}
