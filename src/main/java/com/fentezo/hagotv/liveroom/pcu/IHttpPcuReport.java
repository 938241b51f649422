/*
 * Issues a GET to the given full URL and emits the response as a string Observable.
 */
package com.fentezo.hagotv.liveroom.pcu;

import tv.athena.http.api.annotations.Get;
import tv.athena.http.api.annotations.Url;

public interface IHttpPcuReport {
    @Get
    io.reactivex.Observable<String> reportChannel(@Url String url);
}
