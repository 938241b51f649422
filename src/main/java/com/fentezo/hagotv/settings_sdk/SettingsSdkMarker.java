/*
 * An empty final class with no fields or methods.
 */
package com.fentezo.hagotv.settings_sdk;

public final class SettingsSdkMarker {
}
