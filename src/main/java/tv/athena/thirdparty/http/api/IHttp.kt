package tv.athena.thirdparty.http.api

/** Plain HTTP requests of the third-party logins (token exchange, profile). */
interface IHttp {
    fun requestByGet(url: String, callback: IHttpCallback)

    fun requestByPost(url: String, params: Map<String, String>, callback: IHttpCallback)
}
