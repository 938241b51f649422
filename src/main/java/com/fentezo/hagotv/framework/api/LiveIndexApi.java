/*
 * Declares GET endpoints whose full address is given on each call through @Url, each answering
 * with a DataResult. The live index can be fetched as an IRequest or as an RxJava Observable; the
 * hot live list adds offset and count as GetParam values under those keys.
 */
package com.fentezo.hagotv.framework.api;

import com.fentezo.hagotv.framework.bean.DataResult;
import com.fentezo.hagotv.framework.bean.HotLiveListInfo;
import com.fentezo.hagotv.framework.bean.LiveIndexInfo;

import io.reactivex.Observable;

import tv.athena.http.api.IRequest;
import tv.athena.http.api.annotations.Get;
import tv.athena.http.api.annotations.GetParam;
import tv.athena.http.api.annotations.Url;

public interface LiveIndexApi {

    @Get
    IRequest<DataResult<LiveIndexInfo>> getLiveIndex(@Url String url);

    @Get
    Observable<DataResult<LiveIndexInfo>> getLiveIndexObservable(@Url String url);

    @Get
    Observable<DataResult<HotLiveListInfo>> getHotLiveList(@Url String url,
                                                  @GetParam(key = "offset") int offset,
                                                  @GetParam(key = "count") int count);

}
