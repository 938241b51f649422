/*
 * Final class with no members, so it defines no constants.
 */
package com.dorvarex.hamo.livingroom;

public final class LivingRoomConstants {
}
