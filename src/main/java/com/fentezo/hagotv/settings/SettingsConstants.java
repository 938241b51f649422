/*
 * Empty final class in the settings package; it declares no members.
 */
package com.fentezo.hagotv.settings;

public final class SettingsConstants {
}
