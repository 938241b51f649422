/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.fentezo.hagotv.login_sdk;

public final class SdkPlaceholder {
}
