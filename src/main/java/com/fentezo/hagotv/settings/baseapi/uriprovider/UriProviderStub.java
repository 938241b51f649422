/*
 * Declares an empty class with no members or behavior.
 */
package com.fentezo.hagotv.settings.baseapi.uriprovider;

public class UriProviderStub {
}
