/*
 * Declares a GET request whose URL is given per call and whose Range header value lets a download
 * resume, returning the body as a stream.
 */
package com.fentezo.hagotv.game.iface;

import java.io.InputStream;

import tv.athena.http.api.IRequest;
import tv.athena.http.api.annotations.Get;
import tv.athena.http.api.annotations.Header;
import tv.athena.http.api.annotations.Url;

public interface GameDownLoadApi {
    @Get
    IRequest<InputStream> downloadContinueFile(@Url String url, @Header(key = "Range") String rangeRange);
}
