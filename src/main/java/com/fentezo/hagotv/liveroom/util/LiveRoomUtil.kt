/*
 * Declares an empty singleton object with no members.
 */
package com.fentezo.hagotv.liveroom.util

object LiveRoomUtil
