package com.fentezo.hagotv.login.viewmodel

import android.net.Uri

/**
 * Builds the address of the safety verification page that a login asking for a further check
 * opens.
 */
object SafetyUrlHelper {

    /**
     * [pageUrl] with the server's dynamic verification address as its "url" query parameter
     * (encoded). With no verification address the page address is returned unchanged.
     */
    @JvmStatic
    fun buildUrl(pageUrl: String, verifyUrl: String?): String {
        if (verifyUrl.isNullOrEmpty()) {
            return pageUrl
        }
        val separator = if (pageUrl.contains('?')) '&' else '?'
        return pageUrl + separator + "url=" + Uri.encode(verifyUrl)
    }
}
