/*
 * Empty marker class for the IM package; it has no members.
 */
package com.fentezo.hagotv.im;

public final class ImMarker {}
