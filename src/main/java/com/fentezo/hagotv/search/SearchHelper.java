/*
 * Empty final class with no members and no search logic.
 */
package com.fentezo.hagotv.search;

public final class SearchHelper {
}
