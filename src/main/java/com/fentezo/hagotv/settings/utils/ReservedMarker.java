/*
 * An empty public class that declares no fields or methods.
 */
package com.fentezo.hagotv.settings.utils;

public class ReservedMarker {
}
