/*
 * Declares a URI-handling service with String and Uri overloads, optional state maps, and
 * matchCode lookups, all returning int codes.
 */
package com.fentezo.hagotv.schemalaunch.api;

import android.net.Uri;

import java.util.HashMap;

public interface IHagoUriService {

    int handleUriString(String uriString);
    int handleUriString(String uriString, HashMap<String, Object> stateInfo);
    int handleUri(Uri uri);
    int handleUri(Uri uri, HashMap<String, Object> stateInfo);
    int matchCode(String uriString);
    int matchCode(Uri uri);
}
