/*
 * Declares an empty final class with no declared fields or methods.
 */
package com.fentezo.hagotv.liveroom_sdk;

public final class SdkPlaceholder {
}
