/*
 * Empty marker class for the home SDK package; it holds no state or behaviour.
 */
package com.fentezo.hagotv.home_sdk;

public final class HomeSdkMarker {}
