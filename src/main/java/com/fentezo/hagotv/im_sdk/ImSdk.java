/*
 * Empty final class with no fields, methods or constructors.
 */
package com.fentezo.hagotv.im_sdk;

public final class ImSdk {
}
