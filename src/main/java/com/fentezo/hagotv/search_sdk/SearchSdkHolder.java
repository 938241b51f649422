/*
 * Declares an empty final class with no members.
 */
package com.fentezo.hagotv.search_sdk;

public final class SearchSdkHolder {

}
