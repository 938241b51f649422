/*
 * Declares a final class that has no fields or methods.
 */
package com.fentezo.hagotv.liveroom;

public final class LiveRoomTags {
}
