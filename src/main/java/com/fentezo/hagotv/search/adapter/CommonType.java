/*
 * Empty marker interface with no members and no behavior.
 */
package com.fentezo.hagotv.search.adapter;

public interface CommonType {
}
