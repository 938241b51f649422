/*
 * Holds no members, so it defines no constants.
 */
package com.dorvarex.hamo.livesdk.livesdkservice;

public class LiveSdkConstants {
}
