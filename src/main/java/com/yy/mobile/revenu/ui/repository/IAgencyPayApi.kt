/*
 * Declares an HTTP POST to a URL the caller supplies. It sends appId, sign, data and ticket as
 * form parameters, sends the authType as the X-AuthType header, and emits a DataResult wrapping
 * the agency pay URL.
 */
package com.yy.mobile.revenu.ui.repository

import com.fentezo.hagotv.framework.bean.DataResult
import io.reactivex.Observable
import tv.athena.http.api.annotations.Header
import tv.athena.http.api.annotations.Post
import tv.athena.http.api.annotations.PostParam
import tv.athena.http.api.annotations.Url

/**
 * @FileName: com.yy.mobile.revenu.ui.repository.IAgencyPayApi
 */
interface IAgencyPayApi {
    @Post
    fun getAgencyPayUrl(@Url url: String, @PostParam(key = "appId") appId: String, @PostParam(key = "sign") sign: String, @PostParam(key = "data") data: String, @PostParam(key = "ticket") ticket: String, @Header(key = "X-AuthType") authType: String): Observable<DataResult<EntranceInfo>>

    /**
     * Response payload, holding only the returned agency pay URL.
     */
    data class EntranceInfo(
        var agencyPayUrl: String
    )
}
