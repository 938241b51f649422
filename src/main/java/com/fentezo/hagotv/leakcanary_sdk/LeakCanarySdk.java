/*
 * Empty final class that declares no fields or methods.
 */
package com.fentezo.hagotv.leakcanary_sdk;

public final class LeakCanarySdk {
}
