/*
 * Declares a GET request for AR effect groups. The full URL and the headers are passed on each
 * call, and version and os become query parameters. The response arrives as an Observable of a
 * DataResult holding a list of ComEffectGroupInfo.
 */
package com.fentezo.hagotv.startbroadcast.repository

import com.fentezo.hagotv.framework.bean.DataResult
import com.fentezo.hagotv.startbroadcast.bean.ComEffectGroupInfo
import io.reactivex.Observable
import tv.athena.http.api.annotations.Get
import tv.athena.http.api.annotations.GetParam
import tv.athena.http.api.annotations.HeaderMap
import tv.athena.http.api.annotations.Url

interface IArEffectApi {

    @Get
    fun getArEffects(
            @Url url: String,
            @HeaderMap headerMap: Map<String, String>,
            @GetParam(key = "version") version: String,
            @GetParam(key = "os") os: String
    ): Observable<DataResult<List<ComEffectGroupInfo>>>

}
