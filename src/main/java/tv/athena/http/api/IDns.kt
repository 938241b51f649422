package tv.athena.http.api

import java.net.InetAddress

/** Resolves host names for the HTTP requests. */
interface IDns {
    fun lookup(hostname: String?): MutableList<InetAddress>
}
