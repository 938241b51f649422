/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorvarex.hamo.livingroom_sdk;

public final class LivingRoomSdk {
}
